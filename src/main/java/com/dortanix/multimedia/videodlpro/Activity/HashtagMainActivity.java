/*
 * Shows a three-column grid of hashtag categories fetched from a remote API. initRetrofit builds
 * the ApiService in requestInterface and bind looks up the views, and init relies on both having
 * already run, because it shows a loading dialog and then queues the fetch. The reply callback
 * filters out categories with no hashtags and either fills the grid through a HashtagAdapter wired
 * to the listener field or shows the empty-state image. Taps on grid items go to a HashtagCallback
 * bound to this activity, and leaving the screen runs an interstitial before finish.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.ApiService;
import network.GsonProvider;

import app.adapters.HashtagAdapter;
import app.splash.AdManager;
import app.ui.RecyclerDividerDecoration;

import com.dortanix.multimedia.videodlpro.R;
import com.google.gson.Gson;

import dialogs.LoadingDialogs;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import models.HashtagData;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint("WrongConstant")
public class HashtagMainActivity extends BaseActivity {

    /**
     * Created in initRetrofit, and init calls it, so a null here means init ran before
     * initRetrofit.
     */
    public ApiService requestInterface;
    public RecyclerView rcv_hashtagData;
    /**
     * Replaced by the full reply list on each successful fetch; the adapter gets a filtered copy
     * instead.
     */
    public ArrayList<HashtagData.Hashtag> hashtagModelArrayList = new ArrayList<>();
    public HashtagAdapter hashtagAdapter;
    public ImageView backIV,iv_noData;
    public Dialog dialog;
    /**
     * Only the back icon is routed here, through listener(); clicks from other views fall through
     * with no effect.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backIV){
            onBackPressed();
        }
    }


    @Override
    public final void initContext() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashtag);
        AdManager.getInstance(this).showBannerAd(this,findViewById(R.id.ad_view));



    }

    @Override
    public final void initRetrofit() {

        // Reuses the shared Gson instance so this converter parses dates and fields the same way
        // as the app's other clients.
        final Gson gson = GsonProvider.gson;

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs whole request and response payloads, headers included, for every call
        // made through this client.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Reads and writes may take twice as long as connecting: 30 seconds to connect, then 60
        // seconds for each read or write.
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(interceptor);

        // The base URL can be overridden through the shared preferences
        SharedPreferences prefs = getSharedPreferences("draw_tattoos_shared_prefs", MODE_MULTI_PROCESS);
        // With no stored override the default address is used; Retrofit needs the base URL to end
        // in a slash or build throws.
        String baseUrl = prefs.getString("base_url", "https://api.service.example/");


        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        requestInterface = retrofit.create(ApiService.class);

    }

    @Override
    public final void bind() {

        rcv_hashtagData = findViewById(R.id.rcv_hashtagData);
        iv_noData = findViewById(R.id.iv_noData);
        backIV = findViewById(R.id.backIV);
    }

    @Override
    public final void init() {
        // Three columns, so for example seven categories lay out as rows of 3, 3 and 1.
        rcv_hashtagData.setLayoutManager(new GridLayoutManager(this, 3));
        rcv_hashtagData.addItemDecoration(new RecyclerDividerDecoration());
        dialog = LoadingDialogs.create(this);
        dialog.show();
        Log.e("TAG", "onResponse_body: fjygi8gy0o5p;jnopu0yj7[-lp'[,p" );
        // The call is asynchronous and Retrofit on Android delivers onResponse and onFailure on
        // the main thread, so the callbacks can touch views directly.
        requestInterface.getHashtagData().enqueue(new Callback<HashtagData>() {
            @Override
            public void onResponse(Call<HashtagData> call, Response<HashtagData> response) {
                // The dialog is closed first so that every outcome of the reply, including an
                // empty list, leaves the screen usable.
                dialog.dismiss();
                Log.e("TAG", "onResponse_body: " + response.body());
                HashtagData hashtagResponse = response.body();
                // A null body covers non-2xx replies and unparsable payloads; a body whose status
                // flag is false is handled the same way.
                if (hashtagResponse != null && hashtagResponse.isStatus()) {
                    hashtagModelArrayList = (ArrayList<HashtagData.Hashtag>) hashtagResponse.getData();

                    // Only categories that contain hashtags are shown
                    ArrayList<HashtagData.Hashtag> taggedHashtags = new ArrayList<>();
                    for (int i = 0; i < hashtagModelArrayList.size(); i++) {
                        HashtagData.Hashtag hashtag = hashtagModelArrayList.get(i);
                        // For example, categories holding 2, 0 and 5 hashtags yield a two-item
                        // list, and the empty one is dropped.
                        if (hashtag.getCategoryData().size() > 0) {
                            taggedHashtags.add(hashtag);
                        }
                    }
                    if (taggedHashtags.size() > 0){
                        rcv_hashtagData.setVisibility(View.VISIBLE);
                        hashtagAdapter = new HashtagAdapter(HashtagMainActivity.this, taggedHashtags,listener);
                        rcv_hashtagData.setAdapter(hashtagAdapter);
                        iv_noData.setVisibility(View.GONE);
                        // Returning early skips the empty-state branch below, so only one of grid
                        // and placeholder is visible.
                        return;
                    }
                    // Reached when every category was empty, or the list was empty: the grid is
                    // hidden and the no-data image shown instead.
                    rcv_hashtagData.setVisibility(View.GONE);
                    iv_noData.setVisibility(View.VISIBLE);
                } else {

                    Toast.makeText(HashtagMainActivity.this, "status false", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<HashtagData> call, Throwable t) {
                Log.e("HashtagActivity", "onFailure: " + t.getMessage());
                dialog.dismiss();
                Toast.makeText(HashtagMainActivity.this, "Hashtags could not be loaded", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public final void listener() {
        backIV.setOnClickListener(this);
    }
    /**
     * Created during field initialisation with this activity, and handed to each new
     * HashtagAdapter in the reply callback.
     */
    public HashtagAdapter.OnHashtagClickListener listener = new HashtagCallback(this){

    };
    @Override
    public final void onBackPressed() {
        // finish is deferred to the ad's completion callback, so the screen closes only after the
        // ad step ends.
        AdManager.getInstance(this).showBackupInterstitialAd(this, () -> finish());
    }

    /**
     * The screen as the category opener reads it.
     */
    public static class HashtagClickListener {
        /**
         * Gives the category opener access to this screen's public fields and context.
         */
        public final HashtagMainActivity hashtagMainActivity;

        public HashtagClickListener(HashtagMainActivity hashtagMainActivity) {
            this.hashtagMainActivity = hashtagMainActivity;
        }
    }

    /**
     * The adapter's listener: a tap on a group shows an interstitial, then opens its categories.
     */
    public static class HashtagCallback extends HashtagClickListener implements HashtagAdapter.OnHashtagClickListener {
        /**
         * Holds the same activity as the superclass field, under the name this subclass uses.
         */
        public final HashtagMainActivity activity;

        public HashtagCallback(HashtagMainActivity activity) {
            super(activity);
            this.activity = activity;
        }
    }
}
