package app.status;

import android.app.Dialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final FacebookFragment.FetchPageTask owner;

    public DismissDialogClickListener(FacebookFragment.FetchPageTask fetchPageTask, Dialog dialog) {

        this.owner = fetchPageTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Closing the quality dialog also hides the download spinner overlay that the download tap
        // showed.
        dialog.dismiss();
        owner.fragment.downloadProcessLayout.setVisibility(View.GONE);

    }
}
