/*
 * Builds the folio screen from the view factory: a drawer layout whose contents list is filled
 * with the folio's article titles, and an article view stretched over the content frame. It
 * subscribes to the navigation controller's position signal, so each new position shows the
 * article at its focus index. The folio's stored position is shown once at construction. onDestroy
 * must be called to unsubscribe and to detach the article from the article view.
 */
package pl.pb.puls.folioview.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import pl.pb.puls.R;
import pl.pb.puls.folioview.FolioActivity;
import pl.pb.puls.folioview.toc.TocListAdapter;
import pl.pb.puls.folioview.toc.TocListView;
import pl.pb.puls.folioview.view.ArticleView;
import pl.pb.puls.folioview.view.FolioDrawerLayout;
import pl.pb.puls.model.Folio;
import pl.pb.puls.model.ScrollPosition;
import pl.pb.puls.signal.Signal;
import pl.pb.puls.utils.factories.ViewFactory;

/**
 * Joins the folio to its views: the contents drawer and the article in focus.
 */
public class FolioViewController {

    private final Folio _folio;
    private final NavigationController _navigationController;
    private final FolioDrawerLayout _view;
    private final ArticleView _articleView;
    /**
     * Kept in a field so that onDestroy can remove the same handler instance that the constructor
     * added.
     */
    private final Signal.Handler<ScrollPosition> _positionChangedHandler = new Signal.Handler<ScrollPosition>() {
        @Override
        public void onDispatch(ScrollPosition position) {
            showArticle(position);
        }
    };

    public FolioViewController(FolioActivity activity, Folio folio, ViewFactory viewFactory,
                               NavigationController navigationController) {
        _folio = folio;
        _navigationController = navigationController;
        _view = viewFactory.createFolioView(activity);
        TocListView tocListView = _view.findViewById(R.id.toc_list);
        tocListView.setAdapter(new TocListAdapter(activity, folio.getArticles()));
        _articleView = viewFactory.createArticleView(activity);
        ((FrameLayout) _view.findViewById(R.id.folio_content)).addView(_articleView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        navigationController.getPositionChangedSignal().add(_positionChangedHandler);
        showArticle(folio.getScrollPosition());
    }

    private void showArticle(ScrollPosition position) {
        // The focus index must be a valid index into the article list, or List.get throws.
        _articleView.setArticle(_folio.getArticles().get(position.getFocusIndex()), _folio.isRightBinding());
    }

    public View getView() {
        return _view;
    }

    public void onDestroy() {
        _navigationController.getPositionChangedSignal().remove(_positionChangedHandler);
        // Passing null makes the article view drop its handler from the old article's content
        // signal and clear its pages.
        _articleView.setArticle(null, false);
    }
}
