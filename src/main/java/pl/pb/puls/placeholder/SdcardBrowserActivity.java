/*
 * Declares an Android activity that adds no members of its own.
 */
package pl.pb.puls.placeholder;

public class SdcardBrowserActivity extends android.app.Activity {
}
