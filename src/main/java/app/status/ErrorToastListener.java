package app.status;

import android.view.View;
import android.widget.Toast;

import v3.a_2;
import v3.i_2;
import v3.k_2;
import v3.n_2;
import v3.q_2;
import v3.s_2;
import v3.t_2;
import v3.u_2;

// Shows a toast for connection, network and timeout errors and asks for login on server, auth and parse errors
public final class ErrorToastListener implements q_2.a_2 {

    public final InstagramFragment fragment;

    @Override
    public void a(u_2 volleyError) {
        // The spinner and button are reset before any branch, so every error re-enables the
        // download button, including types no branch matches.
        this.fragment.spinnerLayout.setVisibility(View.GONE);
        this.fragment.downloadButton.setClickable(true);
        // Unlisted error types get no message. The instanceof order decides which branch a
        // subclass takes.
        if (volleyError instanceof k_2) {
            Toast.makeText(this.fragment.getActivity(), "NetworkError", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof s_2) {
            this.fragment.showLoginDialog();
        } else if (volleyError instanceof a_2) {
            this.fragment.showLoginDialog();
        } else if (volleyError instanceof n_2) {
            this.fragment.showLoginDialog();
        } else if (volleyError instanceof i_2) {
            Toast.makeText(this.fragment.getActivity(), "Network error", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof t_2) {
            Toast.makeText(this.fragment.getActivity(), "Oops. Slow internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public ErrorToastListener(InstagramFragment instagramFragment) {
        this.fragment = instagramFragment;
    }
}
