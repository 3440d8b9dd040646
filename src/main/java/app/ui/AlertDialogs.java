/*
 * Builds and shows a modal alert dialog from the dialog_alert layout with a title, a message and
 * up to two buttons. The caller's AlertDialogListener is kept in a static field. The
 * NegativeClickListener, PositiveClickListener and NeutralClickListener classes look it up when a
 * button is tapped. Those classes only forward the Dialog, so the listener decides whether to
 * dismiss it.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortanix.multimedia.videodlpro.R;

import java.util.Objects;

public final class AlertDialogs {
    /**
     * Shared with the three click listener classes, which read it at click time. Each show call
     * overwrites it, so taps reach whatever listener the latest call stored.
     */
    public static AlertDialogListener listener;

    public interface AlertDialogListener {
        void onNegativeClick(Dialog dialog);

        void onNeutralClick(Dialog dialog);

        void onPositiveClick(Dialog dialog);
    }

    /**
     * The context must be an Activity, because its window manager is used for the screen width;
     * otherwise the cast throws ClassCastException. Both labels must be non-null because equals is
     * called on them; an empty label hides that button.
     */
    public static void show(Context context, String title, String message, String positive, String negative, AlertDialogListener listener) {
        AlertDialogs.listener = listener;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert);
        // Back presses and outside touches can't close the dialog, so it stays open until a
        // listener callback dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The width is the screen width less 100 px, e.g. 1080 becomes 980.
        Objects.requireNonNull(dialog.getWindow()).setLayout(displayMetrics.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background leaves only the layout's own views visible instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView textViewNo = dialog.findViewById(R.id.tvNo);
        TextView textViewYes = dialog.findViewById(R.id.tvYes);
        TextView textViewNeutral = dialog.findViewById(R.id.tvNeutral);
        TextView textViewTitle = dialog.findViewById(R.id.tvTitle);
        TextView textViewMessage = dialog.findViewById(R.id.tvMessage);
        LinearLayout llAds = dialog.findViewById(R.id.llAds);
        // The ad container in the shared layout is always hidden in this dialog.
        llAds.setVisibility(View.GONE);

        textViewTitle.setText(title);
        textViewMessage.setText(message);
        textViewNo.setText(negative);
        textViewYes.setText(positive);
        textViewNeutral.setText("");
        if (positive.equals("")) {
            textViewYes.setVisibility(View.GONE);
        } else {
            textViewYes.setVisibility(View.VISIBLE);
        }
        if (negative.equals("")) {
            textViewNo.setVisibility(View.GONE);
        } else {
            textViewNo.setVisibility(View.VISIBLE);
        }
        // The neutral button is always hidden with empty text, even though a click listener is
        // still attached below.
        textViewNeutral.setVisibility(View.GONE);
        textViewNo.setOnClickListener(new NegativeClickListener(dialog));
        textViewYes.setOnClickListener(new PositiveClickListener(dialog));
        textViewNeutral.setOnClickListener(new NeutralClickListener(dialog));
        dialog.show();
    }
}
