/*
 * Shows a full-screen pager over a list of story items passed in as JSON, with a page counter and
 * a save button. init decodes the "facebookStoryList" extra and opens at the "position" extra. The
 * save dialog takes the current item's URL and starts VideoSaveTask or ImageSaveTask, depending on
 * the type guessed from the URL's file name. Both tasks show a loading dialog and stream the URL
 * into a new file, through MediaStore on API 29 and up or straight into a public folder below
 * that, then report the outcome with a toast. They share the activity's loadingDialog and fileName
 * fields, which each task sets before use, and leaving the screen goes through an interstitial ad.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.adapters.ShareImagePagerAdapter;
import app.splash.AdManager;
import app.ui.AlertDialogs;
import app.ui.StorageFolders;

import com.dortanix.multimedia.videodlpro.R;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;

import dialogs.LoadingDialogs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Objects;

import models.ShareImageModel;

/**
 * The suppression covers raw int constants passed where named ones are expected, such as the toast
 * duration 0.
 */
@SuppressLint("WrongConstant")
public class FacebookStoryFullViewActivity extends BaseActivity {

    public ImageView backButton;
    public TextView counterText, totalText;
    /**
     * Holds the base name of the file being saved, without extension. Either task's doInBackground
     * sets it, and it is read when the output is named.
     */
    public String fileName;
    /**
     * Created in a task's onPreExecute and dismissed in its onPostExecute.
     */
    public Dialog loadingDialog;

    /**
     * Downloads one URL into a JPEG under Pictures while a loading dialog is shown. The result is
     * null once the file is written, or the error's text when the download fails.
     */
    public class ImageSaveTask extends AsyncTask<java.lang.String, java.lang.String, java.lang.String> {

        /**
         * Holds the byte count of the latest read, which the loop adds to its running total.
         */
        public int bytesRead;
        public FileOutputStream fileOutputStream = null;
        /**
         * Holds the timestamp-plus-extension name from which fileName is cut.
         */
        public String generatedName = "";

        public ImageSaveTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before the download starts, so the dialog is up
            // for the whole transfer.
            FacebookStoryFullViewActivity.this.loadingDialog = LoadingDialogs.create(FacebookStoryFullViewActivity.this);
            FacebookStoryFullViewActivity.this.loadingDialog.show();
        }

        @Override
        public String doInBackground(String... urls) {
            // The name is the current time in milliseconds plus ".mp4" when the URL's extension is
            // mp4, or ".jpg" otherwise. In this task the extension only feeds the fileName cut
            // below, since the output is always named with ".jpg".
            this.generatedName = System.currentTimeMillis() + (MimeTypeMap.getFileExtensionFromUrl(urls[0]).equals("mp4") ? ".mp4" : ".jpg");
            String name = new File(this.generatedName).getName();
            int lastIndexOf = name.lastIndexOf(".");
            // The dot always follows at least one digit and precedes a three-letter extension, so
            // this test always passes. For "123.jpg", lastIndexOf is 3 and fileName becomes "123".
            if (lastIndexOf > 0 && lastIndexOf < name.length() - 1) {
                fileName = name.substring(0, lastIndexOf);
            }
            try {
                URL url = new URL(urls[0]);
                // The connection, wrapped by Firebase Performance, is used only for its content
                // length. The bytes themselves come from a second stream that openStream opens for
                // the same URL.
                URLConnection openConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                openConnection.connect();
                int contentLength = openConnection.getContentLength();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                // On API 29 and up the file is written through MediaStore into Pictures with a
                // relative path. Older versions create the folder under the public Pictures
                // directory and open a file there directly.
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentResolver contentResolver = FacebookStoryFullViewActivity.this.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", fileName + ".jpg");
                    contentValues.put("mime_type", "image/jpeg");
                    File appFolder = StorageFolders.instagramVideosDir;
                    contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "VMate Video Downloader/Status");
                    // insert creates the MediaStore entry and returns its content Uri, and
                    // openOutputStream then writes to that Uri.
                    Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // requireNonNull throws NullPointerException if the insert returned null. The
                    // catch below turns that into a log entry and the error's text as the result.
                    Objects.requireNonNull(insert);
                    OutputStream outputStream = contentResolver.openOutputStream(insert);
                    Objects.requireNonNull(outputStream);
                    fileOutputStream = (FileOutputStream) outputStream;
                } else {
                    File appFolder = StorageFolders.instagramVideosDir;
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "VMate Video Downloader/Status");
                    if (!file.exists()) {
                        // mkdirs creates any missing parent folders as well.
                        file.mkdirs();
                    }
                    File outputFile = new File(file.getAbsolutePath(), fileName + ".jpg");
                    fileOutputStream = new FileOutputStream(outputFile);
                }
                // Copies in 1024-byte chunks until read returns -1, which marks the end of the
                // stream.
                byte[] buffer = new byte[1024];
                long total = 0;
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    this.bytesRead = read;
                    if (read == -1) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        bufferedInputStream.close();
                        // Returning null is the success signal that onPostExecute checks.
                        return null;
                    }
                    total += (long) this.bytesRead;
                    // Progress is a whole percent, and 100 * total is computed as a long before
                    // dividing. For example, 50000 bytes of a 200000-byte content length gives 25.
                    publishProgress(new java.lang.String[]{"" + ((int) ((100 * total) / ((long) contentLength)))});
                    fileOutputStream.write(buffer, 0, this.bytesRead);
                }
            } catch (Exception e) {
                Log.e("Error: ", String.valueOf(e));
                // Any failure, from URL parsing to writing, ends here, and the exception's string
                // becomes the result shown to the user.
                return String.valueOf(e);
            }
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground, so dismissing the dialog and showing a
            // toast are allowed here.
            loadingDialog.dismiss();
            if (result == null) {
                Toast.makeText(FacebookStoryFullViewActivity.this, "Story Save Successfully", 0).show();
            } else {
                Toast.makeText(FacebookStoryFullViewActivity.this, result, 0).show();
            }
        }
    }

    /**
     * Follows the same download steps as ImageSaveTask but saves into Movies as video/mp4, and it
     * reports failure from its catch instead of through onPostExecute.
     */
    public class VideoSaveTask extends AsyncTask<String, String, String> {

        public int bytesRead;
        public FileOutputStream fileOutputStream = null;
        public String generatedName = "";

        public VideoSaveTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            FacebookStoryFullViewActivity.this.loadingDialog = LoadingDialogs.create(FacebookStoryFullViewActivity.this);
            FacebookStoryFullViewActivity.this.loadingDialog.show();
        }

        @Override
        public String doInBackground(String... urls) {
            this.generatedName = System.currentTimeMillis() + (MimeTypeMap.getFileExtensionFromUrl(urls[0]).equals("mp4") ? ".mp4" : ".jpg");
            String name = new File(this.generatedName).getName();
            int lastIndexOf = name.lastIndexOf(".");
            if (lastIndexOf > 0 && lastIndexOf < name.length() - 1) {
                fileName = name.substring(0, lastIndexOf);
            }
            try {
                URL url = new URL(urls[0]);
                URLConnection openConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                openConnection.connect();
                int contentLength = openConnection.getContentLength();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentValues contentValues = new ContentValues();
                    ContentResolver contentResolver = FacebookStoryFullViewActivity.this.getContentResolver();
                    File appFolder = StorageFolders.instagramVideosDir;
                    // On API 29 and up the MediaStore entry goes under Movies, with fileName as
                    // the display name and no extension. The older path below appends ".mp4".
                    contentValues.put("relative_path", Environment.DIRECTORY_MOVIES + File.separator + "VMate Video Downloader/Status");
                    contentValues.put("_display_name", fileName);
                    contentValues.put("mime_type", "video/mp4");
                    // date_added is in seconds, so the milliseconds are divided by 1000: 1234567
                    // ms gives 1234.
                    contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                    Uri insert = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                    Objects.requireNonNull(insert);
                    OutputStream outputStream = contentResolver.openOutputStream(insert);
                    Objects.requireNonNull(outputStream);
                    fileOutputStream = (FileOutputStream) outputStream;
                } else {
                    File appFolder = StorageFolders.instagramVideosDir;
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + File.separator + "VMate Video Downloader/Status");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File outputFile = new File(file.getAbsolutePath(), fileName + ".mp4");
                    fileOutputStream = new FileOutputStream(outputFile);
                }
                byte[] buffer = new byte[1024];
                long total = 0;
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    this.bytesRead = read;
                    if (read == -1) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        bufferedInputStream.close();
                        return null;
                    }
                    total += (long) this.bytesRead;
                    // Uses the same percent formula as ImageSaveTask.
                    publishProgress(new java.lang.String[]{"" + ((int) ((100 * total) / ((long) contentLength)))});
                    fileOutputStream.write(buffer, 0, this.bytesRead);
                }
            } catch (Exception e) {
                // A toast has to be shown from the main thread
                // A message-less exception (the NullPointerException of a failed insert) is shown
                // by its name, as a toast needs text.
                final String message = e.getMessage() != null ? e.getMessage() : String.valueOf(e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FacebookStoryFullViewActivity.this, message, 0).show();
                    }
                });
            }
            // Reached only after an exception; a normal finish returns from inside the loop.
            // The non-null result keeps onPostExecute from reporting a save.
            return "failed";
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            loadingDialog.dismiss();
            // Only success gets a toast here, since failures were already announced from the
            // catch.
            if (result == null) {
                Toast.makeText(FacebookStoryFullViewActivity.this, "Story Save Successfully", 0).show();
            }
        }
    }

    public ImageView saveButton;
    /**
     * Raw JSON of the story list, taken from the launching intent.
     */
    public String storyJson;
    /**
     * The page opened first, from the "position" extra; it is 0 when the extra is absent.
     */
    public int startPosition;
    /**
     * The decoded items; each page, and the save action, reads an item's url by pager index.
     */
    public List<ShareImageModel> stories;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_storyfullview);
        // Gets the ad manager before asking it for a banner in the ad_view container.
        AdManager.getInstance(this);
        LinearLayout adView = findViewById(R.id.ad_view);
        AdManager.showBannerAd(this, adView);
    }

    @Override
    public void bind() {
        this.counterText = findViewById(R.id.tv_selectImage);
        this.totalText = findViewById(R.id.tv_total);
        this.viewPager = findViewById(R.id.fb_viewPager);
        this.backButton = findViewById(R.id.iv_back);
        this.saveButton = findViewById(R.id.iv_fbStoryDownload);
    }

    @Override
    public void init() {
        this.storyJson = getIntent().getStringExtra("facebookStoryList");
        this.startPosition = getIntent().getIntExtra("position", 0);
        // StoryListTypeToken supplies the generic list type, which Gson needs in order to build
        // ShareImageModel items rather than plain maps.
        this.stories = new Gson().fromJson(this.storyJson, new StoryListTypeToken().getType());
        this.totalText.setText(String.valueOf(this.stories.size()));
        // The counter shows the position plus one, and the total sits in a separate view: a start
        // position of 2 out of 5 shows "3/" next to "5".
        this.counterText.setText(String.valueOf(this.startPosition + 1) + "/");
        this.viewPager.setAdapter(new ShareImagePagerAdapter(this, this.stories));
        // The limit equals the item count, so every page stays created.
        this.viewPager.setOffscreenPageLimit(this.stories.size());
        this.viewPager.setCurrentItem(this.startPosition);
    }

    @Override
    public void initRetrofit() {
    }

    @Override
    public void initContext() {
    }

    @Override
    public void listener() {
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the current number changes on a swipe; the total stays as init set it.
                counterText.setText(String.valueOf(position + 1) + "/");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving asks for confirmation first, and only the positive button starts a
                // download.
                AlertDialogs.show(FacebookStoryFullViewActivity.this, getResources().getString(R.string.save), getResources().getString(R.string.save_image_message), getResources().getString(R.string.yes), getResources().getString(R.string.no), new AlertDialogs.AlertDialogListener() {
                    @Override
                    public void onNeutralClick(Dialog dialog) {
                    }

                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        // The item saved is the one on the current page.
                        String storyUrl = stories.get(viewPager.getCurrentItem()).url;
                        String urlFileName = null;
                        try {
                            String path = new URL(storyUrl).getPath();
                            // The last path segment becomes the name whose extension picks the
                            // task; for example, the path "/v/clip.mp4" gives "clip.mp4". A
                            // MalformedURLException leaves the name null.
                            urlFileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                        } catch (MalformedURLException e) {
                        }
                        try {
                            Log.e("FacebookStoryFullViewAc", "isVideoCheck: " + urlFileName);
                        } catch (Exception unused) {
                            URLConnection.guessContentTypeFromName(urlFileName).startsWith("video");
                        }
                        // guessContentTypeFromName judges by the file name's extension. Video MIME
                        // types go to VideoSaveTask; everything else goes to ImageSaveTask.
                        // A name with no known extension has no type and is saved as an image.
                        if (String.valueOf(URLConnection.guessContentTypeFromName(urlFileName)).startsWith("video")) {
                            // Each press starts a new task instance, because an AsyncTask instance
                            // can be executed only once.
                            new VideoSaveTask().execute(new String[]{storyUrl});
                        } else {
                            new ImageSaveTask().execute(new String[]{storyUrl});
                        }
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The activity closes only from the backup interstitial's finish callback, whether back
        // was pressed with the key or the back icon.
        AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
            @Override
            public final void onFinished() {
                FacebookStoryFullViewActivity.this.finish();
            }
        });
    }
}
