/*
 * Holds the dialog, the option list and the page task that the quality list listener works with.
 * It adds no methods beyond its constructor.
 */
package app.status;

import android.app.Dialog;

import app.adapters.QualityAdapter;

import java.util.ArrayList;

public final class ListDialogCallback implements QualityAdapter.QualityListener {
    public final FacebookFragment.FetchPageTask task;
    public final Dialog dialog;
    public final ArrayList list;

    public ListDialogCallback(FacebookFragment.FetchPageTask task, Dialog dialog, ArrayList arrayList) {
        this.task = task;
        this.dialog = dialog;
        this.list = arrayList;
    }
}
