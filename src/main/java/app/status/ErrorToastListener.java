/*
 * Handles a failed request by hiding the fragment's spinner, making its download button clickable
 * again and then reacting to the error type.
 */
package app.status;

import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

// Shows a toast for connection, network and timeout errors and asks for login on server, auth and parse errors
public final class ErrorToastListener implements Response.ErrorListener {

    public final InstagramFragment fragment;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Reset for every error type, so the fragment can start another request.
        this.fragment.spinnerLayout.setVisibility(View.GONE);
        this.fragment.downloadButton.setClickable(true);
        // The order matters: in Volley, NoConnectionError is a subclass of NetworkError, so it
        // must be tested first to get its own toast instead of "Network error".
        if (volleyError instanceof NoConnectionError) {
            Toast.makeText(this.fragment.getActivity(), "NetworkError", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof ServerError) {
            this.fragment.showLoginDialog();
        } else if (volleyError instanceof AuthFailureError) {
            this.fragment.showLoginDialog();
        } else if (volleyError instanceof ParseError) {
            this.fragment.showLoginDialog();
        } else if (volleyError instanceof NetworkError) {
            Toast.makeText(this.fragment.getActivity(), "Network error", Toast.LENGTH_SHORT).show();
        } else if (volleyError instanceof TimeoutError) {
            Toast.makeText(this.fragment.getActivity(), "Oops. Slow internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public ErrorToastListener(InstagramFragment instagramFragment) {
        this.fragment = instagramFragment;
    }
}
