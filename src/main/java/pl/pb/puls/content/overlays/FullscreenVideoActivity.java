/*
 * An activity subclass that adds nothing to Activity.
 */
package pl.pb.puls.content.overlays;

public class FullscreenVideoActivity extends android.app.Activity {
}
