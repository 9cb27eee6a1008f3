/*
 * An activity that only inherits DpsActivity's step of registering itself as the current activity
 * on resume.
 */
package pl.pb.puls.purchasing;

import pl.pb.puls.utils.DpsActivity;

public class PurchasingActivity extends DpsActivity {
}
