/*
 * Creates one WebView the first time onCreateView runs, applies the viewer settings to it, and
 * loads the data URI of the hosting activity's intent. The InAppBrowserClient is installed as the
 * view's client. Later calls on the same fragment return that same view instead of building a new
 * one.
 */
package pl.pb.puls.webview;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import javax.inject.Inject;

import pl.pb.puls.MainApplication;
import pl.pb.puls.web.WebViewUtils;

/**
 * A browser inside the app: loads the URI its activity was started with and keeps the links it
 * follows inside.
 */
public class InAppBrowserFragment extends Fragment {

    @Inject
    WebViewUtils _webViewUtils;

    private WebView _webView;

    public InAppBrowserFragment() {
        // Injection runs in the constructor, so _webViewUtils is set before onCreateView uses it.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view already exists, it is detached from its old parent first, because a view
        // can have only one parent at a time.
        if (_webView == null) {
            _webView = new WebView(getActivity());
            _webViewUtils.applyViewerConfig(_webView);
            _webView.setWebViewClient(new InAppBrowserClient());
            Uri uri = getActivity().getIntent().getData();
            // An intent without data leaves the view blank.
            if (uri != null) {
                _webView.loadUrl(uri.toString());
            }
        } else if (_webView.getParent() != null) {
            ((ViewGroup) _webView.getParent()).removeView(_webView);
        }
        return _webView;
    }
}
