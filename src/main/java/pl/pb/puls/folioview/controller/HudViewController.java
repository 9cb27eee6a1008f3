/*
 * Shows and hides the activity's action bar. Each show posts one shared hide runnable to run on
 * the UI thread after HUD_TIMEOUT, and each hide first removes any pending post of that runnable.
 * The constructor turns on the action bar's up button.
 */
package pl.pb.puls.folioview.controller;

import android.app.ActionBar;
import android.app.Activity;

import pl.pb.puls.utils.concurrent.ThreadUtils;

/**
 * The HUD is the action bar with its menu. Once shown it hides itself again after HUD_TIMEOUT.
 */
public class HudViewController {

    /**
     * The delay in milliseconds before the action bar hides itself, here three seconds.
     */
    static final long HUD_TIMEOUT = 3000L;

    private final ActionBar _actionBar;
    private final ThreadUtils _threadUtils;
    /**
     * One shared instance, so hideHud can cancel the exact runnable that startHudTimer posted.
     */
    private final Runnable _hideHud = new Runnable() {
        @Override
        public void run() {
            hideHud();
        }
    };

    public HudViewController(Activity activity, ThreadUtils threadUtils) {
        _actionBar = activity.getActionBar();
        _threadUtils = threadUtils;
        _actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void showHud() {
        _actionBar.show();
        startHudTimer();
    }

    public void hideHud() {
        _threadUtils.removeUiThreadRunnable(_hideHud);
        _actionBar.hide();
    }

    public boolean hudIsVisible() {
        return _actionBar.isShowing();
    }

    public void startHudTimer() {
        _threadUtils.postOnUiThread(_hideHud, HUD_TIMEOUT, true);
    }
}
