/*
 * Reports one overlay's start through TrackerService at most once per instance. The first
 * trackStart sets _started, and later calls do nothing, whatever autoStart they pass.
 */
package pl.pb.puls.analytics.overlays;

import pl.pb.puls.analytics.TrackerService;
import pl.pb.puls.foliomodel.parser.OverlayType;

/**
 * Tracks one overlay's start, once.
 */
public class OverlayTracker {

    private final TrackerService _trackerService;
    private final String _overlayId;
    private final OverlayType _overlayType;
    /**
     * Nothing resets this flag, so it stays true for the tracker's whole life.
     */
    private boolean _started = false;

    public OverlayTracker(TrackerService trackerService, String overlayId, OverlayType overlayType) {
        _trackerService = trackerService;
        _overlayId = overlayId;
        _overlayType = overlayType;
    }

    public void trackStart(boolean autoStart) {
        if (!_started) {
            _started = true;
            _trackerService.trackOverlayStart(_overlayId, _overlayType, autoStart);
        }
    }
}
