package pl.pb.puls.utils;

import android.content.ContentResolver;
import android.net.Uri;

public final class UriUtils {

    private UriUtils() {
    }

    /**
     * Joins two parts of a path with exactly one slash between them.
     */
    public static String combinePathParts(String first, String second) {
        if (first.endsWith("/")) {
            first = first.substring(0, first.length() - 1);
        }
        if (second.startsWith("/")) {
            second = second.substring(1);
        }
        return first + "/" + second;
    }

    public static boolean isHttpUri(Uri uri) {
        return uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()));
    }

    public static boolean isFileUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme());
    }

    /**
     * An http(s) URI resolves only while the device is online; other schemes always do.
     */
    public static boolean isResolvableUri(Uri uri, NetworkUtils networkUtils) {
        return !isHttpUri(uri) || networkUtils.isOnline();
    }
}
