package mt.com.nailartist.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the app's stored values, such as the "openid" that WeChat sign-in stores.
 */
public class SharedPreferencesHelper {
    private final SharedPreferences preferences;

    public SharedPreferencesHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns the value with the type it was stored with, or defaultObject when the key is absent;
     * callers cast the result.
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        Object value = preferences.getAll().get(key);
        return value != null ? value : defaultObject;
    }
}
