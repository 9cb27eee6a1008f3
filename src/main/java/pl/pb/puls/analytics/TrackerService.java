/*
 * Builds an ordered map of event variables and passes it, with the event type, to OmnitureTracker.
 * Each public method fills the map through put, which drops null and empty values. Every public
 * method ends in track, which checks the stored tracking answer before sending. Purchase and
 * custom events share the six common variables and the numbered custom ones from createVariables.
 */
package pl.pb.puls.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.R;
import pl.pb.puls.foliomodel.parser.OverlayType;
import pl.pb.puls.utils.PreferencesService;

/**
 * Tracks events through the OmnitureTracker while the user has not refused tracking. Empty and
 * null variables are left out.
 */
@Singleton
public class TrackerService {

    /**
     * Read on every event, so a changed answer takes effect with the next event.
     */
    private final PreferencesService _preferencesService;
    private final OmnitureTracker _omnitureTracker;

    @Inject
    public TrackerService(PreferencesService preferencesService, OmnitureTracker omnitureTracker) {
        _preferencesService = preferencesService;
        _omnitureTracker = omnitureTracker;
    }

    /**
     * The common variables come first, then purchaseType (the enum's name), folioTitle,
     * currencyCode and transactionId, in that order in the map.
     */
    public void trackFolioPurchaseExtra(TrackEventType type, PurchaseType purchaseType, String productId,
                                        String folioTitle, String folioManifestId, String purchasePrice,
                                        String currencyCode, String transactionId, String screenId,
                                        String stackId, String stackTitle, String... customVariables) {
        Map<String, String> variables = createVariables(productId, folioManifestId, purchasePrice, screenId,
                stackId, stackTitle, customVariables);
        put(variables, "purchaseType", purchaseType == null ? null : purchaseType.name());
        put(variables, "folioTitle", folioTitle);
        put(variables, "currencyCode", currencyCode);
        put(variables, "transactionId", transactionId);
        track(type, variables);
    }

    /**
     * Sends only the variables that createVariables builds.
     */
    public void trackCustom(TrackEventType type, String productId, String folioManifestId, String purchasePrice,
                            String screenId, String stackId, String stackTitle, String... customVariables) {
        track(type, createVariables(productId, folioManifestId, purchasePrice, screenId, stackId, stackTitle,
                customVariables));
    }

    /**
     * destination and overlayType must not be null, since name() is called on them; a null or
     * empty url or overlayId is simply left out.
     */
    public void trackURLClicks(String url, UrlDestination destination, String overlayId, OverlayType overlayType) {
        Map<String, String> variables = new LinkedHashMap<String, String>();
        put(variables, "url", url);
        put(variables, "destination", destination.name());
        put(variables, "overlayId", overlayId);
        put(variables, "overlayType", overlayType.name());
        track(TrackEventType.URL_CLICK, variables);
    }

    /**
     * autoStart is always sent, as "true" or "false", because Boolean.toString never gives an
     * empty string.
     */
    public void trackOverlayStart(String overlayId, OverlayType overlayType, boolean autoStart) {
        Map<String, String> variables = new LinkedHashMap<String, String>();
        put(variables, "overlayId", overlayId);
        put(variables, "overlayType", overlayType.name());
        put(variables, "autoStart", Boolean.toString(autoStart));
        track(TrackEventType.OVERLAY_START, variables);
    }

    private Map<String, String> createVariables(String productId, String folioManifestId, String purchasePrice,
                                                String screenId, String stackId, String stackTitle,
                                                String[] customVariables) {
        // A LinkedHashMap keeps the variables in the order they were put, which is the order the
        // tracker receives them in.
        Map<String, String> variables = new LinkedHashMap<String, String>();
        put(variables, "productId", productId);
        put(variables, "folioManifestId", folioManifestId);
        put(variables, "purchasePrice", purchasePrice);
        put(variables, "screenId", screenId);
        put(variables, "stackId", stackId);
        put(variables, "stackTitle", stackTitle);
        // Numbering follows the argument position, starting at 1, and skipped values leave gaps:
        // ("a", "", "c") gives customVariable1=a and customVariable3=c.
        for (int i = 0; i < customVariables.length; i++) {
            put(variables, "customVariable" + (i + 1), customVariables[i]);
        }
        return variables;
    }

    private void put(Map<String, String> variables, String name, String value) {
        // A null or empty value adds nothing, so no key ever maps to an empty string.
        if (value != null && !value.isEmpty()) {
            variables.put(name, value);
        }
    }

    private void track(TrackEventType type, Map<String, String> variables) {
        Boolean allowed = _preferencesService.getBoolean(R.string.setting_key_tracker_permissions);
        // A stored true, or no stored answer at all (null), lets the event through; only a stored
        // false drops it.
        if (allowed == null || allowed) {
            _omnitureTracker.trackEvent(type, variables);
        }
    }
}
