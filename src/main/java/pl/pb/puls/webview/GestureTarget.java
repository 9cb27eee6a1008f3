/*
 * Lists the three possible gesture targets, with UNKNOWN for anything else.
 */
package pl.pb.puls.webview;

public enum GestureTarget {
    WEBVIEW,
    CENTRAL,
    UNKNOWN,
}
