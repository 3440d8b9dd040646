package app.ui;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public final class IntentResultContract extends e.a_2 {
    /**
     * The input must be an Intent, or the cast throws. It is returned unchanged.
     */
    @Override
    public final Intent a(ComponentActivity componentActivity, Object input) {
        Intent intent = (Intent) input;
        yg.i_2.f(componentActivity, "context");
        yg.i_2.f(intent, "input");
        return intent;
    }

    @Override
    public final Object c(int resultCode, Intent intent) {
        return new androidx.activity.result.a_2(resultCode, intent);
    }
}
