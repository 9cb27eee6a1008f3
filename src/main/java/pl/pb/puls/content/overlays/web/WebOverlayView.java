/*
 * A web view for one webview overlay of a folio, holding the overlay's data and a start tracker
 * for it. loadContent makes the view visible and loads the overlay's URL, but only on its first
 * call.
 */
package pl.pb.puls.content.overlays.web;

import android.content.Context;
import android.view.View;

import javax.inject.Inject;

import pl.pb.puls.analytics.TrackerService;
import pl.pb.puls.analytics.overlays.OverlayTracker;
import pl.pb.puls.foliomodel.WebviewOverlay;
import pl.pb.puls.foliomodel.parser.OverlayType;
import pl.pb.puls.webview.DpsAbstractWebView;

/**
 * A web overlay of an article page. Its content is loaded when it starts.
 */
public class WebOverlayView extends DpsAbstractWebView {

    @Inject
    TrackerService _trackerService;

    private final WebviewOverlay _folioOverlay;
    private final OverlayTracker _tracker;
    private boolean _loaded;

    public WebOverlayView(Context context, WebviewOverlay folioOverlay) {
        // The overlay id is also passed on to the base web view.
        super(context, folioOverlay.id);
        _folioOverlay = folioOverlay;
        _tracker = new OverlayTracker(_trackerService, folioOverlay.id, OverlayType.WEBVIEW);
    }

    public WebviewOverlay getFolioOverlay() {
        return _folioOverlay;
    }

    public OverlayTracker getTracker() {
        return _tracker;
    }

    @Override
    public boolean loadContent() {
        // Later calls return false and load nothing, so the URL is requested once per view.
        if (_loaded) {
            return false;
        }
        _loaded = true;
        setVisibility(View.VISIBLE);
        loadUrl(_folioOverlay.uri.toString());
        return true;
    }
}
