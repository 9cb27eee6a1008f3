package pl.pb.puls.utils;

import android.support.v4.app.FragmentActivity;

import pl.pb.puls.MainApplication;

/**
 * Base fragment activity: makes itself the application's current activity when resumed.
 */
public class DpsFragmentActivity extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.setCurrentActivity(this);
    }
}
