/*
 * Adds nothing to RecyclerView.ItemDecoration, so it leaves item offsets at zero and draws
 * nothing.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerSpacingDecoration extends RecyclerView.ItemDecoration {
}
