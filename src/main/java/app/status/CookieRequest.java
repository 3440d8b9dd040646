/*
 * A Volley JSON request that sends the fragment's current cookie string as a header, passing the
 * parsed response to ResponseHandler and failures to ErrorToastListener.
 */
package app.status;

import android.util.Log;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

public final class CookieRequest extends JsonObjectRequest {

    public final InstagramFragment fragment;

    public CookieRequest(InstagramFragment fragment, String url, ResponseHandler responseHandler, ErrorToastListener errorToastListener) {
        super(url, responseHandler, errorToastListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Built anew on each call and without super's headers, so Cookie is the only header.
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", this.fragment.cookie);
        Log.e("InstagramFragment", "getHeaders: " + headers);
        return headers;
    }
}
