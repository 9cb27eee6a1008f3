/*
 * Handles touch gestures on a DpsAbstractWebView. A down event starts overlay tracking and decides
 * whether the gesture is taken. A single tap on a hidden view loads its content and records a
 * click for HTTP overlays. Every scroll direction is passed back unchanged.
 */
package pl.pb.puls.webview;

import android.view.MotionEvent;
import android.view.View;

import javax.inject.Inject;

import pl.pb.puls.MainApplication;
import pl.pb.puls.analytics.TrackerService;
import pl.pb.puls.analytics.UrlDestination;
import pl.pb.puls.content.overlays.web.WebOverlayView;
import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;
import pl.pb.puls.foliomodel.WebviewOverlay;
import pl.pb.puls.foliomodel.parser.OverlayType;
import pl.pb.puls.folioview.gesture.OnGestureListener;
import pl.pb.puls.utils.UriUtils;

public class DpsWebViewGestureListener extends OnGestureListener.SimpleOnGestureListener {

  @Inject
  TrackerService _trackerService;

  private final DpsAbstractWebView _dpsWebView;

  DpsWebViewGestureListener(DpsAbstractWebView dpsWebView) {
    _dpsWebView = dpsWebView;

    // Injecting here fills _trackerService before any gesture callback can use it.
    MainApplication.getApplication().getApplicationGraph().inject(this);
  }

  @Override
  public boolean onDown(MotionEvent e) {
    if (_dpsWebView instanceof WebOverlayView) {
      ((WebOverlayView) _dpsWebView).getTracker().trackStart(false);
    }

    // The gesture is taken when the view is hidden, so a tap can activate it, or when user
    // interaction is enabled; a visible view with interaction disabled lets it pass.
    return _dpsWebView.getVisibility() != View.VISIBLE || _dpsWebView.isUserInteractionEnabled();
  }

  /**
   * The WebView (with the opacity view) should consume single tap events. We catch them here to activate the view.
   */
  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    // Only a hidden view reacts, and it consumes the tap whether or not loadContent succeeds. A
    // click is tracked only if the content loaded, the view is a WebOverlayView and the overlay
    // URI is HTTP. On a visible view false is returned, so the tap goes on to the page.
    if (_dpsWebView.getVisibility() != View.VISIBLE) {
      if (_dpsWebView.loadContent() && _dpsWebView instanceof WebOverlayView) {
        WebviewOverlay folioOverlay = ((WebOverlayView) _dpsWebView).getFolioOverlay();

        if (UriUtils.isHttpUri(folioOverlay.uri)) {
          _trackerService.trackURLClicks(folioOverlay.uri.toString(), UrlDestination.IN_WEB_VIEWER, folioOverlay.id,
              OverlayType.WEBVIEW);
        }

      }
      return true;
    }
    return false;
  }

  @Override
  public OnGestureListener.Vector2D allowScroll(OnGestureListener.Vector2D direction) {
    DpsLog.d(DpsLogCategory.WEBVIEW, "WebOverlayView allowScroll [%d, %d]", direction.x, direction.y);
    // The direction is only logged and returned as is, so this listener never limits scrolling.
    return direction;
  }
}
