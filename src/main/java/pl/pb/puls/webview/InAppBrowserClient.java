package pl.pb.puls.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Implements the {@link WebViewClient} for the in-app browser; every URL is loaded in the same view.
 */
public class InAppBrowserClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
