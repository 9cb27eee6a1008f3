package pl.pb.puls;

/**
 * Numeric codes are grouped in blocks of 200 (1000, 1200, 1400 and on to 2800), stepping by 10
 * inside a block. Nothing checks them for uniqueness, so a new entry must pick an unused number.
 */
public enum ViewerExceptionCode {

    NETWORK_UNAVAILABLE(1000),

    UNKNOWN_ERROR(1200),
    INVALID_TICKET(1210),

    INVALID_ARGUMENTS(1400),
    NOT_FOUND(1410),
    SERVICE_UNAVAILABLE(1420),
    UNAUTHORIZED(1430),
    INVALID_PURCHASE(1440),
    INVALID_BROKER(1450),
    STORE_DOWN(1460),
    /**
     * Error reported when app configuration is invalid
     */
    PUBLICATION_CONFIGURATION(1470),
    /**
     * Error reported when hard-coded verification built into app failed
     */
    VERIFICATION_FAILED(1480),
    INVALID_CREDENTIALS(1490),

    BAD_RESPONSE(1600),
    UNEXPECTED_CONTENT_TYPE(1610),

    INTERNAL_SERVER_ERROR(1800),
    PARSE_ERROR(1810),

    DOUBLE_COMPLETION(2000),
    INVALID_OPERATION_STATE(2010),

    APP_VERSION_NOT_SUPPORTED(2200),
    DOWNLOAD_COMPLETE_NOT_ACCEPTED(2210),
    DOWNLOAD_VERIFICATION_FAILED(2220),
    /**
     * Entitlement has changed in any way and it should be confirmed with the user.
     */
    ENTITLEMENT_VERIFICATION_FAILED(2230),
    NOT_ENOUGH_SPACE_TO_DOWNLOAD(2240),
    SD_FILESYSTEM_ERROR(2250),
    EXTERNAL_STORAGE_ERROR(2260),
    FOLIO_FORMAT_VERSION_NOT_SUPPORTED(2270),
    DOWNLOAD_ARTICLE_ASSETS_FAILED(2280),
    /** Used during an attempt to download a folio that doesn't go well if you run out of disk space */
    NO_FREE_DISK_SPACE(2400),

    FULFILLMENT_ERROR(2410),
    ENTITLEMENT_ERROR(2420),

    INTERNAL_FILESYSTEM_EXCEPTION(2600),
    EXTRACTION_EXCEPTION(2610),
    INVALID_MD5(2620),

    PURCHASING_EXCEPTION(2800);

    private final int _code;

    ViewerExceptionCode(int code) {
        _code = code;
    }

    /**
     * The numeric value. ViewerException messages show the enum name, not this number.
     */
    public int getCode() {
        return _code;
    }
}
