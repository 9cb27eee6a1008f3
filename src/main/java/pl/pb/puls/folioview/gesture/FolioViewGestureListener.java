/*
 * Takes GestureDetector and ScaleGestureDetector callbacks for the folio screen. On each down
 * event it hit-tests the root at the raw screen point. It then walks from the deepest hit view up
 * through its parents, recording the innermost DpsAbstractWebView's listener and an ArticleView's
 * listener. _target is WEBVIEW when any web view lies on that path, and CENTRAL when only an
 * article view does. Later callbacks of the same gesture use the recorded listeners. Scrolls go to
 * the article listener, limited by the web view's allowScroll when one was hit. Flings go to the
 * article listener. Single taps go to the web view first, then to the unhandled listener. Scale
 * callbacks accept the gesture and do nothing.
 */
package pl.pb.puls.folioview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.folioview.view.ArticleView;
import pl.pb.puls.folioview.view.FolioDrawerLayout;
import pl.pb.puls.webview.DpsAbstractWebView;
import pl.pb.puls.webview.GestureTarget;

/**
 * Routes the folio's gestures to the target under the finger: a web view, else the article
 * content. A tap that no target takes goes to the unhandled listener.
 */
@Singleton
public class FolioViewGestureListener implements GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Until setRoot is called, onDown finds no targets, so only the unhandled tap listener ever
     * gets events.
     */
    private FolioDrawerLayout _root;
    private GestureDetector.OnDoubleTapListener _unhandledOnDoubleTapListener;
    private GestureTarget _target = GestureTarget.UNKNOWN;
    private OnGestureListener _webViewListener;
    private OnGestureListener _centralListener;

    @Inject
    public FolioViewGestureListener() {
    }

    public void setRoot(FolioDrawerLayout root) {
        _root = root;
    }

    public void setUnhandledOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        _unhandledOnDoubleTapListener = listener;
    }

    /**
     * The deepest view at the screen point that is not GONE.
     */
    private View findViewAt(View view, int x, int y) {
        // The view's top-left corner in screen coordinates, which matches the raw event
        // coordinates used in onDown.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Right and bottom edges are exclusive: a view at screen x 100 that is 50 wide covers x
        // 100 to 149.
        if (view.getVisibility() == View.GONE || x < location[0] || y < location[1]
                || x >= location[0] + view.getWidth() || y >= location[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched last to first because later children draw on top, and the
            // first hit wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findViewAt(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // A group with no child under the point is itself the deepest hit.
        return view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // All three fields are reset here, so each gesture routes only by what lies under its own
        // down point.
        _target = GestureTarget.UNKNOWN;
        _webViewListener = null;
        _centralListener = null;
        View view = _root == null ? null : findViewAt(_root, (int) e.getRawX(), (int) e.getRawY());
        // Walks up the parents until a parent is not a View, which is the top of the hierarchy.
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            // The null check keeps the innermost web view's listener when web views are nested.
            if (view instanceof DpsAbstractWebView && _webViewListener == null) {
                _webViewListener = ((DpsAbstractWebView) view).getGestureListener();
                _target = GestureTarget.WEBVIEW;
            } else if (view instanceof ArticleView) {
                // Overwritten by each ArticleView passed on the way up, so the outermost one on
                // the path wins.
                _centralListener = ((ArticleView) view).getGestureListener();
                if (_target == GestureTarget.UNKNOWN) {
                    _target = GestureTarget.CENTRAL;
                }
            }
        }
        if (_webViewListener != null) {
            _webViewListener.onDown(e);
        }
        // Reports the down as handled even when no target was found.
        return true;
    }

    /**
     * Over a web view, only the part of the scroll that it lets through reaches the content.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (_target == GestureTarget.WEBVIEW) {
            // Distances are cut to whole pixels first, so a distance of 10.7 is offered as 10.
            OnGestureListener.Vector2D allowed = _webViewListener.allowScroll(
                    new OnGestureListener.Vector2D((int) distanceX, (int) distanceY));
            // A null answer from allowScroll blocks the whole scroll; otherwise the article
            // scrolls by the allowed amounts in place of the original ones.
            return allowed != null && _centralListener != null
                    && _centralListener.onScroll(e1, e2, allowed.x, allowed.y);
        }
        return _centralListener != null && _centralListener.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings skip the web view and go straight to the article.
        return _centralListener != null && _centralListener.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The web view gets the first chance at a confirmed tap; the unhandled listener gets it
        // only when the web view declines.
        boolean handled = _webViewListener != null && _webViewListener.onSingleTapConfirmed(e);
        if (!handled && _unhandledOnDoubleTapListener != null) {
            handled = _unhandledOnDoubleTapListener.onSingleTapConfirmed(e);
        }
        return handled;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return _unhandledOnDoubleTapListener != null && _unhandledOnDoubleTapListener.onDoubleTap(e);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return _unhandledOnDoubleTapListener != null && _unhandledOnDoubleTapListener.onDoubleTapEvent(e);
    }

    public boolean onUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Reporting true makes the detector treat each step's scale factor as consumed.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Accepting the start lets the detector go on delivering the scale gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
