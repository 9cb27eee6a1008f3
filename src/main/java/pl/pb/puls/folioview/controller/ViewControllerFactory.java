/*
 * A singleton that holds the view factory, navigation controller and thread utilities, and passes
 * them into each new HUD and folio view controller, so callers supply only the activity and the
 * folio.
 */
package pl.pb.puls.folioview.controller;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.folioview.FolioActivity;
import pl.pb.puls.model.Folio;
import pl.pb.puls.utils.concurrent.ThreadUtils;
import pl.pb.puls.utils.factories.ViewFactory;

@Singleton
public class ViewControllerFactory {

    private final ViewFactory _viewFactory;
    private final NavigationController _navigationController;
    private final ThreadUtils _threadUtils;

    @Inject
    public ViewControllerFactory(ViewFactory viewFactory, NavigationController navigationController,
                                 ThreadUtils threadUtils) {
        _viewFactory = viewFactory;
        _navigationController = navigationController;
        _threadUtils = threadUtils;
    }

    public HudViewController createHudViewController(FolioActivity activity, Folio folio) {
        return new HudViewController(activity, _threadUtils);
    }

    public FolioViewController createFolioController(Folio folio, FolioActivity activity) {
        // Each call makes a new controller that subscribes to the shared navigation controller's
        // signal, so every controller it returns needs its onDestroy called.
        return new FolioViewController(activity, folio, _viewFactory, _navigationController);
    }
}
