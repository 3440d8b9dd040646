package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

/**
 * Responsible for managing Wa Preferences
 */

public final class WaPreferences {

    /**
     * Manages the shared preferences
     */
    public static SharedPreferences preferences;


    public static SharedPreferences getPreferences(FragmentActivity activity) {

        // Cached on the first call, so later callers' arguments are ignored.
        if (preferences == null) {
            preferences = activity.getApplicationContext().getSharedPreferences("wa_data", Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
