package pl.pb.puls.webview;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.common.base.Strings;

import javax.inject.Inject;

import pl.pb.puls.MainApplication;
import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;
import pl.pb.puls.foliomodel.parser.OverlayType;
import pl.pb.puls.folioview.controller.NavigationController;
import pl.pb.puls.utils.ExternalIntentHandler;
import pl.pb.puls.utils.UriUtils;
import pl.pb.puls.utils.concurrent.ThreadUtils;

/**
 * Object exposed to JavaScript for handling JavaScript interactions.
 */
public class DpsWebViewJavascriptInterface {

  @Inject
  NavigationController _navigationController;
  @Inject
  ExternalIntentHandler _externalIntentHandler;
  @Inject
  ThreadUtils _threadUtils;

  private JavascriptEventHandler _handler;

  private String _webOverlayId;

  /**
   * Initializes and registers the listener that will handle the JavaScript events. The WebView
   * needs to have JavaScript enabled or it wont work.
   *
   * @see JavascriptEventHandler
   */
  public DpsWebViewJavascriptInterface(JavascriptEventHandler jsEventHandler,
                                       String webOverlayId) {

    MainApplication.getApplication().getApplicationGraph().inject(this);

    if (jsEventHandler == null) {
      throw new IllegalArgumentException("Handler cannot be null.");
    }
    _handler = jsEventHandler;
    _webOverlayId = webOverlayId;
  }

  /**
   * Opens the given URI: navigation schemes go to the navigation controller, file and HTTP URIs
   * are handled in the app, anything else is sent as an external intent.
   */
  @JavascriptInterface
  public void openInNewWindow(String url) {
    if (Strings.isNullOrEmpty(url)) {
      return;
    }

    DpsLog.d(DpsLogCategory.WEBVIEW, "Attempt open in new window: %s", url);
    final Uri uri = Uri.parse(url);

    if ("navto".equalsIgnoreCase(uri.getScheme())) {
      _threadUtils.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          _navigationController.handleNavToUri(uri);
        }
      });
    } else if ("goto".equalsIgnoreCase(uri.getScheme())) {
      _threadUtils.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          _navigationController.handleGoToUri(uri);
        }
      });
    } else if (UriUtils.isFileUri(uri) || UriUtils.isHttpUri(uri)) {
      _navigationController.handleUri(uri, true);
    } else if (!_externalIntentHandler.handleUriWithAnalytics(uri,
        _webOverlayId, OverlayType.WEBVIEW)) {
      DpsLog.e(DpsLogCategory.WEBVIEW, "No available activity for %s", url);
    }

  }

  /**
   * Called from JavaScript for each event; passes it on to the handler.
   *
   * @see <a target="_blank" href=
   *      "http://developer.android.com/reference/android/webkit/WebView.html#addJavascriptInterface(java.lang.Object, java.lang.String)">
   *      WebView.addJavascriptInterface </a>
   */
  @JavascriptInterface
  public void jsEvent(String type, int x, int y, int deltaX, int deltaY, boolean hasScrollDiv) {
    DpsLog.d(DpsLogCategory.JS_BRIDGE, "received event! Type: [%s], Position: [%d, %d], consumed: %s", type, x, y, hasScrollDiv);
    _handler.onJSEvent(type, x, y, deltaX, deltaY, hasScrollDiv);
  }

  /**
   * Asks the handler whether a view is scrollable in a direction (deltaX/deltaY) at the
   * coordinates x/y.
   */
  @JavascriptInterface
  public boolean api15CanScroll(int x, int y, int deltaX, int deltaY) {
    return _handler.canScroll(x, y, deltaX, deltaY);
  }
}
