package pl.pb.puls.debug.log;

/**
 * The log categories. Each one logs under its own tag.
 */
public enum DpsLogCategory {
    ACTIVITY,
    ANALYTICS,
    DATABASE,
    ENTITLEMENT,
    FOLIO_CONTROLLER,
    FOLIO_VIEW,
    FOLIO_VIEWMODEL,
    JS_BRIDGE,
    WEBVIEW;

    public String getTag() {
        return "Dps." + name();
    }
}
