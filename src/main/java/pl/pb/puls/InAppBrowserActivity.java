/*
 * Hosts one InAppBrowserFragment in the layout's container and keeps a reference to it across
 * recreation by saving it into the instance state under the tag browser_fragment, then reading it
 * back in onCreate.
 */
package pl.pb.puls;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import pl.pb.puls.utils.DpsFragmentActivity;
import pl.pb.puls.webview.InAppBrowserFragment;

public class InAppBrowserActivity
        extends DpsFragmentActivity {

    private Fragment _fragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inapp_browser_activity);
        if (savedInstanceState == null) {
            addFragment();
        }
        else {
            _fragment = getSupportFragmentManager().getFragment(savedInstanceState, "browser_fragment");
            // A saved state without that entry, such as when _fragment was null at save time,
            // falls back to adding a new fragment.
            if (_fragment == null) {
                addFragment();
            }
        }
    }

    private void addFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        _fragment = new InAppBrowserFragment();
        // Retained, so the fragment instance survives configuration changes such as rotation.
        _fragment.setRetainInstance(true);
        ft.add(R.id.inapp_browser_container_framelayout, _fragment, "browser_fragment");
        ft.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (_fragment != null) {
            getSupportFragmentManager().putFragment(outState, "browser_fragment", _fragment);
        }
    }
}
