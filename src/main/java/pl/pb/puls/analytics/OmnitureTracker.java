package pl.pb.puls.analytics;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.debug.log.DpsLog;
import pl.pb.puls.debug.log.DpsLogCategory;

/**
 * Where tracked events leave the app. No analytics vendor is joined here: each event is logged.
 */
@Singleton
public class OmnitureTracker {

    @Inject
    public OmnitureTracker() {
    }

    public void trackEvent(TrackEventType type, Map<String, String> variables) {
        DpsLog.i(DpsLogCategory.ANALYTICS, "%s %s", type, variables);
    }
}
