/*
 * An Activity subclass that adds nothing to android.app.Activity.
 */
package pl.pb.puls.library.settings;

public class SettingsActivity extends android.app.Activity {
}
