/*
 * Shows the signed-in user's story tray as a vertical list, or a login panel when no session
 * cookie is stored. The cookie is read from the private "cookie" preferences under "instagram" in
 * both onViewCreated and onResume, and each calls loadStories when it is set, so the first show
 * can send two requests. loadStories queues a Volley request carrying the cookie.
 * StoryTrayListener parses the reply with Gson and binds a FollowerAdapter, while the error
 * listener maps each failure kind to a toast or to the login panel. Unchecking the switch by hand
 * clears the stored cookie and the WebView cookies.
 */
package app.status;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FollowerAdapter;
import app.models.InstaStoryResponse;
import app.splash.AdManager;
import app.util.StringHelper;

import com.dortanix.multimedia.videodlpro.Activity.InstaLoginActivity;
import com.dortanix.multimedia.videodlpro.InstaJsonData.VolleySingleton;
import com.dortanix.multimedia.videodlpro.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The suppression covers the raw ints passed below: 0 is VISIBLE for views and LENGTH_SHORT for
 * toasts, and 8 is GONE.
 */
@SuppressLint("WrongConstant")
public class InstaStoryFragment extends Fragment {
    public RelativeLayout loginButton;
    public RecyclerView recyclerView;
    public InstaStoryResponse storyResponse;
    public Switch storySwitch;
    public LinearLayout loginView;
    public ProgressBar progressBar;
    /**
     * Value sent as the Cookie header. Null means no stored session. It is read again from
     * preferences in onViewCreated, in onResume and after logout.
     */
    public String cookie;
    /**
     * Shared queue taken from VolleySingleton in onViewCreated. loadStories adds to it, so it must
     * be set before any load.
     */
    public RequestQueue requestQueue;

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_insta_allstory, viewGroup, false);
    }

    public final void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so on first show both methods read the cookie and
        // both may call loadStories.
        this.cookie = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("instagram", null);
        StringBuilder message = StringHelper.newBuilder("onResume: ");
        message.append(this.cookie != null);
        Log.e("TAG", message.toString());
        // Only null counts as logged out here. Unlike onViewCreated, a stored empty string still
        // shows the list and calls loadStories.
        if (this.cookie != null) {
            this.storySwitch.setChecked(true);
            this.recyclerView.setVisibility(0);
            this.loginView.setVisibility(8);
            loadStories();
            return;
        }
        this.storySwitch.setChecked(false);
        this.loginView.setVisibility(0);
        this.recyclerView.setVisibility(8);
    }

    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AdManager.getInstance(getActivity()).showNativeAd(getActivity(), view.findViewById(R.id.ad_view1));
        this.loginButton = view.findViewById(R.id.login);
        this.loginView = view.findViewById(R.id.llLoginView);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.storySwitch = view.findViewById(R.id.btn_instaStorySwitch);
        this.recyclerView = view.findViewById(R.id.recycleview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        this.requestQueue = VolleySingleton.getInstance(getActivity()).getRequestQueue();
        this.cookie = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("instagram", null);
        StringBuilder message = StringHelper.newBuilder("onViewCreated: ");
        message.append(this.cookie != null);
        Log.e("TAG", message.toString());
        String storedCookie = this.cookie;
        if (storedCookie == null || storedCookie.isEmpty()) {
            this.storySwitch.setChecked(false);
            this.loginView.setVisibility(0);
            this.recyclerView.setVisibility(8);
        } else {
            this.storySwitch.setChecked(true);
            this.recyclerView.setVisibility(0);
            this.loginView.setVisibility(8);
            loadStories();
        }
        this.storySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // isPressed filters out the setChecked calls made in onResume, onViewCreated and
                // the error listener. Only a user tap can log out or open the login screen.
                if (compoundButton.isPressed()) {
                    if (!isChecked) {
                        SharedPreferences.Editor editor = InstaStoryFragment.this.getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE).edit();
                        editor.remove("instagram");
                        // clear removes every key in the "cookie" preferences, not just
                        // "instagram". apply then writes the change asynchronously.
                        editor.clear();
                        editor.apply();
                        InstaStoryFragment.this.recyclerView.setVisibility(8);
                        InstaStoryFragment.this.loginView.setVisibility(0);
                        CookieManager.getInstance().removeAllCookie();
                        InstaStoryFragment fragment = InstaStoryFragment.this;
                        // Reading again after the clear sets cookie to null. That lets the next
                        // tap that checks the switch open the login screen.
                        fragment.cookie = fragment.getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("instagram", null);
                        StringBuilder message = StringHelper.newBuilder("onCheckedChanged: ");
                        message.append(InstaStoryFragment.this.cookie);
                        Log.e("TAG", message.toString());
                    } else if (InstaStoryFragment.this.cookie == null) {
                        InstaStoryFragment.this.startActivity(new Intent(InstaStoryFragment.this.getActivity(), InstaLoginActivity.class));
                        InstaStoryFragment.this.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                }
            }
        });
        this.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InstaStoryFragment.this.startActivity(new Intent(InstaStoryFragment.this.getActivity(), InstaLoginActivity.class));
                InstaStoryFragment.this.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    /**
     * Requests the story tray. The map built below carries the stored cookie, a fixed user-agent
     * and a JSON content type. Success goes to StoryTrayListener.
     */
    public final void loadStories() {
        // Both the success listener and the error listener hide the bar again.
        this.progressBar.setVisibility(0);
        JsonObjectRequest request = new JsonObjectRequest("https://i.instagram.com/api/v1/feed/reels_tray/", new StoryTrayListener(), new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                InstaStoryFragment.this.progressBar.setVisibility(8);
                // NoConnectionError is tested first because in Volley it extends NetworkError. The
                // NetworkError branch below would otherwise catch it too.
                if (!(volleyError instanceof NoConnectionError)) {
                    // Server, auth and parse failures are all treated as an ended session. The
                    // login panel shows, the switch is unchecked, and the login button is rebound
                    // to open the login screen without the slide animation set in onViewCreated.
                    if (volleyError instanceof ServerError) {
                        Toast.makeText(InstaStoryFragment.this.getActivity(), "ServerError: login", 0).show();
                        InstaStoryFragment.this.loginView.setVisibility(0);
                        InstaStoryFragment.this.storySwitch.setChecked(false);
                        // Setting a new click listener replaces the one from onViewCreated, and it
                        // stays in place for later taps.
                        InstaStoryFragment.this.loginButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                InstaStoryFragment.this.getActivity().startActivity(new Intent(InstaStoryFragment.this.getActivity(), InstaLoginActivity.class));
                            }
                        });
                    } else if (volleyError instanceof AuthFailureError) {
                        InstaStoryFragment.this.loginView.setVisibility(0);
                        InstaStoryFragment.this.storySwitch.setChecked(false);
                        InstaStoryFragment.this.loginButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                InstaStoryFragment.this.getActivity().startActivity(new Intent(InstaStoryFragment.this.getActivity(), InstaLoginActivity.class));
                            }
                        });
                    } else if (volleyError instanceof ParseError) {
                        InstaStoryFragment.this.loginView.setVisibility(0);
                        InstaStoryFragment.this.storySwitch.setChecked(false);
                        InstaStoryFragment.this.loginButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                InstaStoryFragment.this.getActivity().startActivity(new Intent(InstaStoryFragment.this.getActivity(), InstaLoginActivity.class));
                            }
                        });
                    } else if (volleyError instanceof NetworkError) {
                        Toast.makeText(InstaStoryFragment.this.getActivity(), "Network error", 0).show();
                    } else if (volleyError instanceof TimeoutError) {
                        Toast.makeText(InstaStoryFragment.this.getActivity(), "Oops. Timeout error due to slow network!", 0).show();
                    }
                } else {
                    Toast.makeText(InstaStoryFragment.this.getActivity(), "NetworkError", 0).show();
                }
            }
        }) {
            @Override
            public final Map<String, String> getHeaders() {
                // Volley calls getHeaders when the request is sent, so the cookie is read at that
                // moment, not when loadStories ran. A null cookie goes into the HashMap as a null
                // value.
                HashMap headers = new HashMap();
                headers.put("Cookie", InstaStoryFragment.this.cookie);
                headers.put("User-agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 12_3_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/15E148 Instagram 105.0.0.11.118 (iPhone11,8; iOS 12_3_1; en_US; en-US; scale=2.00; 828x1792; 165586599)");
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // The queue runs the request off the main thread and delivers either listener back on it,
        // so both can touch views.
        this.requestQueue.add(request);
    }

    // Handles the story tray response; exposes the fragment to the story adapter callbacks.
    public final class StoryTrayListener implements Response.Listener {
        public final InstaStoryFragment fragment = InstaStoryFragment.this;

        @Override
        public final void onResponse(Object response) {
            // The listener is untyped, so the JSONObject delivered by JsonObjectRequest arrives as
            // Object and is cast back.
            JSONObject json = (JSONObject) response;
            InstaStoryFragment.this.progressBar.setVisibility(8);
            try {
                // The JSONObject is turned back into text for Gson to map onto InstaStoryResponse.
                // On a JsonSyntaxException the method returns before the list is touched, and
                // storyResponse keeps its earlier value.
                InstaStoryFragment.this.storyResponse = new Gson().fromJson(json.toString(), InstaStoryResponse.class);
                Log.e("TAG", "onResponse:: " + InstaStoryFragment.this.storyResponse.getItems());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return;
            }
            // Each successful response builds a new adapter, which replaces the list from any
            // earlier load.
            FollowerAdapter followerAdapter = new FollowerAdapter(InstaStoryFragment.this.getActivity(), InstaStoryFragment.this.storyResponse.getItems(), new StoryAdapterCallback(this));
            InstaStoryFragment.this.recyclerView.setVisibility(0);
            InstaStoryFragment.this.recyclerView.setAdapter(followerAdapter);
            // An empty tray shows the login panel alongside the empty list, but the switch stays
            // checked.
            if (InstaStoryFragment.this.storyResponse.getItems().size() == 0) {
                InstaStoryFragment.this.loginView.setVisibility(0);
            }
        }
    }
}
