/*
 * Shows a yes/no dialog about usage tracking and writes the answer as a boolean under the setting
 * that TrackerService reads before each event.
 */
package pl.pb.puls.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.R;
import pl.pb.puls.utils.PreferencesService;

@Singleton
public class TrackerServiceUtils {

    private final PreferencesService _preferencesService;

    @Inject
    public TrackerServiceUtils(PreferencesService preferencesService) {
        _preferencesService = preferencesService;
    }

    /**
     * Asks the user to allow usage tracking and stores the answer.
     */
    public void showEnableUsageTrackerPrompt(Activity activity) {
        // setCancelable(false) stops the back key and outside taps from closing the dialog, so the
        // user leaves it through one of the buttons.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.tracker_prompt_message)
                .setCancelable(false)
                .setPositiveButton(R.string.text_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes stores true, which lets TrackerService send events.
                        _preferencesService.setBoolean(R.string.setting_key_tracker_permissions, true);
                    }
                })
                .setNegativeButton(R.string.text_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No stores false, the only value that makes TrackerService drop events.
                        _preferencesService.setBoolean(R.string.setting_key_tracker_permissions, false);
                    }
                })
                .show();
    }
}
