/*
 * Checks whether another app can view a URI. If one can, it starts that app and reports the click
 * to the tracker as an external URL destination, along with the overlay id and type it came from.
 */
package pl.pb.puls.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.analytics.TrackerService;
import pl.pb.puls.analytics.UrlDestination;
import pl.pb.puls.foliomodel.parser.OverlayType;

/**
 * Opens URIs in other apps.
 */
@Singleton
public class ExternalIntentHandler {

    private final Context _context;
    private final TrackerService _trackerService;

    @Inject
    public ExternalIntentHandler(Context context, TrackerService trackerService) {
        _context = context;
        _trackerService = trackerService;
    }

    public boolean canHandleUri(Uri uri) {
        // resolveActivity returns null when no installed activity matches the ACTION_VIEW intent.
        return createViewIntent(uri).resolveActivity(_context.getPackageManager()) != null;
    }

    /**
     * Starts an activity for the URI and tracks the click. False when no activity handles it.
     */
    public boolean handleUriWithAnalytics(Uri uri, String overlayId, OverlayType overlayType) {
        // Resolving first avoids calling startActivity for an intent that nothing can handle.
        if (!canHandleUri(uri)) {
            return false;
        }
        _context.startActivity(createViewIntent(uri));
        // The click is recorded only after startActivity returns, so a start that throws is not
        // tracked.
        _trackerService.trackURLClicks(uri.toString(), UrlDestination.EXTERNAL, overlayId, overlayType);
        return true;
    }

    private Intent createViewIntent(Uri uri) {
        // NEW_TASK lets startActivity run from a context that is not an activity.
        return new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
