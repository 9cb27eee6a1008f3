/*
 * A frame layout that lets its single child measure to its full content size and scrolls over it.
 * Scroll offsets are clamped between zero and the child's size minus this view's size. A drag
 * moves at once and stops any running fling. A fling runs on an OverScroller that computeScroll
 * advances on each animation frame.
 */
package pl.pb.puls.folioview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import javax.inject.Inject;

import pl.pb.puls.MainApplication;
import pl.pb.puls.utils.factories.ScrollerFactory;

/**
 * Scrolls its one child in both directions, within the child's bounds.
 */
public class ScrollView2D extends FrameLayout {

    @Inject
    ScrollerFactory _scrollerFactory;

    private final OverScroller _scroller;

    public ScrollView2D(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection must come before the next line, which uses the injected factory.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _scroller = _scrollerFactory.createOverScroller(context);
    }

    /**
     * The child takes the size of its content, which may be larger than this view.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // Unspecified specs in both axes let the child be larger than this view; margins and used
        // space are ignored.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(unspecified, unspecified);
    }

    private int getMaxScrollX() {
        View child = getChildAt(0);
        // A child 2100 tall in a view 800 tall allows scrolling to 1300; a child smaller than the
        // view allows 0.
        return child == null ? 0 : Math.max(0, child.getWidth() - getWidth());
    }

    private int getMaxScrollY() {
        View child = getChildAt(0);
        return child == null ? 0 : Math.max(0, child.getHeight() - getHeight());
    }

    public void scrollContentBy(int dx, int dy) {
        // Stopping the scroller keeps the next computeScroll from overwriting the drag with a
        // stale fling position.
        _scroller.forceFinished(true);
        // With scrollY at 1250, dy of 100 and a maximum of 1300, the view lands on 1300.
        scrollTo(Math.max(0, Math.min(getMaxScrollX(), getScrollX() + dx)),
                Math.max(0, Math.min(getMaxScrollY(), getScrollY() + dy)));
    }

    public void fling(int velocityX, int velocityY) {
        _scroller.fling(getScrollX(), getScrollY(), velocityX, velocityY, 0, getMaxScrollX(), 0, getMaxScrollY());
        // Requests the frame whose drawing calls computeScroll, which starts the fling's animation
        // loop.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // False once the fling has finished, which ends the loop of frame requests.
        if (_scroller.computeScrollOffset()) {
            scrollTo(_scroller.getCurrX(), _scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
