package pl.pb.puls.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's preferences, each keyed by the value of a string resource.
 */
@Singleton
public class PreferencesService {

    private final Context _context;
    private final SharedPreferences _preferences;

    @Inject
    public PreferencesService(Context context, SharedPreferencesFactory sharedPreferencesFactory) {
        _context = context;
        _preferences = sharedPreferencesFactory.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Null until a value is stored under the key.
     */
    public Boolean getBoolean(int keyId) {
        String key = _context.getString(keyId);
        return _preferences.contains(key) ? _preferences.getBoolean(key, false) : null;
    }

    public void setBoolean(int keyId, boolean value) {
        _preferences.edit().putBoolean(_context.getString(keyId), value).apply();
    }
}
