/*
 * A WebView that, on construction, injects its dependencies, applies the viewer settings and sets
 * a chrome client. It then attaches the shared mediator both as its update target and as the
 * page's JavaScript interface, and loads the library page from the assets.
 */
package pl.pb.puls.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import javax.inject.Inject;

import pl.pb.puls.MainApplication;
import pl.pb.puls.jsapi.JsApiMediator;
import pl.pb.puls.utils.AssetUtils;
import pl.pb.puls.web.DpsWebChromeClient;
import pl.pb.puls.web.WebViewUtils;

/**
 * The publisher's library page, joined to the bridge services.
 */
public class HtmlLibraryView extends WebView {

    @Inject
    WebViewUtils _webViewUtils;

    @Inject
    JsApiMediator _jsApiMediator;

    public HtmlLibraryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection must come first, because the next lines use both injected fields.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _webViewUtils.applyViewerConfig(this);
        setWebChromeClient(new DpsWebChromeClient());
        _jsApiMediator.setWebView(this);
        // The interface is added before loadUrl so that the loaded page can already reach it.
        addJavascriptInterface(_jsApiMediator, JsApiMediator.JAVASCRIPT_INTERFACE);
        loadUrl("file:///android_asset/" + AssetUtils.HTML_LIBRARY_PAGE);
    }
}
