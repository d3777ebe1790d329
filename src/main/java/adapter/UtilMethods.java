package adapter;

import android.content.Context;

/**
 * Every screen passes its values on through this one preferences file.
 */
public class UtilMethods {

    private static final String PREFERENCES = "cuttingmaster";

    public static void savePreference(Context context, String key, String value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(key, value).apply();
    }

    /**
     * A key never saved reads as "", so callers can compare without a null check.
     */
    public static String getPreferenceString(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(key, "");
    }
}
