/*
 * An enum whose only constant is WEBVIEW.
 */
package pl.pb.puls.foliomodel.parser;

public enum OverlayType {
    WEBVIEW
}
