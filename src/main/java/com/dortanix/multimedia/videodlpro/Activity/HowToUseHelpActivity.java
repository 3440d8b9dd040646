/*
 * Shows a three-step how-to page for Instagram, Facebook or Twitter, with a banner and a native
 * ad. init reads the isFrom intent extra and picks one of three pairs of resource arrays, then
 * showSteps writes three step texts and loads two step images with Glide into the views that bind
 * found. The back button runs an interstitial before closing.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.R;

public class HowToUseHelpActivity extends BaseActivity {

    public ImageView backButton, stepImage1,stepImage2;
    public TextView stepText1, stepText2,stepText3;
    public String sourceApp;

    /**
     * Each platform has a pair of parallel arrays: two drawables for the two image views and three
     * string resources for the three text views.
     */
    public int[] instagramImages = new int[]{R.drawable.insta3,R.drawable.insta4};
    public int[] instagramTexts = new int[]{R.string.open_instagram,R.string.copy_link,R.string.open_app};
    public int[] facebookImages = new int[]{R.drawable.fb3,R.drawable.fb4};
    public int[] facebookTexts = new int[]{R.string.open_facebook,R.string.facebook_copy_link,R.string.open_app};
    public int[] twitterImages = new int[]{R.drawable.tw3,R.drawable.tw4};
    /**
     * The second Twitter step reuses the Facebook copy-link text.
     */
    public int[] twitterTexts = new int[]{R.string.open_twitter,R.string.facebook_copy_link,R.string.open_app};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use);
        AdManager.getInstance(this).showBannerAd(this,findViewById(R.id.ad_view));
        AdManager.getInstance(this).showNativeAd(this,findViewById(R.id.ad_view1));
    }

    /**
     * The caller must pass at least three text ids and two image ids, or the array reads throw an
     * ArrayIndexOutOfBoundsException.
     */
    public final void showSteps(int[] images, int[] text) {
        stepText1.setText(getResources().getString(text[0]));
        stepText2.setText(getResources().getString(text[1]));
        stepText3.setText(getResources().getString(text[2]));
        com.bumptech.glide.Glide.with(this).load(images[0])
                .into(stepImage1);
        com.bumptech.glide.Glide.with(this).load(images[1])
                .into(stepImage2);
    }

    @Override
    public final void initContext() {

    }


    @Override
    public final void bind() {
        stepImage1 = findViewById(R.id.im_howto3);
        stepImage2 = findViewById(R.id.im_howto4);
        stepText1 = findViewById(R.id.tvHowTo1);
        stepText2 = findViewById(R.id.tvHowTo3);
        stepText3 = findViewById(R.id.tvHowTo4);
        backButton = findViewById(R.id.img_back);

    }

    @Override
    public final void init() {
        sourceApp = getIntent().getStringExtra("isFrom");
        // Matching ignores case, so "Instagram" and "INSTAGRAM" both pick the Instagram steps; any
        // other value leaves the layout's default content in place.
        if (sourceApp.equalsIgnoreCase("instagram")){
            showSteps(instagramImages,instagramTexts);
        } else if (sourceApp.equalsIgnoreCase("facebook")){
            showSteps(facebookImages,facebookTexts);
        }
        else if (sourceApp.equalsIgnoreCase("twitter"))
            showSteps(twitterImages,twitterTexts);
    }

    @Override
    public final void listener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(HowToUseHelpActivity.this).showBackupInterstitialAd(HowToUseHelpActivity.this, () -> finish());
            }
        });
    }

    @Override
    public final void initRetrofit() {

    }
}
