package pl.pb.puls.folioview.model;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.foliomodel.SupportedOrientations;
import pl.pb.puls.model.Folio;
import pl.pb.puls.model.Orientation;

/**
 * The folio on screen and the orientation it is shown in.
 */
@Singleton
public class FolioViewModel {

    private Folio _currentFolio;
    private Orientation _currentOrientation;

    @Inject
    public FolioViewModel() {
    }

    public Folio getCurrentFolio() {
        return _currentFolio;
    }

    public void setCurrentFolio(Folio folio) {
        _currentFolio = folio;
    }

    public Orientation getCurrentOrientation() {
        return _currentOrientation;
    }

    public void setCurrentOrientation(Orientation orientation) {
        _currentOrientation = orientation;
    }

    /**
     * The orientations that the current folio supports; NONE without a folio.
     */
    public SupportedOrientations getOrientationToRequest() {
        return _currentFolio == null ? SupportedOrientations.NONE : _currentFolio.getSupportedOrientations();
    }
}
