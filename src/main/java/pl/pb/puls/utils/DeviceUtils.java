/*
 * Reports facts about the app and the device: the package name, the version name, the manufacturer
 * and model, and the current orientation. It keeps a random per-install id in the private
 * DevicePrefs file. It also sets an activity's requested orientation, either from the activity's
 * manifest entry or from a folio's SupportedOrientations. The two id methods are synchronized on
 * the instance, so two concurrent first calls cannot each create and store a different id.
 */
package pl.pb.puls.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.pb.puls.foliomodel.SupportedOrientations;
import pl.pb.puls.model.Orientation;

@Singleton
public class DeviceUtils {

    private static final String DEVICE_PREFS = "DevicePrefs";
    private static final String DEVICE_ID = "deviceId";

    private final Context _context;
    private final SharedPreferences _preferences;

    @Inject
    public DeviceUtils(Context context, SharedPreferencesFactory sharedPreferencesFactory) {
        _context = context;
        // The preferences handle is fetched once and reused by the id methods.
        _preferences = sharedPreferencesFactory.getSharedPreferences(DEVICE_PREFS, Context.MODE_PRIVATE);
    }

    public String getApplicationId() {
        return _context.getPackageName();
    }

    public String getMarketingVersion() {
        try {
            return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns null when the package manager cannot find this package.
            return null;
        }
    }

    /**
     * A random id made on first use and kept until clearDeviceId drops it.
     */
    public synchronized String getDeviceId() {
        String deviceId = _preferences.getString(DEVICE_ID, null);
        // The first call after install, or after clearDeviceId, generates the id.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            // apply writes to disk in the background, but a later getString on the same
            // preferences already sees the value.
            _preferences.edit().putString(DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public synchronized void clearDeviceId() {
        // After this call, the next getDeviceId generates and stores a new UUID.
        _preferences.edit().remove(DEVICE_ID).apply();
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public Orientation getCurrentOrientation() {
        // Any configuration that is not landscape, such as square or undefined, is reported as
        // PORTRAIT.
        return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }

    /**
     * Requests the orientation that the activity's manifest entry locks it to.
     */
    public void setOrientationFromManifestLock(Activity activity) {
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            // Uses whatever screenOrientation the manifest declares, including unspecified when
            // none is set.
            activity.setRequestedOrientation(info.screenOrientation);
        } catch (PackageManager.NameNotFoundException e) {
            // If the activity's own component cannot be found, orientation is left to the system.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Requests the orientation that the folio supports; with useSensor the device may turn within
     * it.
     */
    public void setRequestedOrientation(Activity activity, SupportedOrientations orientations, boolean useSensor) {
        int requested;
        if (orientations == SupportedOrientations.PORTRAIT_ONLY) {
            // With PORTRAIT_ONLY, useSensor true gives SENSOR_PORTRAIT, so the device can flip
            // between upright and upside-down portrait; false locks it to plain portrait.
            requested = useSensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (orientations == SupportedOrientations.LANDSCAPE_ONLY) {
            requested = useSensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            // Every other value of orientations, including null, reaches this branch: full sensor
            // rotation when useSensor is true, otherwise unspecified.
            requested = useSensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        activity.setRequestedOrientation(requested);
    }
}
