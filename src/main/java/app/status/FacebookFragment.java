/*
 * Screen that takes a Facebook post link, fetches its page, pulls video links out of the HTML and
 * offers them in a quality dialog, while listing earlier downloads from the SQLite helper in a
 * three-column grid. The download button validates the link and starts FetchPageTask, whose result
 * opens either the quality dialog fed by parseVideoLinks or, when no link is found, the login
 * prompt. Downloads run in DownloadFileTask, which shares the progress dialog, fileName and list
 * fields with the fragment and reloads the grid when it ends. A login switch mirrors whether the
 * WebView cookie store holds a c_user cookie for m.facebook.com, and turning it off clears every
 * cookie.
 */
package app.status;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.Activity.FacebookLoginActivity;
import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFacebookFile;
import com.dortanix.multimedia.videodlpro.DbSqlite.SqliteDatabaseHelper;
import com.dortanix.multimedia.videodlpro.R;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.adapters.DownloadImageAdapter;
import app.adapters.QualityAdapter;
import app.adapters.SavedItemAdapter;
import com.dortanix.multimedia.videodlpro.KK.MyApplication;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import app.models.DownloadQuality;
import org.jsoup.Connection;
import org.jsoup.nodes.Document;
import org.jsoup.Jsoup;
import app.splash.AdManager;
import app.ui.StorageFolders;

// Fragment that shows Facebook downloads and story downloader
@SuppressLint("WrongConstant")
public class FacebookFragment extends Fragment implements SavedItemAdapter.OnSavedFileClickListener {


    /**
     * The download button matches these as substrings of the host, so "m.facebook.com" passes
     * through the first and "fb.watch" through the second. isFacebookDomain uses facebookHost for
     * a stricter suffix match.
     */
    public String facebookHost = "facebook.com";
    public String fbHost = "fb";
    /**
     * Rebuilt from the database after pruning and after every finished download, then reversed.
     * DownloadImageAdapter gets this list when it is created and a fresh copy on each reload.
     */
    public List<DownloadFacebookFile> downloadedFiles = new ArrayList<>();

    /**
     * Shared by all DownloadFileTask runs. When it is null, onPreExecute builds a new dialog, and
     * onPostExecute dismisses the showing dialog and nulls the field, so the next download builds
     * a fresh one.
     */
    public Dialog progressDialog;
    public RecyclerView yourDownloadList;
    public EditText urlInput;
    public ImageView pasteButton;
    public LinearLayout yourDownloadLayout;
    /**
     * Spinner overlay shown when the download button is tapped. The rejection, fetch-failure,
     * cancel and login-prompt paths hide it again.
     */
    public ConstraintLayout downloadProcessLayout;
    public ProgressBar spinKit;
    public TextView seeAllText;
    public Switch loginSwitch;
    public ImageView clearButton;

    static {
        new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver/Facebook");
    }

    /**
     * Written on DownloadFileTask's background thread as savedName without its extension. It is
     * then used there as the saved file's display name or file name.
     */
    public String fileName;
    public SqliteDatabaseHelper dbHelper;
    public QualityAdapter qualityAdapter;
    public DownloadImageAdapter downloadAdapter;
    public ImageView noDataImage;
    public ProgressBar downloadProgressBar;
    public ImageView downloadButton;
    /**
     * Name and path of the latest download, built in onPostExecute whether or not the download
     * succeeded.
     */
    public DownloadFacebookFile downloadedFile;

    @Override// on View Create
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before the pruning below and every later reload, which all go through this
        // helper.
        this.dbHelper = new SqliteDatabaseHelper(MyApplication.instance.getApplicationContext());
        AdManager.getInstance(getActivity());
        AdManager.showNativeAd(getActivity(), view.findViewById(R.id.ad_view1));
        ImageView backButton = view.findViewById(R.id.iv_back);
        this.urlInput = view.findViewById(R.id.enterUrl);
        this.pasteButton = view.findViewById(R.id.btnpaste);
        this.downloadButton = view.findViewById(R.id.cv_download);
        this.downloadProcessLayout = view.findViewById(R.id.cl_downloadProcess);
        this.spinKit = view.findViewById(R.id.spin_kit);
        LinearLayout facebookDownloadLayout = view.findViewById(R.id.ll_facebookDownload);
        this.yourDownloadLayout = view.findViewById(R.id.ll_yourDownload);
        this.noDataImage = view.findViewById(R.id.iv_noDataFound);
        TextView storyDownloadTitle = view.findViewById(R.id.title1);
        TextView yourDownloadTitle = view.findViewById(R.id.tv_yourDownload);
        RecyclerView storyDownloadList = view.findViewById(R.id.rcv_facebookStoryDownload);
        this.yourDownloadList = view.findViewById(R.id.rcv_yourFacebookDownload);
        this.seeAllText = view.findViewById(R.id.tv_seeAllDownloadFile);
        this.loginSwitch = view.findViewById(R.id.btn_switch);
        this.clearButton = view.findViewById(R.id.iv_clean);


        this.pasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                FacebookFragment facebookFragment = FacebookFragment.this;
                ClipboardManager clipboardManager = (ClipboardManager) facebookFragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null && clipboardManager.getPrimaryClip() != null) {
                    // Only the first item of the primary clip is read. An item without text, such
                    // as a bare URI, stops here.
                    CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (text == null) {
                        return;
                    }
                    String clipboardString = text.toString();
                    // The input changes only when the whole clipboard text matches
                    // Patterns.WEB_URL, so copied prose with a link inside it is ignored.
                    if (Patterns.WEB_URL.matcher(clipboardString).matches()) {
                        facebookFragment.urlInput.setText(clipboardString);
                    }
                }
            }
        });
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                FacebookFragment facebookFragment = FacebookFragment.this;
                // The overlay is shown first and each rejection path below hides it again. On
                // success it stays up while FetchPageTask runs.
                facebookFragment.downloadProcessLayout.setVisibility(View.VISIBLE);
                try {
                    facebookFragment.spinKit.setIndeterminateDrawable(new CircularProgressDrawable(facebookFragment.requireContext()));
                    // Whitespace-only input counts as empty.
                    if (facebookFragment.urlInput.getText().toString().trim().equals("")) {
                        facebookFragment.downloadProcessLayout.setVisibility(View.GONE);
                        Toast.makeText(facebookFragment.getActivity(), facebookFragment.getResources().getString(R.string.enter_url), Toast.LENGTH_SHORT).show();
                    } else {
                        String host = new URL(facebookFragment.urlInput.getText().toString()).getHost();
                        // Both tests are plain substring checks on the host, so any host
                        // containing "fb" passes. The stricter domain check only decides later
                        // whether the cookie is sent.
                        if (!host.contains(facebookFragment.facebookHost) && !host.contains(facebookFragment.fbHost)) {
                            facebookFragment.downloadProcessLayout.setVisibility(View.GONE);
                            Toast.makeText(facebookFragment.getActivity(), facebookFragment.getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The task fetches the untrimmed input text, not the trimmed value tested
                        // above.
                        new FetchPageTask().execute(new String[]{facebookFragment.urlInput.getText().toString()});
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    Toast.makeText(facebookFragment.getActivity(), facebookFragment.getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
                    facebookFragment.downloadProcessLayout.setVisibility(View.GONE);
                }
            }
        });
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // Only empties the input. The overlay and any open dialog are left alone.
                FacebookFragment.this.urlInput.getText().clear();
            }
        });
        // Simulates a paste one second after the view is created, so a link copied before opening
        // the screen fills the input.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Skipped once the user has left the screen, as the paste needs the activity.
                if (FacebookFragment.this.isAdded())
                    FacebookFragment.this.pasteButton.performClick();
            }
        }, 1000L);

        // Drop database entries whose files are gone
        List<DownloadFacebookFile> allFiles = dbHelper.getAllDownloadFacebookFile();
        // Rows are deleted by filePath alone, so every row sharing a missing path goes at once.
        // The list is read again afterwards instead of being edited in place.
        for (int i = 0; i < allFiles.size(); i++) {
            String filePath = allFiles.get(i).filePath;
            if (!new File(filePath).exists()) {
                dbHelper.getWritableDatabase().delete("FacebookDownloadFile", "filePath=?", new String[]{filePath});
            }
        }
        this.downloadedFiles = dbHelper.getAllDownloadFacebookFile();
        // An empty list hides the download section and shows the no-data image instead.
        if (this.downloadedFiles.size() > 0) {
            this.yourDownloadLayout.setVisibility(View.VISIBLE);
            this.noDataImage.setVisibility(View.GONE);
        } else {
            this.yourDownloadLayout.setVisibility(View.GONE);
            this.noDataImage.setVisibility(View.VISIBLE);
        }
        // Reversed after the size check, so the grid shows the helper's order back to front.
        // DownloadFileTask's reload reverses it the same way, which keeps adapter positions
        // consistent.
        Collections.reverse(this.downloadedFiles);
        this.yourDownloadList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // ShareOwner receives item taps and routes them through an interstitial ad to the share
        // screen.
        this.downloadAdapter = new DownloadImageAdapter(getActivity(), FacebookFragment.this.downloadedFiles, new ShareOwner());
        this.yourDownloadList.setAdapter(downloadAdapter);

        // The switch reflects login state and is on only when the cookie for m.facebook.com
        // contains c_user. onResume repeats this check.
        String cookie = CookieManager.getInstance().getCookie("https://m.facebook.com");
        Log.e(ContentValues.TAG, "onViewCreated: " + (cookie != null));
        this.loginSwitch.setChecked(cookie != null && cookie.contains("c_user"));
        this.loginSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Log.e(ContentValues.TAG, "onCheckedChanged: " + isChecked);
                // isPressed filters out the setChecked calls made in code, here and in onResume.
                // Without it they would fire this listener and log the user out or open the login
                // screen.
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        FacebookFragment.this.loginSwitch.setChecked(true);
                        // Read again, as switching off may have cleared it. If the cookie is null,
                        // switching on opens the login screen. Otherwise the switch just stays on.
                        if (CookieManager.getInstance().getCookie("https://m.facebook.com") == null) {
                            FacebookFragment.this.startActivity(new Intent(FacebookFragment.this.getActivity(), FacebookLoginActivity.class));
                            FacebookFragment.this.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        }
                        return;
                    }
                    FacebookFragment.this.loginSwitch.setChecked(false);
                    // Removes every WebView cookie, not just this site's. flush writes the change
                    // to storage at once.
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                }
            }
        });
        Log.e(ContentValues.TAG, "downloadFacebookFileList==>: " + this.downloadedFiles.size());
        this.seeAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // Sends a broadcast whose only content is the action "SeeAll", with no extras.
                FacebookFragment.this.getActivity().sendBroadcast(new Intent("SeeAll"));
            }
        });
    }

    @Override // on Create
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // on Create View
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_f_story_download, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cookie on every resume, so the switch picks up a login made in
        // FacebookLoginActivity or cookies cleared meanwhile.
        String cookie = CookieManager.getInstance().getCookie("https://m.facebook.com");
        this.loginSwitch.setChecked(cookie != null && cookie.contains("c_user"));
    }

    // Click listener for saved downloads; opens the share screen after the ad
    public final class ShareOwner implements DownloadImageAdapter.OnImageItemClickListener {
        /**
         * Alias of the outer fragment, read by ShareOpenListener once the ad finishes.
         */
        public final FacebookFragment fragment = FacebookFragment.this;

        @Override
        public void onImageItemClicked(int position, DownloadFacebookFile file) {
            // position is the index in the reversed list that the grid shows. The share screen
            // opens only from the ad's finish callback.
            AdManager.getInstance(fragment.getActivity()).showInterstitialAd(fragment.getActivity(), new ShareOpenListener(this, position));
        }
    }

    /**
     * Downloads one URL to shared storage behind a progress dialog, then records the file and
     * reloads the grid. A null result means success, and any other string carries the failure.
     */
    public class DownloadFileTask extends AsyncTask<String, String, String> {
        /**
         * Both start empty and are filled at the start of doInBackground. onPostExecute reads them
         * even when the download failed.
         */
        public String savedName = "";
        public String savedPath = "";
        public int bytesRead;
        public FileOutputStream outputStream = null;
        // Outer fragment, used by InsertFacebookFileTask
        public final FacebookFragment fragment = FacebookFragment.this;

        public DownloadFileTask() {
        }

        @Override
        public final String doInBackground(String... urls) {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(urls[0]);
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis());
            // Example: with the clock at 1234 ms, an extension of "mp4" names the file "1234.mp4".
            // Any other extension, including an empty one, gives "1234.jpg".
            sb.append(fileExtension.equals("mp4") ? ".mp4" : ".jpg");
            this.savedName = sb.toString();
            // savedPath is the path later recorded for this download, under
            // StorageFolders.facebookVideosDir.
            this.savedPath = StorageFolders.facebookVideosDir.getAbsolutePath() + "/" + this.savedName;

            String name = new File(savedName).getName();
            int dotIndex = name.lastIndexOf(".");
            // savedName is always digits, a dot and an extension, so this check passes. For
            // "1234.mp4", dotIndex is 4 and fileName becomes "1234".
            if (dotIndex > 0 && dotIndex < name.length() - 1) {
                fileName = name.substring(0, dotIndex);
            }

            try {
                URL url = new URL(urls[0]);
                // The instrumented connection is used only to read the content length. The bytes
                // come from a second stream that openStream opens on the same URL.
                URLConnection openConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                openConnection.connect();
                int contentLength = openConnection.getContentLength();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);


                // From API level Q the file goes through MediaStore into a relative Movies path.
                // Older levels write straight to the public Movies directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    ContentResolver contentResolver = requireActivity().getContentResolver();
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + "VMate Video Downloader/Facebook");
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                    values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                    // If insert returns a null Uri, requireNonNull throws, and the catch below
                    // turns that into a toast and a failure result.
                    Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    outputStream = (FileOutputStream) contentResolver.openOutputStream(Objects.requireNonNull(uri));
                    Objects.requireNonNull(outputStream);

                } else {
                    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + File.separator + "VMate Video Downloader/Facebook");
                    if (!folder.exists()) {
                        // mkdirs also creates any missing parent directories.
                        folder.mkdirs();
                    }
                    // Files written this way always get a .mp4 name built from fileName.
                    File videoFile = new File(folder.getAbsolutePath(), fileName + ".mp4");
                    outputStream = new FileOutputStream(videoFile);
                }

                // Copies in 1 KB chunks from a stream buffered in 8 KB.
                byte[] buffer = new byte[1024];
                long downloaded = 0;
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    // bytesRead holds the byte count of the last read. -1 marks the end of the
                    // stream.
                    bytesRead = read;
                    if (read == -1) {
                        break;
                    }
                    downloaded += (long) bytesRead;
                    // The percent is cumulative bytes over content length, so 512 of 2048 bytes
                    // publishes "25".
                    publishProgress(new String[]{"" + ((int) ((downloaded * 100) / ((long) contentLength)))});
                    outputStream.write(buffer, 0, bytesRead);
                }
                // The stream is flushed and closed before the method returns null, which
                // onPostExecute treats as success.
                outputStream.flush();
                outputStream.close();
                bufferedInputStream.close();
                return null;
            } catch (Exception e) {
                // Any failure during connect, insert or copy ends up here. The exception message
                // is shown as a toast and the task returns the failure, so no file is recorded.
                String message = e.getMessage();
                // Toasts must be shown on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be detached by the time the runnable runs, so the toast
                        // needs a live activity.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                return e.toString();
            }
        }

        @Override
        public final void onPostExecute(String result) {
            super.onPostExecute(result);
            FacebookFragment facebookFragment = FacebookFragment.this;
            facebookFragment.downloadedFile = new DownloadFacebookFile(savedName, savedPath);

            // The database insert runs before the reload below, so the new file is listed.
            if (result == null)
                new InsertFacebookFileTask(this).run();
            Dialog dialog = FacebookFragment.this.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                FacebookFragment.this.progressDialog.dismiss();
                FacebookFragment.this.progressDialog = null;
            }
            FacebookFragment fragment = FacebookFragment.this;
            // The grid reloads even after a failure, so it matches the database either way.
            fragment.downloadedFiles = fragment.dbHelper.getAllDownloadFacebookFile();
            // The first finished download reveals the list section and hides the no-data image.
            // Later downloads leave both as they are.
            if (FacebookFragment.this.yourDownloadLayout.getVisibility() == View.GONE) {
                FacebookFragment.this.yourDownloadLayout.setVisibility(View.VISIBLE);
                FacebookFragment.this.noDataImage.setVisibility(View.GONE);
            }
            Collections.reverse(FacebookFragment.this.downloadedFiles);
            DownloadImageAdapter adapter = fragment.downloadAdapter;
            // The adapter gets a fresh list holding the same items rather than the fragment's list
            // itself, and notifyDataSetChanged then redraws the whole grid.
            ArrayList<DownloadFacebookFile> newFiles = new ArrayList<>();
            adapter.files = newFiles;
            newFiles.addAll(fragment.downloadedFiles);
            adapter.notifyDataSetChanged();
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            FacebookFragment facebookFragment = FacebookFragment.this;
            // A non-null field means a dialog already exists and is reused unchanged. Otherwise it
            // is built here, without cancel options, so the download cannot be dismissed by
            // tapping outside.
            if (facebookFragment.progressDialog == null) {
                facebookFragment.progressDialog = new Dialog(FacebookFragment.this.getActivity());
                FacebookFragment.this.progressDialog.requestWindowFeature(1);
                FacebookFragment.this.progressDialog.getWindow().requestFeature(1);
                FacebookFragment.this.progressDialog.setContentView(R.layout.dialog_custom_progress);
                FacebookFragment.this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                FacebookFragment.this.progressDialog.setCanceledOnTouchOutside(false);
                FacebookFragment.this.progressDialog.setCancelable(false);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                FacebookFragment.this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The width is the screen width minus 150 px, so a 1080 px screen gives 930 px.
                FacebookFragment.this.progressDialog.getWindow().setLayout(displayMetrics.widthPixels - 150, -2);
                FacebookFragment.this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            FacebookFragment fragment = FacebookFragment.this;
            // The progress bar is looked up in the dialog on every run, so onProgressUpdate writes
            // to the dialog now in use.
            fragment.downloadProgressBar = fragment.progressDialog.findViewById(R.id.progressDownload);
            FacebookFragment.this.spinKit.setProgress(0);
            TextView textView = FacebookFragment.this.progressDialog.findViewById(R.id.tvMessage);
            ((TextView) FacebookFragment.this.progressDialog.findViewById(R.id.tvTitle)).setText(FacebookFragment.this.getResources().getString(R.string.downloading));
            textView.setText(FacebookFragment.this.getResources().getString(R.string.wait_for_few_minute));
            Dialog dialog = FacebookFragment.this.progressDialog;
            // Shown only if it is not already on screen.
            if (dialog != null && !dialog.isShowing()) {
                FacebookFragment.this.progressDialog.show();
            }
            Toast.makeText(FacebookFragment.this.getActivity(), FacebookFragment.this.getResources().getString(R.string.download_started), Toast.LENGTH_SHORT).show();
        }

        @Override
        public final void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // Each update carries one percent string, which is parsed back to an int.
            FacebookFragment.this.downloadProgressBar.setProgress(Integer.parseInt(progress[0]));
        }
    }

    @Override
    public void onFileSelected(File file) {

    }

    /**
     * Fetches the post page on a worker thread, then turns its HTML into a quality dialog or a
     * login prompt on the main thread.
     */
    public class FetchPageTask extends AsyncTask<String, Object, Document> {
        /**
         * Stays null unless the fetch succeeds. Each button tap creates a new task, so a failure
         * never returns an older page.
         */
        public Document response;
        // Outer fragment, used by listeners created for this task
        public final FacebookFragment fragment = FacebookFragment.this;

        public FetchPageTask() {
        }

        @Override
        public final Document doInBackground(String... urls) {
            try {
                HashMap hashMap = new HashMap();
                // The header map describes a desktop Chrome browser on macOS. The same user agent
                // is also set through userAgent below.
                hashMap.put("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9");
                hashMap.put("accept-language", "en-IN,en-US;q=0.9,en;q=0.8");
                hashMap.put("cache-control", "max-age=0");
                hashMap.put("origin", "https://www.facebook.com");
                hashMap.put("referer", "https://www.facebook.com");
                hashMap.put("sec-fetch-dest", "document");
                hashMap.put("sec-ch-ua", " Not A;Brand\";v=\"99\", \"Chromium\";v=\"100\", \"Google Chrome\";v=\"100");
                hashMap.put("sec-fetch-mode", "navigate");
                hashMap.put("sec-ch-ua-mobile", "?0");
                hashMap.put("sec-ch-ua-platform", "macOS");
                hashMap.put("sec-fetch-site", "same-origin");
                hashMap.put("sec-fetch-user", "?1");
                hashMap.put("upgrade-insecure-requests", "1");
                hashMap.put("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Safari/537.36");
                String requestUrl = urls[0].replace("m.facebook.com", "www.facebook.com");
                // The session cookie only goes to hosts of the Facebook domain
                if (isFacebookDomain(requestUrl)) {
                    try {
                        hashMap.put("cookie", android.webkit.CookieManager.getInstance().getCookie("https://m.facebook.com"));
                    } catch (NullPointerException | StringIndexOutOfBoundsException e) {
                        // If reading the cookie throws, the literal text "null" is sent as the
                        // cookie value.
                        hashMap.put("cookie", "null");
                    }
                }
                // The session cookie is left out of the log
                HashMap loggedHeaders = new HashMap(hashMap);
                loggedHeaders.remove("cookie");
                Log.e(ContentValues.TAG, "doInBackground: " + loggedHeaders);
                Connection connection = Jsoup.connect(requestUrl);
                // ignoreContentType lets Jsoup accept a body that is not HTML instead of throwing.
                connection.ignoreContentType(true);
                connection.userAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.102 Safari/537.36");
                connection.headers(hashMap);
                // get performs a blocking GET and parses the body into a Document.
                this.response = connection.get();
            } catch (Exception e) {
                // Any failure is only logged. The method then returns whatever response holds,
                // which is null for a fresh task.
                e.printStackTrace();
                Log.d(ContentValues.TAG, "doInBackground: Error");
            }
            return this.response;
        }

        @Override
        public final void onPostExecute(Document pageResponse) {
            FacebookFragment facebookFragment = FacebookFragment.this;
            facebookFragment.getActivity();
            System.out.println("Hide");
            try {
                // A failed fetch leaves the response null. The resulting NullPointerException is
                // caught at the end, which hides the overlay, and no dialog appears.
                String page = pageResponse.html();
                // parseVideoLinks returns zero, one or two qualities, with Medium before High.
                ArrayList links = parseVideoLinks(page);
                if (links.size() > 0) {
                    Log.e(ContentValues.TAG, "onPostExecute: " + links.size());
                    FragmentActivity activity = getActivity();
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(1);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentView(R.layout.item_download_quality_dialog);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    FacebookFragment.this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    dialog.getWindow().setLayout(displayMetrics.widthPixels, -2);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    RecyclerView recyclerView = dialog.findViewById(R.id.rcv_videoQuality);
                    // Cancel hides the spinner overlay along with the dialog. The quality choices
                    // go to ListDialogCallback together with the same dialog and link list.
                    dialog.findViewById(R.id.iv_cancel).setOnClickListener(new DismissDialogClickListener(this, dialog));
                    recyclerView.setLayoutManager(new LinearLayoutManager(FacebookFragment.this.getActivity(), RecyclerView.VERTICAL, false));
                    FacebookFragment fragment = FacebookFragment.this;
                    // Stored in the fragment's field, replacing the adapter of any earlier dialog.
                    qualityAdapter = new QualityAdapter(fragment.getActivity(), links, new ListDialogCallback(this, dialog, links));
                    recyclerView.setAdapter(qualityAdapter);
                    dialog.show();
                } else {
                    // When no usable link is found, the login prompt is shown instead.
                    FacebookFragment.this.showLoginDialog(FacebookFragment.this);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                FacebookFragment.this.downloadProcessLayout.setVisibility(View.GONE);
                Toast.makeText(getActivity(), getResources().getString(R.string.fb_page_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean isFacebookDomain(String url) {
        try {
            String host = new URL(url).getHost().toLowerCase(Locale.ROOT);
            return host.equals(facebookHost) || host.endsWith("." + facebookHost);
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * Pulls up to two video links out of raw page HTML by text search, not parsing: the value
     * after playable_url becomes Medium and the value after playable_url_quality_hd becomes High.
     * Each block has its own catch, so an index error in one does not stop the other, and an empty
     * list means neither gave a usable link.
     */
    public static ArrayList parseVideoLinks(String html) {
        ArrayList links = new ArrayList();
        try {
            int sdIndex = html.indexOf("playable_url\"");
            // Adding 15 skips the 13 characters of the marker and the two characters after it. A
            // missing marker makes indexOf return -1, so the start becomes 14.
            int sdStart = sdIndex + 15;
            // The slice ends at the next quote, and then JSON escapes are undone: a
            // backslash-slash becomes a slash, and the escaped percent code becomes %.
            String sdLink = html.substring(sdStart, html.indexOf("\"", sdStart)).replaceAll("\\\\/", "/").replaceAll("\\\\u0025", "%");
            Log.i("sd_link", sdLink);
            // A candidate is kept only if it contains https and has no space.
            if (sdLink.contains("https") && !sdLink.contains(" ")) {
                DownloadQuality quality = new DownloadQuality("Medium", sdLink);
                quality.name = "Medium";
                quality.url = sdLink;
                links.add(quality);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String hdKey = "playable_url_quality_hd\":\"";
            int hdIndex = html.indexOf(hdKey);
            // 26 is exactly the length of hdKey, so hdStart lands on the first character of the
            // value.
            int hdStart = hdIndex + 26;
            String hdLink = html.substring(hdStart, html.indexOf("\"", hdStart)).replaceAll("\\\\/", "/").replaceAll("\\\\u0025", "%");
            Log.i("hd_link", hdLink);
            if (hdLink.contains("https") && !hdLink.contains(" ")) {
                DownloadQuality quality = new DownloadQuality("High", hdLink);
                quality.name = "High";
                quality.url = hdLink;
                links.add(quality);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return links;
    }


    // Show a dialog prompting user to login to facebook
    public void showLoginDialog(FacebookFragment facebookFragment) {
        Dialog dialog = new Dialog(facebookFragment.getActivity());
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_facebooklogin);
        // Cancelable, unlike the quality and progress dialogs.
        dialog.setCancelable(true);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        facebookFragment.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width is the screen width minus 100 px, so a 1080 px screen gives 980 px.
        dialog.getWindow().setLayout(displayMetrics.widthPixels - 100, -2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // However the prompt goes away (Log in, back or a tap outside), the spinner overlay hides.
        dialog.setOnDismissListener(d -> FacebookFragment.this.downloadProcessLayout.setVisibility(View.GONE));
        dialog.show();
        // Log in closes the prompt and opens FacebookLoginActivity. When the user returns,
        // onResume re-reads the cookie to update the switch.
        dialog.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FacebookFragment.this.downloadProcessLayout.setVisibility(View.GONE);
                dialog.dismiss();
                FacebookFragment.this.startActivity(new Intent(FacebookFragment.this.getActivity(), FacebookLoginActivity.class));
            }
        });
    }

}
