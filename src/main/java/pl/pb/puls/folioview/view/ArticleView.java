/*
 * A frame layout that shows one article's pages inside a ScrollView2D. setArticle switches the
 * article, clears the pages, scrolls to the top and subscribes to the article's content signal.
 * Pages are built at once if the article is parsed, or otherwise when the signal fires, reposted
 * to the UI thread. showContent stacks page images by their intrinsic heights and places web
 * overlays at their own coordinates above them. The gesture listener, fetched by
 * FolioViewGestureListener, scrolls vertically and turns mostly horizontal flings into moves to
 * the next or previous article.
 */
package pl.pb.puls.folioview.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import dagger.ObjectGraph;

import pl.pb.puls.MainApplication;
import pl.pb.puls.content.RendererFactory;
import pl.pb.puls.content.overlays.web.WebOverlayView;
import pl.pb.puls.folioview.controller.NavigationController;
import pl.pb.puls.folioview.gesture.OnGestureListener;
import pl.pb.puls.foliomodel.WebviewOverlay;
import pl.pb.puls.model.Article;
import pl.pb.puls.signal.Signal;
import pl.pb.puls.utils.concurrent.ThreadUtils;
import pl.pb.puls.utils.factories.ViewFactory;

/**
 * Shows an article: its pages stacked in a ScrollView2D, with its web overlays laid on them.
 * Its gesture listener scrolls the pages and flings to the next or previous article.
 */
public class ArticleView extends FrameLayout {

    /**
     * These come from the application object graph, since the view is built with only a context.
     */
    private final NavigationController _navigationController;
    private final RendererFactory _rendererFactory;
    private final ThreadUtils _threadUtils;
    private final ScrollView2D _scrollView;
    private final FrameLayout _pages;
    private Article _article;
    private boolean _rightBinding;

    private final Signal.Handler<Article> _contentChangedHandler = new Signal.Handler<Article>() {
        @Override
        public void onDispatch(final Article article) {
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked on the UI thread, because the view may have switched to another
                    // article between the dispatch and this run.
                    if (article == _article) {
                        showContent();
                    }
                }
            });
        }
    };

    private final OnGestureListener _gestureListener = new OnGestureListener.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only the vertical distance is used; ScrollView2D clamps the result to the content's
            // bounds.
            _scrollView.scrollContentBy(0, (int) distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling that is more horizontal than vertical changes article; any other fling
            // scrolls the pages.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                // A leftward fling (negative velocityX) gives +1 with left binding and -1 with
                // right binding; a rightward fling gives the opposite.
                int step = (velocityX < 0) != _rightBinding ? 1 : -1;
                // The move is not put on the back stack, and goToArticle returns false past the
                // first or last article.
                return _navigationController.goToArticle(_article.getIndex() + step, false);
            }
            // Negated because a downward finger fling has positive velocity but must lower the
            // scroll offset.
            _scrollView.fling(0, (int) -velocityY);
            return true;
        }
    };

    public ArticleView(Context context) {
        super(context);
        ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();
        _navigationController = graph.get(NavigationController.class);
        _rendererFactory = graph.get(RendererFactory.class);
        _threadUtils = graph.get(ThreadUtils.class);
        _scrollView = graph.get(ViewFactory.class).createScrollView(context);
        _pages = new FrameLayout(context);
        // The pages frame wraps its content, which ScrollView2D measures without limits, so it can
        // be taller than the screen.
        _scrollView.addView(_pages, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(_scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public OnGestureListener getGestureListener() {
        return _gestureListener;
    }

    public Article getArticle() {
        return _article;
    }

    public void setArticle(Article article, boolean rightBinding) {
        // Unsubscribes from the old article so that its later content changes cannot rebuild this
        // view.
        if (_article != null) {
            _article.getContentChangedSignal().remove(_contentChangedHandler);
        }
        _article = article;
        _rightBinding = rightBinding;
        _pages.removeAllViews();
        _scrollView.scrollTo(0, 0);
        if (article != null) {
            article.getContentChangedSignal().add(_contentChangedHandler);
            // An unparsed article shows empty until its content signal fires.
            if (article.isParsed()) {
                showContent();
            }
        }
    }

    private void showContent() {
        // Cleared again because showContent runs on every content change, and pages would
        // otherwise be added twice.
        _pages.removeAllViews();
        int top = 0;
        for (String page : _article.getPages()) {
            ImageView pageView = _rendererFactory.createPageView(getContext(), page);
            // Each page starts where the previous one ended: heights 1200 and 900 give tops 0 and
            // 1200, for 2100 in all. A page without a drawable takes zero height.
            int height = pageView.getDrawable() == null ? 0 : pageView.getDrawable().getIntrinsicHeight();
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            params.topMargin = top;
            _pages.addView(pageView, params);
            top += height;
        }
        for (WebviewOverlay overlay : _article.getOverlays()) {
            WebOverlayView overlayView = new WebOverlayView(getContext(), overlay);
            // Overlay positions are absolute within the stacked pages, not relative to any single
            // page.
            LayoutParams params = new LayoutParams(overlay.width, overlay.height);
            params.leftMargin = overlay.x;
            params.topMargin = overlay.y;
            _pages.addView(overlayView, params);
            if (overlay.autoStart) {
                overlayView.loadContent();
                overlayView.getTracker().trackStart(true);
            } else {
                // INVISIBLE keeps the overlay in the layout, and FolioViewGestureListener's hit
                // test skips only GONE views.
                overlayView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
