/*
 * Controls URL loading and page lifecycle for the app's content WebViews. A URL load is blocked,
 * sent to the NavigationController for navto and goto schemes, or left to the WebView. At the
 * start and end of every page except about:blank, bridge scripts are read from the app's assets
 * and injected into the page. The NetworkUtils and NavigationController fields are filled from the
 * application graph when the client is constructed.
 */
package pl.pb.puls.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

import pl.pb.puls.MainApplication;
import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;
import pl.pb.puls.folioview.controller.NavigationController;
import pl.pb.puls.utils.NetworkUtils;
import pl.pb.puls.utils.UriUtils;

public class DpsWebViewClient extends WebViewClient {

  @Inject
  NavigationController _navigationController;

  @Inject
  NetworkUtils _networkUtils;

  /**
   * Injection happens here, so a client made with plain new is ready to use; the cast requires the
   * application context to be a MainApplication.
   */
  public DpsWebViewClient() {
    MainApplication application = (MainApplication) MainApplication.getAppContext();
    application.getApplicationGraph().inject(this);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Uri uri = Uri.parse(url);

    // The resolvability check runs first, so a navto or goto URI that fails it is blocked without
    // reaching the navigation controller.
    if (!UriUtils.isResolvableUri(uri, _networkUtils)) {
      DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading TRUE for: %s", url);
      // Returning true cancels the load in this WebView.
      return true;
    } else if ("navto".equalsIgnoreCase(uri.getScheme())) {
      _navigationController.handleNavToUri(uri);

      return true;
    } else if ("goto".equalsIgnoreCase(uri.getScheme())) {
      _navigationController.handleGoToUri(uri);

      return true;
    }

    DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading FALSE for: %s", url);
    // Returning false lets the WebView load the URL itself.
    return false;
  }

  @Override
  public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    DpsLog.e(DpsLogCategory.WEBVIEW, "Received Error [\"%d: %s\"] for url: %s", errorCode, description, failingUrl);
    super.onReceivedError(webView, errorCode, description, failingUrl);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    // Blank pages get no scripts; the early bridge is injected as soon as a real page starts,
    // before the full bridge that follows at page finish.
    if (!url.equals("about:blank")) {
      DpsLog.d(DpsLogCategory.WEBVIEW, "onPageStarted for url: %s", url);
      injectJavascript(view, readFile(view, "webview/adobe_event_bridge_early.js"));
    }
  }

  @Override
  public void onPageFinished(WebView webView, String url) {
    DpsLog.d(DpsLogCategory.WEBVIEW, "onPageFinished for url: %s", url);

    if (!url.equals("about:blank")) {
      String fileString = readFile(webView, "webview/adobe_event_bridge.js");
      // The flag is true below Jelly Bean; on an API 15 device the placeholder text in the script
      // becomes the JavaScript literal true, and elsewhere false.
      boolean isApi15 = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN;
      fileString = fileString.replace("VALUE_FROM_JAVA__IS_API_15", Boolean.toString(isApi15));

      // Injection order: first the bridge, then the DOM walker and new-window scripts, and last
      // the view is told the page is done; that cast requires the WebView to be a
      // DpsAbstractWebView.
      injectJavascript(webView, fileString);
      injectJavascript(webView, readFile(webView, "webview/adobedps_walk_dom_elements.js"));
      injectJavascript(webView, readFile(webView, "webview/adobedps_new_windows.js"));
      ((DpsAbstractWebView) webView).onPageFinished();
    }
  }

  @SuppressLint("NewApi")
  private void injectJavascript(WebView w, String command) {
    // evaluateJavascript exists only from KitKat, so older devices run the script through a
    // javascript: URL; newer ones evaluate it directly with no result callback.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      w.loadUrl("javascript:" + command);
    } else {
      w.evaluateJavascript(command, null);
    }
  }

  private String readFile(WebView webView, String path) {
    // The Closer closes the asset stream in finally whether reading succeeds or fails; an
    // IOException is logged and null is returned, and errors while closing are ignored.
    Closer closer = Closer.create();

    try {
      InputStream is = closer.register(webView.getContext().getAssets().open(path));
      return CharStreams.toString(new InputStreamReader(is, Charsets.UTF_8));
    } catch (IOException e) {
      DpsLog.e(DpsLogCategory.WEBVIEW, e, "Cannot read %s", path);
    } finally {
      try {
        closer.close();
      } catch (IOException ignored) {
      }
    }
    return null;
  }

}
