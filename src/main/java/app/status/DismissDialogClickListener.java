/*
 * Cancel handler for the quality dialog: it closes the dialog, then hides the spinner overlay of
 * the fragment that owns the fetch task.
 */
package app.status;

import android.app.Dialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final FacebookFragment.FetchPageTask task;

    public DismissDialogClickListener(FacebookFragment.FetchPageTask task, Dialog dialog) {

        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        task.fragment.downloadProcessLayout.setVisibility(View.GONE);

    }
}
