package pl.pb.puls.utils;

import android.app.Activity;

import pl.pb.puls.MainApplication;

/**
 * Base activity: makes itself the application's current activity when resumed.
 */
public class DpsActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.setCurrentActivity(this);
    }
}
