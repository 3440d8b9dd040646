/*
 * Shows one user's story photos and videos in a three-column grid. The intent supplies the bucket
 * id, display name and profile picture URL, and init starts LoadStoriesTask. That task shows a
 * loading dialog and runs FetchStoriesCall on a single-thread executor, blocking until the call
 * returns. FetchStoriesCall posts a GraphQL form using the cookie string, fb_dtsg token, user id
 * and user agent held by FacebookCookieHelper. parseStories turns the reply's edges into
 * ShareImageModel items and hands each snapshot to the main thread through StoryAdapterUpdater,
 * which swaps in a new FacebookStoryMediaAdapter.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.jsoup.Connection;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FacebookStoryMediaAdapter;
import app.splash.AdManager;

import com.bumptech.glide.Glide;
import com.dortanix.multimedia.videodlpro.R;

import de.hdodenhof.circleimageview.CircleImageView;

import dialogs.LoadingDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.jsoup.Jsoup;
import models.ShareImageModel;

@SuppressLint("WrongConstant")
public class FacebookStoryViewActivity extends BaseActivity {
    public ImageView close;
    public CircleImageView iv_userProfile;
    public TextView tv_username;
    public RecyclerView rcv_facebookStory;
    /**
     * Story bucket id from the "id" extra; FetchStoriesCall sends it as both bucketID and
     * initialBucketID.
     */
    public String bucketId;
    public String name;
    public String dp;
    /**
     * Set in init before the task starts; FetchStoriesCall reads the cookie string, fb_dtsg, user
     * id and user agent from it, so it must exist before any fetch.
     */
    public helpers.FacebookCookieHelper cookieHelper;
    /**
     * Created and shown in onPreExecute and dismissed in onPostExecute, both on the main thread.
     */
    public Dialog loadingDialog;

    /**
     * The String argument passed to execute is not read; doInBackground takes the id from the
     * bucketId field. It always returns null, so onPostExecute only closes the dialog.
     */
    public class LoadStoriesTask extends AsyncTask<String, Void, String> {

        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog = LoadingDialogs.create(FacebookStoryViewActivity.this);
            loadingDialog.show();

        }

        public String doInBackground(String... ids) {

            String resp;
            try {


                // Blocks this background thread until the POST finishes. A null from
                // FetchStoriesCall and any thrown exception both become the literal "error".
                resp = Executors.newSingleThreadExecutor().submit(new FacebookStoryViewActivity.FetchStoriesCall(bucketId)).get();
                if (resp == null) {
                    resp = "error";
                }
            } catch (Exception e) {
                e.printStackTrace();
                resp = "error";
            }
            Log.i("post_data", resp);
            try {

                // For "error" or any non-JSON body, this constructor throws JSONException, which
                // is caught below. Nothing is parsed and the grid stays empty.
                JSONObject json = new JSONObject(resp);


                // Walks data.bucket.unified_stories.edges. Any missing key on that path also
                // throws JSONException, with the same empty result.
                parseStories(json.getJSONObject("data").getJSONObject("bucket").getJSONObject("unified_stories").getJSONArray("edges"));
            } catch (JSONException e) {
                Log.i("json_data", "error");
                e.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            loadingDialog.dismiss();
        }
    }

    /**
     * Performs one POST per call() and returns the raw response body, or null if anything throws.
     */
    public class FetchStoriesCall implements Callable<String> {
        public String id;

        public FetchStoriesCall(String bucketId) {
            this.id = bucketId;
        }

        public String call() {

            // Browser-style headers. The cookie header carries the saved session from
            // cookieHelper, and without it the request has no logged-in user.
            HashMap<String, String> headers = new HashMap<>();
            headers.put("accept", "*/*");
            headers.put("accept-language", "en-IN,en-US;q=0.9,en;q=0.8");
            headers.put("cache-control", "max-age=0");
            headers.put("content-type", "application/x-www-form-urlencoded");
            headers.put("origin", "https://www.facebook.com");
            headers.put("referer", "https://www.facebook.com");
            headers.put("sec-fetch-dest", "document");
            headers.put("sec-fetch-mode", "navigate");
            headers.put("sec-fetch-site", "same-origin");
            headers.put("sec-fetch-user", "?1");
            headers.put("upgrade-insecure-requests", "1");
            headers.put("cookie",cookieHelper.getCookieString());
            // The fb_dtsg token read from the helper is sent as a form field next to the session
            // cookie.
            String dtsg=cookieHelper.getFbDtsg();
            HashMap<String, String> formData = new HashMap<>();
            formData.put("fb_dtsg", dtsg);
            String e;
            e = "\"";
            // Builds the variables JSON by hand, with e as a double quote. For id 123 this gives
            // {"blur":20,"bucketID":"123","initialBucketID":"123","initialLoad":true,"scale":2,...}.
            // The id is inserted as is between the quotes.
            formData.put("variables", "{" + e + "blur" + e + ":20," + e + "bucketID" + e + ":" + e + this.id + e + "," + e + "initialBucketID" + e + ":" + e + this.id + e + "," + e + "initialLoad" + e + ":true," + e + "scale" + e + ":2,\"shouldEnableLiveInStories\":true,\"shouldEnableLiveInStoriesDropdown\":false,\"showSuggestedStickerReplies\":false}");
            formData.put("doc_id", "5377326785610945");
            // av carries the logged-in user id taken from the helper.
            formData.put("av", cookieHelper.getUser().userId);
            try {
                Connection request = Jsoup.connect("https://www.facebook.com/api/graphql/");
                request.userAgent(cookieHelper.userAgent);
                request.data(formData);
                request.headers(headers);
                // validate and set the request method before executing
                request.method(Connection.Method.POST);
                Connection.Response response = request.execute();
                // e is reused here to hold the response body that call() returns.
                e = response.body();

                Log.i("post_data", "data"+e);
                return e;
            } catch (Exception e2) {
                Log.i("post_error", e2.toString());
                e2.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Sets a new FacebookStoryMediaAdapter over storyItems on the grid; it touches views, so it must run on
     * the main thread.
     */
    public class StoryAdapterUpdater implements Runnable {

        public final ArrayList<ShareImageModel> storyItems;

        public StoryAdapterUpdater(ArrayList<ShareImageModel> arrayList) {
            this.storyItems = arrayList;

        }


        public void run() {
            // Each run builds a fresh adapter over its snapshot and replaces the previous one, so
            // the grid always shows the latest snapshot.
            storyAdapter = new FacebookStoryMediaAdapter(FacebookStoryViewActivity.this, storyItems, new StoryListener().new StoryClickListener());
            rcv_facebookStory.setAdapter(storyAdapter);
        }


    }

    // Click holder handed to the story grid; exposes the activity to the open listener
    public final class StoryListener {
        public final FacebookStoryViewActivity facebookStoryViewActivity = FacebookStoryViewActivity.this;

        /**
         * Passed to every new FacebookStoryMediaAdapter as its story listener.
         */
        public final class StoryClickListener implements FacebookStoryMediaAdapter.StoryListener {
            public final StoryListener storyListener = StoryListener.this;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_facebook_storyview);
        // Loads a native ad into the ad_view1 container as soon as the layout is set.
        AdManager.getInstance(this).showNativeAd(FacebookStoryViewActivity.this, findViewById(R.id.ad_view1));
    }

    @Override
    public void init() {
        // A missing extra yields null. For id, the null would then be sent inside the query
        // variables.
        bucketId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        dp = getIntent().getStringExtra("dp");
        cookieHelper = new helpers.FacebookCookieHelper(this);

        // Uses views assigned in bind, so bind must have run before init.
        Glide.with(this).load(dp).into(iv_userProfile);
        tv_username.setText(name);
        rcv_facebookStory.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts the fetch once the helper and the grid layout manager are ready.
        new LoadStoriesTask().execute(new String[]{bucketId});

    }


    @Override
    public void bind() {
        close = findViewById(R.id.close);
        iv_userProfile = findViewById(R.id.iv_userProfile);
        tv_username = findViewById(R.id.tv_username);
        rcv_facebookStory = findViewById(R.id.rcv_facebookStory);
    }

    @Override
    public void initContext() {
    }

    @Override
    public void initRetrofit() {
    }

    @Override
    public void listener() {
        // The close button is routed to onClick below.
        close.setOnClickListener(this);
    }

    public void onBackPressed() {
        // Back is delayed until the backup interstitial flow reports finished; only then is finish
        // called.
        AdManager.getInstance(this).showBackupInterstitialAd(FacebookStoryViewActivity.this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    /**
     * Replaced by each StoryAdapterUpdater run; holds the adapter currently on the grid.
     */
    public FacebookStoryMediaAdapter storyAdapter;

    /**
     * Called on the background thread. For each edge it reads node.attachments[0].media. Photo
     * adds image.uri, Video adds playable_url_quality_hd, and other typenames add nothing. An edge
     * missing any of these keys is logged and skipped. A snapshot is posted after every edge,
     * skipped or not, so three valid edges reset the grid three times, with 1, 2 and 3 items.
     */
    public void parseStories(JSONArray array) {
        ArrayList<ShareImageModel> items=new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {

                // Only the first attachment of each story node is read.
                JSONObject media=array.getJSONObject(i).getJSONObject("node").getJSONArray("attachments").getJSONObject(0).getJSONObject("media");
                ShareImageModel model;
                if(media.getString("__typename").equals("Photo")){

                    model=(new ShareImageModel(media.getJSONObject("image").getString("uri")));
                    items.add(model);

                }else {
                    if(media.getString("__typename").equals("Video")){

                        Log.i("json_data",media.getString("playable_url_quality_hd"));
                         model = (new ShareImageModel(media.getString("playable_url_quality_hd")));
                         items.add(model);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The adapter gets a copy, since this loop goes on adding to items.
            runOnUiThread(new StoryAdapterUpdater(new ArrayList<>(items)));

        }
    }

    @Override
    public void onClick(View view) {
        // Only the close button is handled; it takes the same ad-then-finish path as the back key.
        switch (view.getId()) {
            case R.id.close:
                onBackPressed();
        }
    }

}
