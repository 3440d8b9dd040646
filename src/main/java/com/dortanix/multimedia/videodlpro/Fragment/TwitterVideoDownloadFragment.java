/*
 * Implements a screen that takes a tweet link, asks a remote media API for that tweet's media,
 * downloads one item to shared storage and shows saved downloads in a three-column grid. A tap on
 * the download button runs getVideoUrl, which checks the host and gets the id from getTweetId,
 * then calls callTwitterApi. Its Retrofit callback starts either ImageDownloadTask or
 * VideoDownloadTask on the chosen media URL. Each task streams the bytes in the background while
 * the shared progress dialog is shown, then records a row through the downloadFile field and
 * insertDownloadFile and rebuilds the grid from the SQLite table. onViewCreated must run first,
 * because it sets the views, the database helper and the adapter that the tasks later use.
 */
package com.dortanix.multimedia.videodlpro.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadTwitterFile;
import com.dortanix.multimedia.videodlpro.DbSqlite.SqliteDatabaseHelper;
import com.dortanix.multimedia.videodlpro.R;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import com.dortanix.multimedia.videodlpro.KK.MyApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.adapters.DownloadAdapter;

import app.ui.NetworkChecker;
import app.ui.StorageFolders;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.splash.AdManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import models.TwitterResponse;

import network.ApiService;
import network.GsonProvider;

/**
 * The lint suppression applies to the whole class, including both download tasks.
 */
@SuppressLint({"WrongConstant"})
public class TwitterVideoDownloadFragment extends Fragment {
    // Set by onResponse to the URL of the media item picked for download; each response overwrites
    // it.
    public String mediaUrl;
    public DownloadAdapter adapter;
    public ImageView btnpaste;
    public ConstraintLayout cl_spinkit;
    public ImageView cv_download;
    // Progress dialog shared by both tasks: null means no dialog exists. onPreExecute creates it
    // if needed and onPostExecute dismisses it and sets it back to null.
    public Dialog dialog;
    // Set in onPostExecute and read by insertDownloadFile there.
    public DownloadTwitterFile downloadFile;
    // Base name without extension, taken from the timestamp file name in doInBackground and used
    // as the saved item's display or file name.
    public String downloadFileName;
    public EditText enterUrl;
    public ImageView iv_clean;
    public ImageView iv_noDataFound;
    public LinearLayout ll_yourDownload;
    public ProgressBar progressBar;
    // Bar inside the dialog, looked up again by each onPreExecute because the dialog may have been
    // rebuilt.
    public ProgressBar progressDownload;
    public RecyclerView yourDownloadList;
    // Created in onViewCreated; insertDownloadFile and both onPostExecute methods depend on it
    // being set.
    public SqliteDatabaseHelper sqliteDatabaseHelper;
    public TextView tv_seeAllDownloadFile;
    // Rows from the database in reversed order; replaced by each refresh rather than changed in
    // place.
    public List<DownloadTwitterFile> twitterFileList = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_twitter_video_download, viewGroup, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The helper gets the application context, which outlives the hosting activity.
        Context applicationContext = MyApplication.instance.getApplicationContext();
        this.sqliteDatabaseHelper = new SqliteDatabaseHelper(applicationContext);
        // Loads a native ad into the ad_view1 container of this layout.
        AdManager.getInstance(getActivity()).showNativeAd(getActivity(), view.findViewById(R.id.ad_view1));
        this.enterUrl = view.findViewById(R.id.enterUrl);
        this.iv_clean = view.findViewById(R.id.iv_clean);
        this.btnpaste = view.findViewById(R.id.btnpaste);
        this.cv_download = view.findViewById(R.id.cv_download);
        this.yourDownloadList = view.findViewById(R.id.rcv_yourFacebookDownload);
        this.cl_spinkit = view.findViewById(R.id.cl_spinkit);
        this.progressBar = view.findViewById(R.id.spin_kit);
        this.ll_yourDownload = view.findViewById(R.id.ll_yourDownload);
        this.iv_noDataFound = view.findViewById(R.id.iv_noDataFound);
        this.tv_seeAllDownloadFile = view.findViewById(R.id.tv_seeAllDownloadFile);
        this.btnpaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) TwitterVideoDownloadFragment.this.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the first clip item is read, and its text is pasted only when the whole
                // string matches Patterns.WEB_URL, so a sentence with a link inside it leaves the
                // field unchanged.
                if (clipboardManager != null && clipboardManager.getPrimaryClip() != null) {
                    CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (text != null) {
                        String clipText = text.toString();
                        if (Patterns.WEB_URL.matcher(clipText).matches()) {
                            TwitterVideoDownloadFragment.this.enterUrl.setText(clipText);
                        }
                    }
                }
            }
        });
        this.cv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = TwitterVideoDownloadFragment.this.enterUrl.getText().toString();
                // The "twitter" test is a case-sensitive substring check anywhere in the text;
                // getVideoUrl then checks the parsed host.
                if (link.equals("")) {
                    Toast.makeText(TwitterVideoDownloadFragment.this.getActivity(), TwitterVideoDownloadFragment.this.getActivity().getResources().getString(R.string.enter_url), Toast.LENGTH_SHORT).show();
                } else if (link.contains("twitter")) {
                    TwitterVideoDownloadFragment.this.getVideoUrl();
                } else {
                    Toast.makeText(TwitterVideoDownloadFragment.this.getActivity(), TwitterVideoDownloadFragment.this.getResources().getString(R.string.enter_valid_twitter_url), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Paste a copied link automatically shortly after the view is shown
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // performClick runs the paste listener as if tapped, so the same WEB_URL rule
                // decides whether anything is pasted.
                TwitterVideoDownloadFragment.this.btnpaste.performClick();
            }
        }, 1000L);
        // Drop database entries whose files no longer exist
        Iterator<DownloadTwitterFile> it = this.sqliteDatabaseHelper.getAllTwitterDownloadFile().iterator();
        // Deletes by filePath, so every row sharing a missing path goes in one delete call; the
        // list being iterated is a separate copy, not the table.
        while (it.hasNext()) {
            String filePath = it.next().filePath;
            if (!new File(filePath).exists()) {
                this.sqliteDatabaseHelper.getWritableDatabase().delete("TwitterDownloadFile", "filePath=?", new String[]{filePath});
            }
        }
        // Read again after the deletions so the grid and the empty-state image reflect only files
        // that still exist.
        this.twitterFileList = this.sqliteDatabaseHelper.getAllTwitterDownloadFile();
        if (this.twitterFileList.size() > 0) {
            this.ll_yourDownload.setVisibility(View.VISIBLE);
            this.iv_noDataFound.setVisibility(View.GONE);
        } else {
            this.ll_yourDownload.setVisibility(View.GONE);
            this.iv_noDataFound.setVisibility(View.VISIBLE);
        }
        // Reversed so the last row the helper returns appears first in the grid.
        Collections.reverse(this.twitterFileList);
        this.yourDownloadList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // A tap shows the interstitial, then opens the share screen at that position.
        this.adapter = new DownloadAdapter(getActivity(), this.twitterFileList, new ItemClickListener());
        this.yourDownloadList.setAdapter(this.adapter);
        this.tv_seeAllDownloadFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an implicit broadcast with the action TwitterSeeAll; this fragment does
                // nothing else for that tap.
                TwitterVideoDownloadFragment.this.getActivity().sendBroadcast(new Intent("TwitterSeeAll"));
            }
        });
        this.iv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwitterVideoDownloadFragment.this.enterUrl.getText().clear();
            }
        });
    }

    // Listener of the "your downloads" grid. OpenShareActivityCallback reads the fragment from it
    // once the ad finishes.
    public final class ItemClickListener implements DownloadAdapter.Listener {
        public final TwitterVideoDownloadFragment fragment = TwitterVideoDownloadFragment.this;

        @Override
        public void onClick(int position) {
            // position indexes the adapter's list, which is in the reversed order built above.
            AdManager.getInstance(fragment.getActivity()).showInterstitialAd(fragment.getActivity(), new OpenShareActivityCallback(this, position));
        }
    }

    // Validates the typed link and starts the API request; every failure here ends in a toast, a
    // log entry or nothing visible, never in an exception.
    private void getVideoUrl() {
        try {
            // new URL throws for text with no scheme, such as twitter.com/a/status/1, and that
            // ends in the outer catch with only a stack trace; hosts such as mobile.twitter.com
            // pass the contains test.
            if (new URL(this.enterUrl.getText().toString()).getHost().contains("twitter.com")) {
                Long tweetId = getTweetId(this.enterUrl.getText().toString());
                // A link without a numeric sixth segment returns silently; getTweetId has already
                // logged the reason.
                if (tweetId == null) {
                    return;
                }
                String tweetIdText = String.valueOf(tweetId);
                try {
                    // The request is only sent when the connectivity check passes; otherwise a
                    // no-internet toast is shown.
                    if (!NetworkChecker.checkConnectivity(getActivity())) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
                    } else {
                        callTwitterApi(tweetIdText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends the tweet id to the media API and, from the response, starts one image or video
    // download task; the spinner layout covers the wait.
    public final void callTwitterApi(String tweetId) {
        this.cl_spinkit.setVisibility(View.VISIBLE);
        // A new OkHttp client is built for each call with a 30 s connect and 60 s read and write
        // timeouts; the BODY logging level writes whole request and response bodies to the log.
        // getTweetMedia receives the full endpoint URL along with the id, and Retrofit delivers
        // both callbacks on the main thread, so they can touch views.
        new Retrofit.Builder().baseUrl("https://media-api.example/fetch/v2/").client(new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)).build()).addConverterFactory(GsonConverterFactory.create(GsonProvider.gson)).build().create(ApiService.class).getTweetMedia("https://media-api.example/fetch/v2/index.php", tweetId).enqueue(new Callback<TwitterResponse>() {
            @Override
            public void onFailure(Call<TwitterResponse> call, Throwable t) {
                TwitterVideoDownloadFragment.this.cl_spinkit.setVisibility(View.GONE);
                // A network failure only hides the spinner and logs; the user sees no message.
                Log.e("TAG", "onFailure: " + t.getMessage());
            }

            @Override
            public void onResponse(Call<TwitterResponse> call, Response<TwitterResponse> response) {
                TwitterVideoDownloadFragment.this.cl_spinkit.setVisibility(View.GONE);
                // body() is null for a non-success HTTP code, which makes the next line throw and
                // lands in the catch below.
                TwitterResponse body = response.body();
                try {
                    TwitterVideoDownloadFragment.this.mediaUrl = body.getMedia().get(0).getUrl();
                    // Only the first item's type decides the branch: when it is "image", only that
                    // first URL is downloaded.
                    if (body.getMedia().get(0).getType().equals("image")) {
                        new ImageDownloadTask().execute(TwitterVideoDownloadFragment.this.mediaUrl);
                        TwitterVideoDownloadFragment.this.enterUrl.setText("");
                        return;
                    }
                    // Otherwise the last item is taken: with three entries whose first is not an
                    // image, index 2 is downloaded.
                    TwitterVideoDownloadFragment.this.mediaUrl = body.getMedia().get(body.getMedia().size() - 1).getUrl();
                    new VideoDownloadTask().execute(TwitterVideoDownloadFragment.this.mediaUrl);
                    TwitterVideoDownloadFragment.this.enterUrl.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(TwitterVideoDownloadFragment.this.getActivity(), TwitterVideoDownloadFragment.this.getResources().getString(R.string.no_media_on_tweet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // The tweet id is the sixth path segment of the link, without any query string
    public final Long getTweetId(String link) {
        try {
            return Long.valueOf(Long.parseLong(link.split("\\/")[5].split("\\?")[0]));
        } catch (Exception e) {
            Log.d("TAG", "getTweetId: " + e.getLocalizedMessage());
            return null;
        }
    }

    // Records downloadFile's row before the grid re-reads the table, so the new download is listed.
    public final void insertDownloadFile() {
        // Precondition: downloadFile must already be set, as onPostExecute does just before
        // calling this.
        ContentValues contentValues = new ContentValues();
        contentValues.put("fileName", this.downloadFile.fileName);
        contentValues.put("filePath", this.downloadFile.filePath);
        // SQLiteDatabase.insert returns the new row id, or -1 on error; the result is not used.
        this.sqliteDatabaseHelper.getWritableDatabase().insert("TwitterDownloadFile", null, contentValues);
    }

    // Downloads one URL given as the first parameter while a shared progress dialog is shown.
    // Progress values are percent strings. The result is the row's path, or null when it failed.
    // When it succeeds, it records a row and refreshes the grid.
    public final class VideoDownloadTask extends AsyncTask<String, String, String> {
        public String fileName = "";
        public String filePath = "";
        /**
         * Stream for the saved item, either a MediaStore entry or a plain file, depending on the
         * Android version.
         */
        public FileOutputStream outputStream = null;
        /**
         * Count from the last read; -1 marks the end of the stream.
         */
        public int bytesRead;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is built only when none exists, so a task started while another is
            // running reuses the same dialog.
            if (TwitterVideoDownloadFragment.this.dialog == null) {
                TwitterVideoDownloadFragment.this.dialog = new Dialog(TwitterVideoDownloadFragment.this.getActivity());
                // Window features must be requested before setContentView, which would otherwise
                // throw.
                TwitterVideoDownloadFragment.this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                TwitterVideoDownloadFragment.this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                TwitterVideoDownloadFragment.this.dialog.setContentView(R.layout.dialog_custom_progress);
                TwitterVideoDownloadFragment.this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TwitterVideoDownloadFragment.this.dialog.setCanceledOnTouchOutside(false);
                TwitterVideoDownloadFragment.this.dialog.setCancelable(false);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                TwitterVideoDownloadFragment.this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The dialog is 150 px narrower than the screen: a 1080 px wide display gives 930
                // px.
                TwitterVideoDownloadFragment.this.dialog.getWindow().setLayout(displayMetrics.widthPixels - 150, ViewGroup.LayoutParams.WRAP_CONTENT);
                TwitterVideoDownloadFragment.this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            TwitterVideoDownloadFragment.this.progressDownload = TwitterVideoDownloadFragment.this.dialog.findViewById(R.id.progressDownload);
            TwitterVideoDownloadFragment.this.progressBar.setProgress(0);
            ((TextView) TwitterVideoDownloadFragment.this.dialog.findViewById(R.id.tvTitle)).setText(TwitterVideoDownloadFragment.this.getResources().getString(R.string.downloading));
            ((TextView) TwitterVideoDownloadFragment.this.dialog.findViewById(R.id.tvMessage)).setText(TwitterVideoDownloadFragment.this.getResources().getString(R.string.wait_for_few_minute));
            // The dialog is always non-null at this point; the check only avoids calling show on a
            // dialog that is already showing.
            if (TwitterVideoDownloadFragment.this.dialog != null && !TwitterVideoDownloadFragment.this.dialog.isShowing()) {
                TwitterVideoDownloadFragment.this.dialog.show();
            }
            Toast.makeText(TwitterVideoDownloadFragment.this.getActivity(), TwitterVideoDownloadFragment.this.getResources().getString(R.string.download_started), Toast.LENGTH_SHORT).show();
        }

        @Override
        public String doInBackground(String... urls) {
            // Example: at 1000 ms on the clock, a URL ending in .mp4 gives fileName 1000.mp4,
            // while any other extension or none gives 1000.jpg.
            String timestampName = System.currentTimeMillis() + (MimeTypeMap.getFileExtensionFromUrl(urls[0]).equals("mp4") ? ".mp4" : ".jpg");
            this.fileName = timestampName;
            // This path is what the database row stores and what the task returns; the bytes
            // themselves go to the location chosen below.
            this.filePath = StorageFolders.twitterVideosDir.getAbsolutePath() + "/" + timestampName;
            String name = new File(this.fileName).getName();
            int dotIndex = name.lastIndexOf(".");
            // For a timestamp name the dot is never first or last, so "1000.mp4" yields
            // downloadFileName "1000".
            if (dotIndex > 0 && dotIndex < name.length() - 1) {
                TwitterVideoDownloadFragment.this.downloadFileName = name.substring(0, dotIndex);
            }
            try {
                URL url = new URL(urls[0]);
                // The connection is wrapped for Firebase Performance monitoring and opened only to
                // read the content length; the bytes come from a second stream opened on the same
                // URL below.
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                int contentLength = connection.getContentLength();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                // From Android Q on, the file is written through a MediaStore entry in Movies
                // instead of a direct file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver contentResolver = TwitterVideoDownloadFragment.this.requireActivity().getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("relative_path", Environment.DIRECTORY_MOVIES + File.separator + "VMate Video Downloader/Twitter");
                    contentValues.put("_display_name", TwitterVideoDownloadFragment.this.downloadFileName);
                    contentValues.put("mime_type", "video/mp4");
                    // MediaStore expects date_added in seconds, hence the division of the
                    // millisecond clock by 1000.
                    contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                    Uri itemUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // A null entry or stream throws NullPointerException here, which the catch
                    // below turns into a toast and a null result.
                    Objects.requireNonNull(itemUri);
                    FileOutputStream fileOutputStream = (FileOutputStream) contentResolver.openOutputStream(itemUri);
                    this.outputStream = fileOutputStream;
                    Objects.requireNonNull(fileOutputStream);
                } else {
                    // Before Q, the public Movies directory is written directly, and its subfolder
                    // is created with mkdirs if missing.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + File.separator + "VMate Video Downloader/Twitter");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The file name is downloadFileName plus ".mp4", whatever extension the URL
                    // had.
                    this.outputStream = new FileOutputStream(new File(file.getAbsolutePath(), TwitterVideoDownloadFragment.this.downloadFileName + ".mp4"));
                }
                // Reads in 1 KB chunks from the 8 KB buffered stream; progress is published once
                // per chunk.
                byte[] buffer = new byte[1024];
                long totalRead = 0;
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    this.bytesRead = read;
                    if (read == -1) {
                        break;
                    }
                    totalRead += read;
                    // The percent is computed in long arithmetic, so totalRead * 100 cannot overflow an
                    // int on large files. Example: 512 of 2048 bytes gives 25.
                    publishProgress("" + ((int) ((totalRead * 100) / contentLength)));
                    this.outputStream.write(buffer, 0, this.bytesRead);
                }
                this.outputStream.flush();
                this.outputStream.close();
                bufferedInputStream.close();
                // A non-null result marks success for onPostExecute.
                return this.filePath;
            } catch (Exception e) {
                // Toasts must be shown on the main thread
                final String message = e.getMessage();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TwitterVideoDownloadFragment.this.getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
                // Null tells onPostExecute to skip the row and the grid refresh.
                return null;
            }
        }

        @Override
        public void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // Runs on the main thread and turns the published percent string back into the bar's
            // integer value.
            TwitterVideoDownloadFragment.this.progressDownload.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // downloadFile is replaced even after a failure, but only a successful result reaches
            // insertDownloadFile.
            TwitterVideoDownloadFragment.this.downloadFile = new DownloadTwitterFile(this.fileName, this.filePath);
            // A failed download (null) has shown its message: it gets no row and leaves the grid.
            if (result != null) {
                TwitterVideoDownloadFragment.this.insertDownloadFile();
            }
            if (TwitterVideoDownloadFragment.this.dialog != null && TwitterVideoDownloadFragment.this.dialog.isShowing()) {
                TwitterVideoDownloadFragment.this.dialog.dismiss();
                // Clearing the field makes the next task build a fresh dialog.
                TwitterVideoDownloadFragment.this.dialog = null;
            }
            if (result == null) {
                return;
            }
            // Re-read from the table so the grid includes the row just inserted as well as all
            // earlier ones.
            TwitterVideoDownloadFragment.this.twitterFileList = TwitterVideoDownloadFragment.this.sqliteDatabaseHelper.getAllTwitterDownloadFile();
            // Handles the first download on an empty screen by swapping the placeholder image for
            // the list.
            if (TwitterVideoDownloadFragment.this.ll_yourDownload.getVisibility() == View.GONE) {
                TwitterVideoDownloadFragment.this.ll_yourDownload.setVisibility(View.VISIBLE);
                TwitterVideoDownloadFragment.this.iv_noDataFound.setVisibility(View.GONE);
            }
            Collections.reverse(TwitterVideoDownloadFragment.this.twitterFileList);
            DownloadAdapter downloadAdapter = TwitterVideoDownloadFragment.this.adapter;
            ArrayList<DownloadTwitterFile> list = new ArrayList<>();
            // The adapter gets a new list object that is then filled, so twitterFileList and the
            // adapter's list are separate copies.
            downloadAdapter.fileList = list;
            list.addAll(TwitterVideoDownloadFragment.this.twitterFileList);
            // A full data-set notification redraws every cell, not just the new one.
            downloadAdapter.notifyDataSetChanged();
        }
    }

    // Same flow as VideoDownloadTask, but the row path uses twitterPhotosDir and the bytes are
    // saved as a JPEG under Pictures.
    public final class ImageDownloadTask extends AsyncTask<String, String, String> {
        public String fileName = "";
        public String filePath = "";
        public FileOutputStream outputStream = null;
        public int bytesRead;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (TwitterVideoDownloadFragment.this.dialog == null) {
                TwitterVideoDownloadFragment.this.dialog = new Dialog(TwitterVideoDownloadFragment.this.getActivity());
                TwitterVideoDownloadFragment.this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                TwitterVideoDownloadFragment.this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                TwitterVideoDownloadFragment.this.dialog.setContentView(R.layout.dialog_custom_progress);
                TwitterVideoDownloadFragment.this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TwitterVideoDownloadFragment.this.dialog.setCanceledOnTouchOutside(false);
                TwitterVideoDownloadFragment.this.dialog.setCancelable(false);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                TwitterVideoDownloadFragment.this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                TwitterVideoDownloadFragment.this.dialog.getWindow().setLayout(displayMetrics.widthPixels - 150, ViewGroup.LayoutParams.WRAP_CONTENT);
                TwitterVideoDownloadFragment.this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            TwitterVideoDownloadFragment.this.progressDownload = TwitterVideoDownloadFragment.this.dialog.findViewById(R.id.progressDownload);
            TwitterVideoDownloadFragment.this.progressBar.setProgress(0);
            ((TextView) TwitterVideoDownloadFragment.this.dialog.findViewById(R.id.tvTitle)).setText(TwitterVideoDownloadFragment.this.getResources().getString(R.string.downloading));
            ((TextView) TwitterVideoDownloadFragment.this.dialog.findViewById(R.id.tvMessage)).setText(TwitterVideoDownloadFragment.this.getResources().getString(R.string.wait_for_few_minute));
            if (TwitterVideoDownloadFragment.this.dialog != null && !TwitterVideoDownloadFragment.this.dialog.isShowing()) {
                TwitterVideoDownloadFragment.this.dialog.show();
            }
            Toast.makeText(TwitterVideoDownloadFragment.this.getActivity(), TwitterVideoDownloadFragment.this.getResources().getString(R.string.download_started), Toast.LENGTH_SHORT).show();
        }

        @Override
        public String doInBackground(String... urls) {
            String timestampName = System.currentTimeMillis() + (MimeTypeMap.getFileExtensionFromUrl(urls[0]).equals("mp4") ? ".mp4" : ".jpg");
            this.fileName = timestampName;
            // The row path points into twitterPhotosDir, while the bytes go to the Pictures
            // location chosen below.
            this.filePath = StorageFolders.twitterPhotosDir.getAbsolutePath() + "/" + timestampName;
            String name = new File(this.fileName).getName();
            int dotIndex = name.lastIndexOf(".");
            if (dotIndex > 0 && dotIndex < name.length() - 1) {
                TwitterVideoDownloadFragment.this.downloadFileName = name.substring(0, dotIndex);
            }
            try {
                URL url = new URL(urls[0]);
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                int contentLength = connection.getContentLength();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);
                // From Q on, the display name already carries ".jpg" and no date_added is set,
                // unlike the video branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver contentResolver = TwitterVideoDownloadFragment.this.requireActivity().getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", TwitterVideoDownloadFragment.this.downloadFileName + ".jpg");
                    contentValues.put("mime_type", "image/jpeg");
                    contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "VMate Video Downloader/Twitter");
                    // The entry is made in the images collection, not the video one.
                    Uri itemUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    Objects.requireNonNull(itemUri);
                    FileOutputStream fileOutputStream = (FileOutputStream) contentResolver.openOutputStream(itemUri);
                    this.outputStream = fileOutputStream;
                    Objects.requireNonNull(fileOutputStream);
                } else {
                    // Before Q, the public Pictures directory is written directly, creating the
                    // subfolder when it is missing.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "VMate Video Downloader/Twitter");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    this.outputStream = new FileOutputStream(new File(file.getAbsolutePath(), TwitterVideoDownloadFragment.this.downloadFileName + ".jpg"));
                }
                byte[] buffer = new byte[1024];
                long totalRead = 0;
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    this.bytesRead = read;
                    if (read == -1) {
                        break;
                    }
                    totalRead += read;
                    // The percent is truncated to an int: 1000 of 3000 bytes publishes 33.
                    publishProgress("" + ((int) ((totalRead * 100) / contentLength)));
                    this.outputStream.write(buffer, 0, this.bytesRead);
                }
                this.outputStream.flush();
                this.outputStream.close();
                bufferedInputStream.close();
                return this.filePath;
            } catch (Exception e) {
                // Failures are logged here, and shown in a toast as in the video task.
                Log.e("Error: ", e.getMessage());
                final String message = e.getMessage();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TwitterVideoDownloadFragment.this.getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }
        }

        @Override
        public void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // Parsed on the main thread into the dialog bar looked up in onPreExecute.
            TwitterVideoDownloadFragment.this.progressDownload.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // As in the video task, downloadFile is set on every outcome but stored only when the
            // result is non-null.
            TwitterVideoDownloadFragment.this.downloadFile = new DownloadTwitterFile(this.fileName, this.filePath);
            // A failed download (null) has shown its message: it gets no row and leaves the grid.
            if (result != null) {
                TwitterVideoDownloadFragment.this.insertDownloadFile();
            }
            if (TwitterVideoDownloadFragment.this.dialog != null && TwitterVideoDownloadFragment.this.dialog.isShowing()) {
                TwitterVideoDownloadFragment.this.dialog.dismiss();
                // Setting the field to null lets the next download build a new dialog.
                TwitterVideoDownloadFragment.this.dialog = null;
            }
            if (result == null) {
                return;
            }
            // The table is read again so the grid shows the new image with all earlier downloads.
            TwitterVideoDownloadFragment.this.twitterFileList = TwitterVideoDownloadFragment.this.sqliteDatabaseHelper.getAllTwitterDownloadFile();
            if (TwitterVideoDownloadFragment.this.ll_yourDownload.getVisibility() == View.GONE) {
                TwitterVideoDownloadFragment.this.ll_yourDownload.setVisibility(View.VISIBLE);
                TwitterVideoDownloadFragment.this.iv_noDataFound.setVisibility(View.GONE);
            }
            Collections.reverse(TwitterVideoDownloadFragment.this.twitterFileList);
            DownloadAdapter downloadAdapter = TwitterVideoDownloadFragment.this.adapter;
            ArrayList<DownloadTwitterFile> list = new ArrayList<>();
            // The adapter's list is replaced with a fresh copy of the reversed rows before
            // notifying it.
            downloadAdapter.fileList = list;
            list.addAll(TwitterVideoDownloadFragment.this.twitterFileList);
            downloadAdapter.notifyDataSetChanged();
        }
    }
}
