package app.status;

import android.util.Log;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

public final class CookieRequest extends JsonObjectRequest {

    public final InstagramFragment fragment;

    public CookieRequest(InstagramFragment storyFragment, String str, ResponseHandler storyResponseListener, ErrorToastListener errorToastListener) {
        super(str, storyResponseListener, errorToastListener);
        this.fragment = storyFragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", this.fragment.cookieFlag);
        Log.e("InstagramFragment", "getHeaders: " + headers);
        return headers;
    }
}
