package pl.pb.puls.folioview.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.InAppBrowserActivity;
import pl.pb.puls.LibraryActivity;
import pl.pb.puls.MainApplication;
import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;
import pl.pb.puls.foliomodel.parser.OverlayType;
import pl.pb.puls.folioview.FolioActivity;
import pl.pb.puls.model.Article;
import pl.pb.puls.model.Folio;
import pl.pb.puls.model.ScrollPosition;
import pl.pb.puls.signal.Signal;
import pl.pb.puls.signal.SignalFactory;
import pl.pb.puls.utils.ExternalIntentHandler;
import pl.pb.puls.utils.UriUtils;

/**
 * Keeps the reading position of the folio on screen and a back stack of earlier positions.
 */
@Singleton
public class NavigationController {

    private final ExternalIntentHandler _externalIntentHandler;
    private final Signal<Void> _newPositionSavedSignal;
    private final Signal<Void> _navigatedBackSignal;
    private final Signal<ScrollPosition> _positionChangedSignal;
    private final Deque<ScrollPosition> _backStack = new ArrayDeque<ScrollPosition>();
    private Folio _folio;

    @Inject
    public NavigationController(SignalFactory signalFactory, ExternalIntentHandler externalIntentHandler) {
        _externalIntentHandler = externalIntentHandler;
        _newPositionSavedSignal = signalFactory.createSignal();
        _navigatedBackSignal = signalFactory.createSignal();
        _positionChangedSignal = signalFactory.createSignal();
    }

    /**
     * A folio at its beginning starts at its first article, or its last one for right binding.
     */
    public void setCurrentFolio(Folio folio) {
        _folio = folio;
        _backStack.clear();
        if (folio.getScrollPosition().equals(ScrollPosition.BEGINNING)) {
            folio.setScrollPosition(new ScrollPosition(folio.isRightBinding() ? folio.getArticles().size() - 1 : 0));
        }
    }

    public Signal<Void> getNewPositionSavedSignal() {
        return _newPositionSavedSignal;
    }

    public Signal<Void> getNavigatedBackSignal() {
        return _navigatedBackSignal;
    }

    public Signal<ScrollPosition> getPositionChangedSignal() {
        return _positionChangedSignal;
    }

    /**
     * Moves to the article at the index; with savePosition the position left goes on the back
     * stack. False when there is no such article or it is already shown.
     */
    public boolean goToArticle(int index, boolean savePosition) {
        ScrollPosition current = _folio.getScrollPosition();
        if (index < 0 || index >= _folio.getArticles().size() || index == current.getFocusIndex()) {
            return false;
        }
        if (savePosition) {
            _backStack.push(current);
            _newPositionSavedSignal.dispatch(null);
        }
        setPosition(new ScrollPosition(index));
        return true;
    }

    public boolean canGoToPreviousReadingPosition() {
        return !_backStack.isEmpty();
    }

    public void goToLastSavedPosition() {
        if (!_backStack.isEmpty()) {
            setPosition(_backStack.pop());
            _navigatedBackSignal.dispatch(null);
        }
    }

    private void setPosition(ScrollPosition position) {
        _folio.setScrollPosition(position);
        _positionChangedSignal.dispatch(position);
    }

    public void gotoLibrary() {
        Activity activity = MainApplication.getCurrentActivity();
        activity.startActivity(new Intent(activity, LibraryActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }

    /**
     * navto://articleId goes to that article of the current folio.
     */
    public void handleNavToUri(Uri uri) {
        List<Article> articles = _folio.getArticles();
        for (int i = 0; i < articles.size(); i++) {
            if (articles.get(i).getId().equals(uri.getHost())) {
                goToArticle(i, true);
                return;
            }
        }
        DpsLog.w(DpsLogCategory.FOLIO_CONTROLLER, "No article for %s", uri);
    }

    /**
     * goto://folioId opens that folio of the library.
     */
    public void handleGoToUri(Uri uri) {
        Activity activity = MainApplication.getCurrentActivity();
        activity.startActivity(new Intent(activity, FolioActivity.class).putExtra("folioId", uri.getHost()));
    }

    /**
     * http and file URIs open in the in-app browser when inApp is set; others go to other apps.
     */
    public void handleUri(Uri uri, boolean inApp) {
        if (inApp && (UriUtils.isHttpUri(uri) || UriUtils.isFileUri(uri))) {
            Activity activity = MainApplication.getCurrentActivity();
            activity.startActivity(new Intent(activity, InAppBrowserActivity.class).setData(uri));
        } else if (!_externalIntentHandler.handleUriWithAnalytics(uri, null, OverlayType.WEBVIEW)) {
            DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "No available activity for %s", uri);
        }
    }
}
