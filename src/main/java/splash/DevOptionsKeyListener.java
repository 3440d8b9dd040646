package splash;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keeps the developer-options dialog open on Back, so only its two buttons close it.
 */
public final class DevOptionsKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
