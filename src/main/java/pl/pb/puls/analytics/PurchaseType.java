package pl.pb.puls.analytics;

/**
 * The entitlement categories that the library page sends.
 */
public enum PurchaseType {
    FREE,
    SINGLE,
    SUBSCRIPTION,
    UNKNOWN;

    public static PurchaseType fromString(String category) {
        for (PurchaseType type : values()) {
            if (type.name().equalsIgnoreCase(category)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
