/*
 * The two orientations: portrait and landscape.
 */
package pl.pb.puls.model;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
