/*
 * An ActivityResultContract that launches whatever Intent it is given. It hands back the raw
 * result code and data as an ActivityResult.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class IntentResultContract extends ActivityResultContract<Intent, ActivityResult> {
    /**
     * The input is returned unchanged.
     */
    @Override
    public final Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public final ActivityResult parseResult(int resultCode, Intent intent) {
        // Keeps both the result code and the returned Intent, which may be null, so callers can
        // check each one.
        return new ActivityResult(resultCode, intent);
    }
}
