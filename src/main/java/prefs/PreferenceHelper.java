package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file (the one named after the package), where the intro screens keep
 * their flags, such as IsFirstTime.
 */
public final class PreferenceHelper {
    public final SharedPreferences sharedPreferences;

    public PreferenceHelper(Context context) {
        this.sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
