/*
 * Declares a class with no fields or methods.
 */
package pl.pb.puls.content.overlays;

public class VideoOverlayView {
}
