/*
 * Shows one hashtag set from the intent and lets the user copy it or pass it to another app. init
 * shows the set's name and tag text, plus a tag count. Each share button first copies the text
 * with copyToClipboard, then opens Facebook, Instagram or Twitter, or a share chooser. The copy
 * button copies only after an interstitial ad finishes. Back also runs through an interstitial
 * before finishing.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.R;

public class HashTagDetailActivity extends BaseActivity {
    public LinearLayout ll_copyTag;
    public LinearLayout ll_facebookSelect;
    public LinearLayout ll_insta;
    public LinearLayout ll_more;
    public LinearLayout ll_twitter;
    public String name;
    /**
     * Space-separated tag text from the "tag_detail" extra. It is displayed in tv_hashtagName, and
     * that view's text is what gets copied and shared.
     */
    public String tagDetail;
    public ImageView backIV;
    public TextView tv_name;
    public TextView tv_hashtagName;
    public TextView tv_totalTag;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashtag_name_detail);
        // Places a native banner ad in ad_view once the layout is set.
        AdManager.getInstance(this).showNativeBannerAd(HashTagDetailActivity.this,findViewById(R.id.ad_view));
    }

    public void bind() {
        this.tv_hashtagName = findViewById(R.id.tv_hashtagName);
        this.tv_name = findViewById(R.id.tv_name);
        this.tv_totalTag = findViewById(R.id.tv_totalTag);
        this.ll_insta = findViewById(R.id.ll_insta);
        this.ll_facebookSelect = findViewById(R.id.ll_facebookSelect);
        this.ll_twitter = findViewById(R.id.ll_twitter);
        this.ll_more = findViewById(R.id.ll_more);
        this.ll_copyTag = findViewById(R.id.ll_copyTag);
        this.backIV = findViewById(R.id.backIV);
    }

    public void init() {
        this.name = getIntent().getStringExtra("name");
        this.tagDetail = getIntent().getStringExtra("tag_detail");
        this.tv_hashtagName.setText(this.tagDetail);
        this.tv_name.setText(this.name);
        // Counts the pieces split on single spaces, so "#a #b #c" shows "3TAGS" with no space. A
        // doubled space adds an empty piece, so "#a  #b" counts 3.
        this.tv_totalTag.setText(String.valueOf(this.tagDetail.split(" ").length) + "TAGS");
    }

    public void initContext() {
    }

    public void initRetrofit() {
    }

    public void listener() {
        // All six views share onClick, which tells them apart by id.
        this.ll_insta.setOnClickListener(this);
        this.ll_more.setOnClickListener(this);
        this.ll_facebookSelect.setOnClickListener(this);
        this.ll_twitter.setOnClickListener(this);
        this.ll_copyTag.setOnClickListener(this);
        this.backIV.setOnClickListener(this);
    }

    
    public void onClick(View view) {
        int id = view.getId();
        boolean appInstalled;
        Intent intent;
        Uri data;
        String facebookUrl;
        switch (id) {
            case R.id.backIV:
                onBackPressed();
                return;


            case R.id.ll_copyTag:
                // The copy runs only inside onFinished, after the interstitial flow completes.
                AdManager.getInstance(this).showInterstitialAd(HashTagDetailActivity.this, new AdManager.AdFinishListener() {
                    @Override
                    public void onFinished() {
                        copyToClipboard();
                    }
                });




                break;

            case R.id.ll_facebookSelect:

                // The tags are copied first, so the user can paste them once Facebook opens.
                copyToClipboard();


                Context context = getApplicationContext();
                boolean facebookInstalled;
                try {
                    // getApplicationInfo throws NameNotFoundException when the package is absent;
                    // this serves as the install check.
                    context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                    facebookInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    facebookInstalled = false;
                }
                if (facebookInstalled) {
                    Toast.makeText(getApplicationContext(), "facebook app already installed", Toast.LENGTH_SHORT).show();
                    intent = new Intent("android.intent.action.VIEW");
                    facebookUrl = "https://www.facebook.com/";
                    try {
                        if (getPackageManager().getPackageInfo("com.facebook.orca", 0).versionCode >= 3002850) {
                            facebookUrl = "fb://facewebmodal/f?href=https://www.facebook.com/";
                        } else {
                            facebookUrl = "fb://page/YourPageName";
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    intent.setData(Uri.parse(facebookUrl));
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "facebook app not installing", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.ll_insta:

                // Copies before launching, as the other share buttons do.
                copyToClipboard();

                Context context3 = getApplicationContext();
                try {
                    context3.getPackageManager().getApplicationInfo("com.instagram.android", 0);
                    appInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    appInstalled = false;
                }
                if (appInstalled) {
                    data = Uri.parse("com.instagram.android");
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // activity, in which case nothing opens after the copy.
                    intent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    if (intent != null) {
                        intent.setAction("android.intent.action.VIEW");
                        // The intent's data is set to the package name parsed as a URI.
                        intent.setData(data);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(this, "Sorry, Instagram Apps Not Found", Toast.LENGTH_LONG).show();
                }
                break;


            case R.id.ll_more:

                copyToClipboard();

                // Plain-text share of the displayed tags through the system chooser, with no check
                // for installed apps.
                intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", this.tv_hashtagName.getText().toString());
                startActivity(Intent.createChooser(intent, "Share via"));
                break;


            case R.id.ll_twitter:

                copyToClipboard();

                Context context6 = getApplicationContext();
                try {
                    // This install check uses getPackageInfo. When the app is absent the tags are
                    // still copied, but nothing opens and no toast appears.
                    context6.getPackageManager().getPackageInfo("com.twitter.android", 0);
                    appInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    appInstalled = false;
                }
                if (appInstalled) {
                    try {
                        getPackageManager().getPackageInfo("com.twitter.android", 0);
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("twitter://user?user_id=USERID"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/PROFILENAME")));
                    }
                }

                break;
        }
    }

    /**
     * Copies the text shown in tv_hashtagName as plain text under the label "Label", then confirms
     * with a toast. Every share button calls it.
     */
    public void copyToClipboard() {


        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", tv_hashtagName.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getApplicationContext(), "Copied to Clipboard!", Toast.LENGTH_SHORT).show();

    }

    public void onBackPressed() {
        // Back waits for the backup interstitial and finishes only in its onFinished callback.
        AdManager.getInstance(this).showBackupInterstitialAd(HashTagDetailActivity.this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }
}
