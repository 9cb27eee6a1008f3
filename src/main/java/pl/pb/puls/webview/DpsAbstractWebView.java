package pl.pb.puls.webview;

import android.content.Context;

import javax.inject.Inject;

import pl.pb.puls.MainApplication;
import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;
import pl.pb.puls.web.DpsWebChromeClient;
import pl.pb.puls.web.WebViewUtils;

/**
 * A web view of folio content: configured for the viewer, with the scripts' bridge as its
 * JavaScript interface and its own gesture listener.
 */
public abstract class DpsAbstractWebView extends android.webkit.WebView implements JavascriptEventHandler {

    public static final String JAVASCRIPT_INTERFACE = "dpsBridge";

    @Inject
    WebViewUtils _webViewUtils;

    private final DpsWebViewGestureListener _gestureListener;
    private volatile boolean _hasScrollDiv = false;

    protected DpsAbstractWebView(Context context, String overlayId) {
        super(context);
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _webViewUtils.applyViewerConfig(this);
        setWebViewClient(new DpsWebViewClient());
        setWebChromeClient(new DpsWebChromeClient());
        addJavascriptInterface(new DpsWebViewJavascriptInterface(this, overlayId), JAVASCRIPT_INTERFACE);
        _gestureListener = new DpsWebViewGestureListener(this);
    }

    public DpsWebViewGestureListener getGestureListener() {
        return _gestureListener;
    }

    public boolean isUserInteractionEnabled() {
        return true;
    }

    /**
     * Loads the view's content. False when it was loaded already.
     */
    public abstract boolean loadContent();

    public void onPageFinished() {
        DpsLog.d(DpsLogCategory.WEBVIEW, "Page finished: %s", getUrl());
    }

    @Override
    public void onJSEvent(String type, int x, int y, int deltaX, int deltaY, boolean hasScrollDiv) {
        _hasScrollDiv = hasScrollDiv;
    }

    /**
     * Whether the last touch the scripts reported was on a scrollable element.
     */
    @Override
    public boolean canScroll(int x, int y, int deltaX, int deltaY) {
        return _hasScrollDiv;
    }
}
