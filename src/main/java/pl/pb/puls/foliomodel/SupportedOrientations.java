package pl.pb.puls.foliomodel;

public enum SupportedOrientations {
    PORTRAIT_ONLY,
    LANDSCAPE_ONLY,
    BOTH,
    NONE;

    /**
     * Maps a folio's orientation attribute: "portrait", "landscape" or "both"; anything else is
     * NONE.
     */
    public static SupportedOrientations fromString(String orientation) {
        if ("portrait".equals(orientation)) {
            return PORTRAIT_ONLY;
        } else if ("landscape".equals(orientation)) {
            return LANDSCAPE_ONLY;
        } else if ("both".equals(orientation)) {
            return BOTH;
        }
        return NONE;
    }
}
