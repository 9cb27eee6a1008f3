/*
 * The destinations reported for a clicked link; TrackerService sends the constant's name.
 */
package pl.pb.puls.analytics;

public enum UrlDestination {
    IN_WEB_VIEWER,
    EXTERNAL
}
