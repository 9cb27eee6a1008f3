/*
 * An activity subclass that adds no fields or methods to Activity.
 */
package pl.pb.puls;

public class WebViewActivity extends android.app.Activity {
}
