/*
 * Shows a list of story media URLs as swipeable pages and saves the page on screen to shared
 * storage. The list comes from the starting intent as "medialist", with a starting "position".
 * bind finds the views that init and listener then use, so bind must run first. The save button
 * asks for confirmation, then starts VideoDownloadTask when the URL's file name has a video type
 * and ImageDownloadTask otherwise. Each task shows the progressDialog field while it streams the
 * URL into a MediaStore entry on Android 10 and later, or into a file in a public folder before
 * that, and reports the outcome with a toast.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.adapters.InstaStoryPagerAdapter;
import app.splash.AdManager;
import app.ui.AlertDialogs;

import com.dortanix.multimedia.videodlpro.R;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import dialogs.LoadingDialogs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Objects;

@SuppressLint("WrongConstant")
public class InstaStoryFullViewActivity extends BaseActivity {
    /**
     * Written in doInBackground by either task and then read to name the saved file; both download
     * tasks share this one field.
     */
    String fileBaseName;
    /**
     * Index of the page to open first, taken from the intent extra, 0 when absent.
     */
    private int position;
    private ViewPager viewPager;
    /**
     * Replaced in init by the intent's list; page i shows mediaList.get(i), and a save reads the
     * URL at the current page.
     */
    private ArrayList<String> mediaList = new ArrayList<>();
    /**
     * Loading dialog of the running save; each task's onPreExecute replaces it and its
     * onPostExecute dismisses it.
     */
    private Dialog progressDialog;
    private ImageView downloadButton, backButton;
    private TextView pageCounter, totalCounter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_story_fullview);

        AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.ad_view));
    }

    @Override
    public void bind() {
        viewPager = findViewById(R.id.viewpager);
        totalCounter = findViewById(R.id.tv_total);
        pageCounter = findViewById(R.id.tv_selectImage);
        backButton = findViewById(R.id.iv_back);
        downloadButton = findViewById(R.id.iv_downloadStatus);
    }

    @Override
    public void init() {

        getIntent().getStringExtra("type");
        // The "medialist" extra is required here, as its size is read right after.
        mediaList = getIntent().getStringArrayListExtra("medialist");
        position = getIntent().getIntExtra("position", 0);

        // The counter is split over two views: pageCounter shows the 1-based index with a slash
        // and totalCounter shows the count, so position 2 of 5 URLs reads "3/" and "5".
        pageCounter.setText(String.valueOf(position + 1) + "/");
        totalCounter.setText(String.valueOf(mediaList.size()));
        Log.e("TAG", "instantiateItem :: " + mediaList.size());
        viewPager.setAdapter(new InstaStoryPagerAdapter(this, mediaList));

        // A limit equal to the list size keeps every page's view alive once built, so swiping back
        // does not rebuild it.
        viewPager.setOffscreenPageLimit(mediaList.size());
        // Set after the adapter, so the pager opens on the intent's position.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void initContext() {

    }

    @Override
    public void initRetrofit() {

    }

    @Override
    public void listener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the current index changes as pages move; the total set in init stays.
                pageCounter.setText(String.valueOf(position + 1) + "/");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the override below, so this button also waits for the ad before
                // closing.
                onBackPressed();
            }
        });


        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogs.show(InstaStoryFullViewActivity.this, getResources().getString(R.string.save), getResources().getString(R.string.save_image_message), getResources().getString(R.string.yes), getResources().getString(R.string.no), new AlertDialogs.AlertDialogListener() {
                    @Override
                    public void onNeutralClick(Dialog dialog) {

                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        // Saves the URL of the page on screen, not the one the activity opened on.
                        String url = mediaList.get(viewPager.getCurrentItem());
                        try {
                            URL parsedUrl = new URL(url);
                            String path = parsedUrl.getPath();
                            // getPath drops the query, so ".../v/abc.mp4?x=1" gives path
                            // "/v/abc.mp4" and fileName "abc.mp4". Only its extension decides
                            // the type below.
                            String fileName = (path.substring(path.lastIndexOf("/") + 1, path.length()));

                            Log.e("TAG", "onPositiveButtonClick: " + path);
                            Log.e("TAG", "onPositiveButtonClick str: " + fileName);

                            String mimeType = URLConnection.guessContentTypeFromName(fileName);

                            // Any type starting with "video" goes to the video task, and every
                            // other type goes to the image task.
                            // A name with no known extension has no type and is saved as an image.
                            if (mimeType != null && mimeType.startsWith("video")) {
                                new VideoDownloadTask().execute(url);
                            } else {
                                new ImageDownloadTask().execute(url);
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closing waits for the interstitial; finish runs from its callback, and
        // super.onBackPressed is not called.
        AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    /**
     * Downloads one URL and saves it as a JPEG image; the result string is null on success or the
     * error text on failure.
     */
    final class ImageDownloadTask extends AsyncTask<String, String, String> {
        FileOutputStream outputStream = null;
        String tempFileName = "";
        /**
         * Count from the last read; -1 ends the copy loop.
         */
        int bytesRead;

        ImageDownloadTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in the activity field so onPostExecute, on the UI thread, can dismiss it.
            progressDialog = LoadingDialogs.create(InstaStoryFullViewActivity.this);
            progressDialog.show();
        }

        public String doInBackground(String... urls) {
            // Only the timestamp part survives: the extension picked here is cut off below and the
            // saved name gets its own. For a URL ending in ".jpg" at time 1234, tempFileName is
            // "1234.jpg" and fileBaseName becomes "1234".
            tempFileName = System.currentTimeMillis() + (MimeTypeMap.getFileExtensionFromUrl(urls[0]).equals("mp4") ? ".mp4" : ".jpg");
            String fileName = new File(tempFileName).getName();

            int index = fileName.lastIndexOf(".");
            // The added dot always sits after at least one digit and before a three-letter
            // extension, so this check holds and fileBaseName is set.
            if (index > 0 && index < fileName.length() - 1) {
                fileBaseName = fileName.substring(0, index);
            }

            try {
                URL url = new URL(urls[0]);
                URLConnection connection = FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                // Used only for the progress percent in the copy loop; for example, 512 of 2048
                // bytes read gives 25.
                int fileSize = connection.getContentLength();

                // The bytes come from a second request opened from the URL; the connection above
                // only supplies the length.
                BufferedInputStream inputStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                byte[] buffer = new byte[1024];
                long totalBytesRead = 0;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //for Android 10
                    ContentResolver resolver = getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileBaseName + ".jpg");
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "VMate Video Downloader/Status");
                    // insert returns the new entry's Uri or null; a null Uri throws at
                    // requireNonNull and ends in the catch below.
                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    outputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(imageUri));
                    Objects.requireNonNull(outputStream);
                } else {
                    // Before Android 10 the file goes straight into the public Pictures folder,
                    // under the same subfolder the MediaStore path uses; mkdirs creates any
                    // missing parents.
                    File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "VMate Video Downloader/Status");
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    String filePath = directory.getAbsolutePath();
                    File file = new File(filePath, fileBaseName + ".jpg");
                    outputStream = new FileOutputStream(file);
                }

                // Copies 1024-byte chunks until read returns -1 at end of stream, writing only the
                // bytesRead bytes actually filled.
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    totalBytesRead += bytesRead;
                    publishProgress("" + (int) ((totalBytesRead * 100) / fileSize));
                    outputStream.write(buffer, 0, bytesRead);
                }

                // The streams are closed only on the success path, after flush pushes out buffered
                // data.
                outputStream.flush();
                outputStream.close();
                inputStream.close();

                return null;
            } catch (Exception e) {
                // A failed save returns the error's text, so onPostExecute can tell it from a
                // good one, which returns null.
                Log.e("Error: ", String.valueOf(e));
                return String.valueOf(e);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Runs on the UI thread after doInBackground; the dialog is dismissed for both
            // outcomes before the toast.
            progressDialog.dismiss();
            if (result == null) {
                Toast.makeText(InstaStoryFullViewActivity.this, "Story Save Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(InstaStoryFullViewActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same download as ImageDownloadTask, but saved as MP4 video under Movies; failures are
     * toasted from doInBackground itself and onPostExecute reports only success.
     */
    final class VideoDownloadTask extends AsyncTask<String, String, String> {
        FileOutputStream outputStream = null;
        String tempFileName = "";
        int bytesRead;

        VideoDownloadTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = LoadingDialogs.create(InstaStoryFullViewActivity.this);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            tempFileName = System.currentTimeMillis() + (MimeTypeMap.getFileExtensionFromUrl(urls[0]).equals("mp4") ? ".mp4" : ".jpg");
            String fileName = new File(tempFileName).getName();

            int index = fileName.lastIndexOf(".");
            if (index > 0 && index < fileName.length() - 1) {
                fileBaseName = fileName.substring(0, index);
            }

            try {
                URL url = new URL(urls[0]);
                URLConnection connection = FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                int fileSize = connection.getContentLength();

                BufferedInputStream inputStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                byte[] buffer = new byte[1024];
                long totalBytesRead = 0;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //for Android 10
                    ContentValues values = new ContentValues();
                    ContentResolver resolver = getContentResolver();
                    // Mirrors the image path under the Movies folder; DISPLAY_NAME here is the
                    // bare timestamp with no extension, unlike the image task.
                    values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + "VMate Video Downloader/Status");
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, fileBaseName);
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                    // DATE_ADDED is in seconds, so the milliseconds are divided by 1000.
                    values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                    Uri videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    outputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(videoUri));
                    Objects.requireNonNull(outputStream);
                } else {
                    // Before Android 10 the file is fileBaseName plus ".mp4" in the public Movies
                    // subfolder, created if missing.
                    File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + File.separator + "VMate Video Downloader/Status");
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    String filePath = directory.getAbsolutePath();
                    File file = new File(filePath, fileBaseName + ".mp4");
                    outputStream = new FileOutputStream(file);
                }

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    totalBytesRead += bytesRead;
                    publishProgress("" + (int) ((totalBytesRead * 100) / fileSize));
                    outputStream.write(buffer, 0, bytesRead);
                }

                outputStream.flush();
                outputStream.close();
                inputStream.close();

                return null;
            } catch (Exception e) {
                // Toasts must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A message-less exception (the NullPointerException of a failed insert)
                        // is shown by its name, as a toast needs text.
                        Toast.makeText(InstaStoryFullViewActivity.this, e.getMessage() != null ? e.getMessage() : String.valueOf(e), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Reached only after an exception; the non-null result keeps onPostExecute from
            // reporting a save.
            return "failed";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();
            // A failure already showed its own toast from doInBackground, so only success is
            // reported here.
            if (result == null) {
                Toast.makeText(InstaStoryFullViewActivity.this, "Story Save Successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
