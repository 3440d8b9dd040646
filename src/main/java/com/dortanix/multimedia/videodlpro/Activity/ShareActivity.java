/*
 * Shows one saved image or video and lets the user share it or delete it. init reads the item from
 * the "path" extra, draws it with Glide and fills a one-row grid of five share targets. A tap on a
 * target reaches onItemClick, which maps the position to an app package and hands it to
 * shareToPackage. The path may be a plain file path or a content URI, and the delete and share
 * steps each check which it is. Leaving the screen waits for an ad callback before the activity
 * finishes.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.R;

import helpers.StringHelper;
import helpers.ShareTargetHelper;

import java.io.File;
import java.util.ArrayList;

import app.adapters.ShareAdapter;

import models.ShareTarget;

import app.ui.AlertDialogs;
import app.ui.MediaSaver;
import app.ui.RecyclerSpacingDecoration;

import app.splash.AdManager;

public class ShareActivity extends BaseActivity implements ShareAdapter.ShareOptionListener {
    public ImageView shareButton, deleteButton;
    public ImageView selectedImage;
    /**
     * Set to this in initContext; loadShareTargets passes it to ShareAdapter, so initContext must
     * run before init for the adapter to get a non-null value.
     */
    public ShareActivity activity;
    public RecyclerView shareList;
    /**
     * Path or content URI of the shown item; the empty default is replaced by the "path" extra in
     * init, and the delete and share steps read it.
     */
    public String filePath = "";
    public ArrayList<ShareTarget> shareItems;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.ad_view));
    }

    @Override
    public void bind() {
        this.shareButton = findViewById(R.id.ivShare);
        this.shareList = findViewById(R.id.rcvShare);
        this.selectedImage = findViewById(R.id.ivSelectedImages);
        CardView cvSelectedImages = findViewById(R.id.cvImages);
        this.deleteButton = findViewById(R.id.ivDelete);
    }

    @Override
    public void init() {
        this.filePath = getIntent().getStringExtra("path");

        if (getIntent().getBooleanExtra("IsForEdit", false)) {
            Uri.parse(this.filePath);
        } else {
            Uri.parse(this.filePath);
        }
        // Glide loads the string as given; setClipToOutline then lets the view's outline shape
        // clip the drawn image.
        com.bumptech.glide.Glide.with(this).load(this.filePath).into(this.selectedImage);
        selectedImage.invalidate();
        selectedImage.setClipToOutline(true);
        loadShareTargets();
    }

    @Override
    public void initContext() {
        this.activity = this;
    }

    @Override
    public void initRetrofit() {
    }

    @Override
    public void listener() {
        // The view bound as shareButton closes the screen through the ad-gated onBackPressed
        // rather than sharing.
        this.shareButton.setOnClickListener(view -> onBackPressed());
        // Deletion happens only after the user confirms in the dialog; the negative button just
        // dismisses it, and the neutral button does nothing.
        this.deleteButton.setOnClickListener(view -> AlertDialogs.show(ShareActivity.this, getResources().getString(R.string.delete), ShareActivity.this.getResources().getString(R.string.image_delete_message), ShareActivity.this.getResources().getString(R.string.yes), ShareActivity.this.getResources().getString(R.string.no), new AlertDialogs.AlertDialogListener() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                dialog.dismiss();
                try {
                    // A path that names a regular file is deleted from disk; the scan broadcast
                    // then lets the media store drop the removed entry.
                    if (new File(ShareActivity.this.filePath).isFile()) {
                        new File(ShareActivity.this.filePath).delete();
                        ShareActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(ShareActivity.this.filePath))));
                    }
                    // A saved DP comes as a MediaStore content URI; its row is deleted with the file.
                    if (ShareActivity.this.filePath.startsWith("content://")) {
                        ShareActivity.this.getContentResolver().delete(Uri.parse(ShareActivity.this.filePath), null, null);
                    }
                    // If a delete throws, control jumps to the empty catch and finish is skipped,
                    // so the screen stays open.
                    ShareActivity.this.finish();
                } catch (Exception unused) {
                }
            }

            @Override
            public void onNeutralClick(Dialog dialog) {
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                dialog.dismiss();
            }
        }));
    }

    /**
     * Adds five targets in the order Whatsapp, Facebook, Insta, Skype, More. onItemClick relies on
     * this order to map positions 0 to 4 to packages, so the two must change together. Five grid
     * columns put all targets on one row.
     */
    public void loadShareTargets() {
        this.shareItems = new ArrayList<>();

        ShareTargetHelper.addTarget("Whatsapp", R.drawable.ic_whatsapp, this.shareItems);
        ShareTargetHelper.addTarget("Facebook", R.drawable.ic_facebook2, this.shareItems);
        ShareTargetHelper.addTarget("Insta", R.drawable.ic_instagram2, this.shareItems);
        ShareTargetHelper.addTarget("Skype", R.drawable.ic_skype, this.shareItems);
        ShareTargetHelper.addTarget("More", R.drawable.ic_more, this.shareItems);
        this.shareList.setLayoutManager(new GridLayoutManager(this, 5));
        this.shareList.addItemDecoration(new RecyclerSpacingDecoration());
        this.shareList.setAdapter(new ShareAdapter(this.activity, this.shareItems, this));
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the ad callback, so the activity stays up until AdManager calls
        // onFinished.
        AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                ShareActivity.this.finish();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        String packageName;
        if (position == 0) {
            packageName = "com.whatsapp";
        } else if (position == 1) {
            packageName = "com.facebook.katana";
        } else if (position == 2) {
            packageName = "com.instagram.android";
        } else if (position == 3) {
            packageName = "com.skype.raider";
        } else if (position != 4) {
            return;
        } else {
            packageName = null;
        }
        shareToPackage(packageName);
    }

    public void shareToPackage(String packageName) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", getApplicationContext().getResources().getString(R.string.app_name));
        intent.setType(MediaSaver.isVideo(this.filePath) ? "video/*" : "image/*");
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        // The shared text ends with a Play Store link built from this app's package name.
        intent.putExtra("android.intent.extra.TEXT", StringHelper.startBuilder("Try this awesome ").append(getApplicationContext().getResources().getString(R.string.social_download_application)).append(" \n\n https://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
        // Lets the receiving app read the content URI put in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A plain file path goes out as a content URI of the app's FileProvider; a URI is sent as it is.
        intent.putExtra("android.intent.extra.STREAM", new File(this.filePath).isFile() ? FileProvider.getUriForFile(this, "com.dortanix.multimedia.videodlpro.provider", new File(this.filePath)) : Uri.parse(this.filePath));
        startActivity(Intent.createChooser(intent, "Share Image"));
        forwardAnim(this);
    }
}
