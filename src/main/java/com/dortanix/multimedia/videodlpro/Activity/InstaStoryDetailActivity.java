/*
 * Lists the current Instagram stories of one user in a three-column grid. init takes the username,
 * user id and profile picture URL from the intent, shows the header, and reads the session cookie
 * that InstaLoginActivity saved. It then queues a Volley request for that user's reel media,
 * sending the cookie and a mobile-app user agent as headers. A successful reply is parsed with
 * Gson into FinalJsonPrivate, turned into a URL list by StoryUrlList and given to a
 * StoryListAdapter; any error hides the progress bar and shows a toast.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StoryListAdapter;
import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.InstaJsonData.FinalJsonPrivate;
import com.dortanix.multimedia.videodlpro.InstaJsonData.StoryUrlList;
import com.dortanix.multimedia.videodlpro.InstaJsonData.VolleySingleton;
import com.dortanix.multimedia.videodlpro.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

@SuppressLint("WrongConstant")
public class InstaStoryDetailActivity extends BaseActivity {

    public RecyclerView storyRecyclerView;
    public RequestQueue requestQueue;
    /**
     * cookie comes from preferences and the other three from intent extras, all set in init before
     * the request is built.
     */
    public String cookie,userId,username,profileUrl;
    public FinalJsonPrivate storyData;
    public CircleImageView profileImage;
    public TextView usernameText;
    public ProgressBar progressBar;
    public ImageView backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_detail);
        AdManager.getInstance(this).showNativeAd(this,findViewById(R.id.ad_view1));
    }

    @Override
    public final void initContext() {

    }

    @Override
    public final void initRetrofit() {

    }
    @Override
    public void onClick(View view){

    }

    @Override
    public final void bind() {
        profileImage = findViewById(R.id.profile_image);
        usernameText = findViewById(R.id.username);
        storyRecyclerView = findViewById(R.id.recycleview);
        backButton = findViewById(R.id.backIV);
        progressBar = findViewById(R.id.tv_storyProgressbar);
    }

    @Override
    public final void init() {

        // A single shared queue keeps this screen's requests on the same Volley dispatcher as the
        // rest of the app.
        requestQueue = VolleySingleton.getInstance(this).getRequestQueue();
        // Null when no login has been saved yet; the request is still sent, with that null value
        // as its Cookie header.
        cookie = getSharedPreferences("cookie", MODE_PRIVATE).getString("instagram", null);
        progressBar.setVisibility(View.VISIBLE);

        username = getIntent().getStringExtra("username");
        userId = getIntent().getStringExtra("id");
        profileUrl = getIntent().getStringExtra("pro_url");
        Log.e("StoryDetailActivity", "profile_url: "+profileUrl);

        // The placeholder shows while the picture loads and stays if the URL is missing or the
        // load fails.
        Glide.with(this).load(profileUrl)
                .placeholder(R.drawable.ic_profile_pic)
                .centerCrop()
                .into(profileImage);
        usernameText.setText(username);
        storyRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // The user id goes straight into the path, so a null id extra produces a URL containing
        // the text "null".
        requestQueue.add(new JsonObjectRequest("https://i.instagram.com/api/v1/feed/user/" + userId + "/reel_media/", new StoryResponseListener() {
            @Override
            public void onResponse(Object result) {
                // The listener is a raw Response.Listener, so the reply arrives as Object and is
                // cast back to the JSONObject Volley produced.
                JSONObject response = (JSONObject) result;
                progressBar.setVisibility(View.GONE);

                Gson gson = new GsonBuilder().create();
                // The JSONObject is turned back into text so that Gson can map it onto the typed
                // story model.
                storyData = gson.fromJson(String.valueOf(response), FinalJsonPrivate.class);

                StoryUrlList storyUrlList = new StoryUrlList(storyData);
                ArrayList<String> urlList = storyUrlList.getUrlList();

                // Inside this anonymous class, this is the StoryResponseListener, which holds the
                // outer activity for the tap handler.
                storyRecyclerView.setAdapter(new StoryListAdapter(InstaStoryDetailActivity.this, urlList, new InstaStoryDetailListener(this)));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hiding the progress bar on both paths keeps it from spinning forever after a
                // failed request.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(InstaStoryDetailActivity.this, "try after some minute", Toast.LENGTH_SHORT).show();
            }
        }) {
            // The story feed needs the login cookie and a mobile app user agent
            @Override
            public final Map<String, String> getHeaders() {
                // Volley calls this when it builds the network request, so the cookie value read
                // in init is the one sent.
                HashMap<String, String> headers = new HashMap();
                headers.put("Cookie", cookie);
                headers.put("User-agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 12_3_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/15E148 Instagram 105.0.0.11.118 (iPhone11,8; iOS 12_3_1; en_US; en-US; scale=2.00; 828x1792; 165586599");
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        });
    }

    @Override
    public final void listener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    @Override
    public final void onBackPressed() {
        // finish runs only from the ad callback, so the screen closes once the interstitial step
        // is done.
        AdManager.getInstance(this).showBackupInterstitialAd(this, () -> finish());
    }

    // The story reply listener; InstaStoryDetailListener hands it on so a tap can reach this screen.
    public abstract class StoryResponseListener implements Response.Listener {
        /**
         * Captures the enclosing activity so that code holding only the listener can still reach
         * this screen.
         */
        public final InstaStoryDetailActivity instaStoryDetailActivity = InstaStoryDetailActivity.this;
    }
}
