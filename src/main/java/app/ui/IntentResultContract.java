package app.ui;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class IntentResultContract extends ActivityResultContract<Intent, ActivityResult> {
    /**
     * The input must be an Intent, or the cast throws. It is returned unchanged.
     */
    @Override
    public final Intent createIntent(Context componentActivity, Intent input) {
        Intent intent = (Intent) input;
        return intent;
    }

    @Override
    public final ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
