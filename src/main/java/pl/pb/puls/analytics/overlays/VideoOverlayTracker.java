/*
 * A class with no members; it tracks nothing on its own.
 */
package pl.pb.puls.analytics.overlays;

public class VideoOverlayTracker {
}
