package com.dortanix.multimedia.videodlpro.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.jsoup.Connection;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StoryAdapter2;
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

/**
 * Shows the stories of one bucket (the "id" extra) in a three-column grid, loaded through a
 * GraphQL request that uses the session held by FacebookCookieHelper.
 */
@SuppressLint("WrongConstant")
public class FacebookStoryViewActivity extends BaseActivity {
    public ImageView close;
    public CircleImageView iv_userProfile;
    public TextView tv_username;
    public RecyclerView rcv_facebookStory1;
    public String Id;
    public String name;
    public String dp;
    public helpers.FacebookCookieHelper cookieHelper;
    public Dialog dialogs;

    /**
     * Shows a loading dialog, fetches and parses on a background thread, then closes the dialog.
     * The returned string is unused; the grid is filled from parseStories.
     */
    public class LoadStoriesTask extends AsyncTask<String, Void, String> {

        public void onPreExecute() {
            super.onPreExecute();
            dialogs = LoadingDialogs.create(FacebookStoryViewActivity.this);
            dialogs.show();

        }

        public String doInBackground(String... strArr) {

            String resp;
            try {


                // get() blocks this background thread until the request returns. A null body
                // becomes "error", which is not JSON, so the parse below fails with a caught
                // JSONException instead of a null.
                resp = Executors.newSingleThreadExecutor().submit(new FacebookStoryViewActivity.FetchStoriesCall(Id)).get();
                if (resp == null) {
                    resp = "error";
                }
            } catch (Exception e) {
                e.printStackTrace();
                resp = "error";
            }
            Log.i("post_data", resp);
            try {

                JSONObject json = new JSONObject(resp);


                // The expected shape is data.bucket.unified_stories.edges. If any level is
                // missing, the exception is logged, parseStories is never called and the grid gets
                // no adapter.
                parseStories(json.getJSONObject("data").getJSONObject("bucket").getJSONObject("unified_stories").getJSONArray("edges"));
            } catch (JSONException e) {
                Log.i("json_data", "error");
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread whether or not loading succeeded, so the dialog always closes.
         */
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            dialogs.dismiss();
        }
    }

    /**
     * Posts the stories query and returns the response body, or null on any exception.
     */
    public class FetchStoriesCall implements Callable<String> {
        public String id;

        public FetchStoriesCall(String str) {
            this.id = str;
        }

        public String call() {

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("accept", "*/*");
            hashMap.put("accept-language", "en-IN,en-US;q=0.9,en;q=0.8");
            hashMap.put("cache-control", "max-age=0");
            hashMap.put("content-type", "application/x-www-form-urlencoded");
            hashMap.put("origin", "https://www.facebook.com");
            hashMap.put("referer", "https://www.facebook.com");
            hashMap.put("sec-fetch-dest", "document");
            hashMap.put("sec-fetch-mode", "navigate");
            hashMap.put("sec-fetch-site", "same-origin");
            hashMap.put("sec-fetch-user", "?1");
            hashMap.put("upgrade-insecure-requests", "1");
            // The cookie header, fb_dtsg and av are all read from the same cookieHelper, so they
            // belong to one session.
            hashMap.put("cookie",cookieHelper.getCookieString());
            String dtsg=cookieHelper.getFbDtsg();
            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("fb_dtsg", dtsg);
            String e;
            e = "\"";
            // The variables JSON is built by hand and id goes between quotes unescaped, so it must
            // hold no quote or backslash. For id 123 this gives
            // {"blur":20,"bucketID":"123","initialBucketID":"123",...}.
            hashMap2.put("variables", "{" + e + "blur" + e + ":20," + e + "bucketID" + e + ":" + e + this.id + e + "," + e + "initialBucketID" + e + ":" + e + this.id + e + "," + e + "initialLoad" + e + ":true," + e + "scale" + e + ":2,\"shouldEnableLiveInStories\":true,\"shouldEnableLiveInStoriesDropdown\":false,\"showSuggestedStickerReplies\":false}");
            hashMap2.put("doc_id", "5377326785610945");
            hashMap2.put("av", cookieHelper.getUser().userId);
            try {
                Connection request = Jsoup.connect("https://www.facebook.com/api/graphql/");
                request.userAgent(cookieHelper.userAgent);
                request.data(hashMap2);
                request.headers(hashMap);
                // validate and set the request method before executing
                request.method(Connection.Method.POST);
                Connection.Response response = request.execute();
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
     * Sets a new StoryAdapter2 over storyItems on the grid; it touches views, so it must run on
     * the main thread.
     */
    public class StoryAdapterUpdater implements Runnable {

        public final ArrayList<ShareImageModel> storyItems;

        public StoryAdapterUpdater(ArrayList<ShareImageModel> arrayList) {
            this.storyItems = arrayList;

        }


        public void run() {
            storyAdapter = new StoryAdapter2(FacebookStoryViewActivity.this, storyItems, new StoryListener().new StoryClickListener());
            rcv_facebookStory1.setAdapter(storyAdapter);
        }


    }

    // Click holder handed to the story grid; exposes the activity to the open listener
    public final class StoryListener {
        public final FacebookStoryViewActivity facebookStoryViewActivity = FacebookStoryViewActivity.this;

        public final class StoryClickListener implements StoryAdapter2.StoryListener {
            public final StoryListener storyListener = StoryListener.this;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_facebook_storyview);
        AdManager.getInstance(this).showNativeAd(FacebookStoryViewActivity.this, (LinearLayout) findViewById(R.id.ad_view1));
    }

    @Override
    public void init() {
        Id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        dp = getIntent().getStringExtra("dp");
        // Must exist before LoadStoriesTask starts, because FetchStoriesCall reads the cookie,
        // dtsg, profile and user agent from it.
        cookieHelper = new helpers.FacebookCookieHelper(this);

        // Uses views that are only assigned in bind(), so bind() must have run first.
        Glide.with(this).load(dp).into(iv_userProfile);
        tv_username.setText(name);
        rcv_facebookStory1.setLayoutManager(new GridLayoutManager(this, 3));
        new LoadStoriesTask().execute(new String[]{Id});

    }


    @Override
    public void bind() {
        close = (ImageView) findViewById(R.id.close);
        iv_userProfile = (CircleImageView) findViewById(R.id.iv_userProfile);
        tv_username = (TextView) findViewById(R.id.tv_username);
        TextView noItemView = (TextView) findViewById(R.id.noitem);
        rcv_facebookStory1 = (RecyclerView) findViewById(R.id.rcv_facebookStory);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.tv_storyProgressbar);
    }

    @Override
    public void initContext() {
    }

    @Override
    public void initRetrofit() {
    }

    @Override
    public void listener() {
        close.setOnClickListener(this);
    }

    public void onBackPressed() {
        // Closing waits until the backup interstitial finishes; super.onBackPressed is never
        // called.
        AdManager.getInstance(this).showBackupInterstitialAd(FacebookStoryViewActivity.this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    public StoryAdapter2 storyAdapter;

    /**
     * Only the first attachment's media of each edge is used. Photo gives image.uri, Video gives
     * playable_url_quality_hd, and any other type is skipped. An edge missing a field is skipped
     * by the catch and the loop goes on.
     */
    public void parseStories(JSONArray array) {
        ArrayList<ShareImageModel> items=new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {

                JSONObject data=array.getJSONObject(i).getJSONObject("node").getJSONArray("attachments").getJSONObject(0).getJSONObject("media");
                ShareImageModel model;
                if(data.getString("__typename").equals("Photo")){

                    model=(new ShareImageModel(data.getJSONObject("image").getString("uri")));
                    items.add(model);

                }else {
                    if(data.getString("__typename").equals("Video")){

                        Log.i("json_data",data.getString("playable_url_quality_hd"));
                         model = (new ShareImageModel(data.getString("playable_url_quality_hd")));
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
        switch (view.getId()) {
            case R.id.close:
                // Close goes through onBackPressed, so it shows the same ad first.
                onBackPressed();
        }
    }

}
