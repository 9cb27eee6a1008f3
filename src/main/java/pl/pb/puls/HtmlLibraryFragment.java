/*
 * Shows the HTML library layout in a retained fragment and, each time it resumes, may ask the user
 * to opt in to usage tracking. Its three services come from the application graph in the
 * constructor, so the application must have built that graph before this fragment is created.
 */
package pl.pb.puls;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import pl.pb.puls.analytics.TrackerServiceUtils;
import pl.pb.puls.configuration.SettingsService;
import pl.pb.puls.utils.PreferencesService;

public class HtmlLibraryFragment
        extends Fragment {

    @Inject PreferencesService _preferencesService;
    @Inject SettingsService _settingsService;
    @Inject TrackerServiceUtils _trackerServiceUtils;

    public HtmlLibraryFragment() {
        MainApplication.getApplication().getApplicationGraph().inject(this);
        // setting to true to keep running Html Library on change configuration
        // such as rotation
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The setting and the preference are read as Boolean objects and checked for null before
        // unboxing. The prompt appears only when the opt-in dialog setting is true and no choice
        // is stored yet, so a stored true or false suppresses it on every later resume.
        Boolean showTrackerPermissionsPrompt = _settingsService.getBoolean("Analytics/ShowOptInDialog");
        if (showTrackerPermissionsPrompt != null && showTrackerPermissionsPrompt) {
            Boolean trackerPermissionsSettingValue = _preferencesService.getBoolean(R.string.setting_key_tracker_permissions);
            if (trackerPermissionsSettingValue == null) { // it means user has not already made a selection in the tracker permissions dialog
                _trackerServiceUtils.showEnableUsageTrackerPrompt(getActivity());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.html_library, container, false);
    }
}
