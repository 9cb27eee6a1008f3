/*
 * A Fragment subclass that adds nothing to android.app.Fragment.
 */
package pl.pb.puls.library.settings;

public class StorageSelectorFragment extends android.app.Fragment {
}
