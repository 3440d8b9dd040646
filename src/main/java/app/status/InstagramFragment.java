/*
 * Downloads the photos and videos of a pasted post link and keeps a local history of them. A
 * download click validates the link, fetches the post's JSON with Volley, fills urlList and the
 * post's caption, user and picture fields from PublicFinalUrlList, then starts one download task
 * per URL after the interstitial ad finishes. The tasks share fields with the fragment
 * (currentIndex, savedFileNames, downloadFileName, downloadProgress, the two progress dialogs).
 * The task that finds currentIndex at the last index restores the input, calls saveToDatabase and
 * reloads the downloads grid. onViewCreated must run before any click, because it assigns
 * databaseHelper, requestQueue, savedFileNames and the adapters these paths use.
 */
package app.status;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.adapters.DownloadFileImageAdapter;
import app.adapters.DownloadingAdapter;
import app.adapters.SavedItemAdapter;
import app.adapters.VisitedProfileAdapter;
import com.dortanix.multimedia.videodlpro.KK.MyApplication;
import app.splash.AdManager;
import app.ui.NetworkChecker;
import app.ui.StorageFolders;

import com.dortanix.multimedia.videodlpro.Activity.InstaLoginActivity;
import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFile;
import com.dortanix.multimedia.videodlpro.DbSqlite.SavedItem;
import com.dortanix.multimedia.videodlpro.DbSqlite.SavedItemWithProfile;
import com.dortanix.multimedia.videodlpro.DbSqlite.SqliteDatabaseHelper;
import com.dortanix.multimedia.videodlpro.DbSqlite.VisitedProfileInfo;
import com.dortanix.multimedia.videodlpro.InstaJsonData.FinalJsonGet;
import com.dortanix.multimedia.videodlpro.InstaJsonData.FinalJsonPrivate;
import com.dortanix.multimedia.videodlpro.InstaJsonData.MediaType;
import com.dortanix.multimedia.videodlpro.InstaJsonData.PublicFinalUrlList;
import com.dortanix.multimedia.videodlpro.InstaJsonData.VolleySingleton;
import com.dortanix.multimedia.videodlpro.R;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * As SavedItemAdapter's listener it shares a chosen file; every other piece of state is a public
 * field that the nested tasks and the runnables in this package read and write directly.
 */
@SuppressLint("WrongConstant")
public class InstagramFragment extends Fragment implements SavedItemAdapter.OnSavedFileClickListener {
    /**
     * Set from PublicFinalUrlList for each post and passed into the VisitedProfileInfo that
     * saveToDatabase builds.
     */
    public String picUrl;
    public String profileUrl;
    public VisitedProfileInfo visitedProfile;
    public SavedItem savedItem;
    /**
     * Download rows from databaseHelper, reversed so the last rows returned come first; these back
     * yourDownloadsAdapter when it is first created.
     */
    public List<DownloadFile> downloadedFiles = new ArrayList();
    /**
     * A subList view of allVisitedProfiles holding at most its first six entries, rebuilt by every
     * showVisitedProfiles call.
     */
    public List<VisitedProfileInfo> recentProfiles;
    /**
     * Names of the files written for the current post; each task appends one in doInBackground,
     * the list is cleared when a new post's JSON arrives, and saveToDatabase stores it as the item
     * list.
     */
    public ArrayList<String> savedFileNames;
    /**
     * Media URLs of the current post; its size decides which finishing task does the batch
     * wrap-up.
     */
    public ArrayList<String> urlList = new ArrayList();

    public List<VisitedProfileInfo> allVisitedProfiles = new ArrayList();
    // true while "See less" shows, that is while visitedList shows every visited profile.
    public boolean showAllProfiles;
    /**
     * Caption and hashtag of the last parsed post, copied into the SavedItem row.
     */
    public String caption = "";
    public String hashtag = "";

    public ImageView clearButton;

    public ImageView downloadButton;
    public ProgressBar downloadProgress;
    public LinearLayout yourDownloadsLayout;
    public RecyclerView yourDownloadsList;
    public DownloadFileImageAdapter yourDownloadsAdapter;

    public EditText urlInput;
    public RecyclerView downloadingList;
    public RecyclerView visitedList;
    /**
     * Compared with the string "null" before each task starts; both outcomes start the same task
     * type.
     */
    public String cookie = "null";
    /**
     * Holds the trimmed field text, then the joined extracted URLs for validation, then the raw
     * trimmed text again once a request is sent, which postUrl later copies.
     */
    public String inputUrl;
    public FinalJsonGet publicJson;
    public FinalJsonPrivate privateJson;
    public DownloadingAdapter downloadingAdapter;
    /**
     * Cleared and handed to a fresh DownloadingAdapter for each post.
     */
    public ArrayList downloadingItems = new ArrayList();
    public RelativeLayout downloadView;
    /**
     * Counts finished tasks of the current post. With three URLs the first task to finish sees 0
     * and moves it to 1, the second moves it to 2, and the third sees 2 == 3 - 1 and runs the
     * wrap-up.
     */
    public int currentIndex = 0;
    public ProgressBar loadingSpinner;
    public ImageView noDataImage;
    public RelativeLayout seeMoreButton;
    public TextView seeMoreText;
    public TextView seeAllDownloadText;
    /**
     * Name of the current file without its extension, set in each task's doInBackground and used
     * as the saved file's name; serial execution keeps it matching the task that writes it.
     */
    public String downloadFileName;
    public SqliteDatabaseHelper databaseHelper;
    public ConstraintLayout spinnerLayout;
    public ImageView pasteButton;
    /**
     * Created lazily by the first task of their type and reused by later tasks of the same post;
     * the wrap-up dismisses and nulls them so the next post builds new ones.
     */
    public Dialog imageProgressDialog;
    public Dialog videoProgressDialog;
    /**
     * Built with this fragment as its click listener; after a save SavedListRefreshRunnable gives
     * it a new item list and puts it into downloadingList.
     */
    public SavedItemAdapter visitedAdapter;
    /**
     * The file of the task that just finished, set in onPostExecute right before
     * DownloadRecordInserter runs.
     */
    public DownloadFile downloadedFile;
    public String postUrl;
    public String username;
    public TextView titleText;
    /**
     * Assigned in onViewCreated from VolleySingleton; both the post request and the cookie retries
     * are queued here.
     */
    public RequestQueue requestQueue;

    @Override
    public void onFileSelected(File file) {

        // guessContentTypeFromName returns null for an unknown extension, which the null check
        // turns into the image case.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        boolean isVideo = mimeType != null && mimeType.startsWith("video");
        // FileProvider throws IllegalArgumentException for a file outside the paths the provider
        // declares, so only such files can be shared.
        Uri contentUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.dortanix.multimedia.videodlpro.provider", file);

        // Create the implicit intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getApplicationContext().getResources().getString(R.string.app_name));
        shareIntent.setType(isVideo ? "video/*" : "image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Try this awesome " + getActivity().getApplicationContext().getResources().getString(R.string.social_download_application) + " " + getActivity().getPackageName());
        // Without this grant the receiving app could not open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        getActivity().startActivity(Intent.createChooser(shareIntent, "Share Video"));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_instagram_story_download, container, false);
    }

    /**
     * Binds the views, sets the click listeners, loads cookie, prunes database rows for deleted
     * files and fills the visited-profiles and downloads grids.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdManager.getInstance(getActivity()).showBannerAd(getActivity(), view.findViewById(R.id.ad_view1));


        // The helper is built on the application context, so it does not hold on to the activity.
        Context context = MyApplication.instance.getApplicationContext();
        databaseHelper = new SqliteDatabaseHelper(context);
        downloadButton = view.findViewById(R.id.cv_download);
        noDataImage = view.findViewById(R.id.tv_noDataFound);
        urlInput = view.findViewById(R.id.enterUrl);
        downloadView = view.findViewById(R.id.downloadView);
        downloadingList = view.findViewById(R.id.rcv_downloading);
        titleText = view.findViewById(R.id.title1);
        visitedList = view.findViewById(R.id.rcv_userList);
        seeMoreButton = view.findViewById(R.id.seemore);
        pasteButton = view.findViewById(R.id.btnpaste);
        loadingSpinner = view.findViewById(R.id.spin_kit);
        spinnerLayout = view.findViewById(R.id.cl_spinkit);
        TextView visitedText = view.findViewById(R.id.visited);
        seeMoreText = view.findViewById(R.id.seemoreBtntext);
        yourDownloadsLayout = view.findViewById(R.id.ll_yourDownload);
        yourDownloadsList = view.findViewById(R.id.rcv_yourDownloads);
        seeAllDownloadText = view.findViewById(R.id.tv_seeAllDownloadFile);
        clearButton = view.findViewById(R.id.iv_clean);

        // Starts a post download: validate, build the JSON URL, check the network, then request
        // the post.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is shown first; every early exit below hides it again.
                spinnerLayout.setVisibility(View.VISIBLE);
                loadingSpinner.setIndeterminateDrawable(new CircularProgressDrawable(getActivity()));

                inputUrl = urlInput.getText().toString().trim();

                //validation
                if (inputUrl.equals("")) {
                    spinnerLayout.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), getResources().getString(R.string.enter_url), Toast.LENGTH_SHORT).show();
                } else {
                    // Every URL that MediaType.extractUrls returns is appended with no separator;
                    // with one match inputUrl becomes just that match, and with none it becomes
                    // empty and fails validation.
                    String extractedUrl = "";
                    for (String url : MediaType.extractUrls(inputUrl)) {
                        extractedUrl = extractedUrl + url;
                    }
                    inputUrl = extractedUrl;
                    MediaType mediaType = new MediaType(inputUrl);
                    //link validation
                    if (mediaType.isValidLink().equals("notValid")) {
                        spinnerLayout.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), getResources().getString(R.string.enter_instagram_url), Toast.LENGTH_SHORT).show();
                    } else if (mediaType.isValidLink().equals("highlight")) {
                        spinnerLayout.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "story highlight not supported right now..coming soon", Toast.LENGTH_SHORT).show();
                    } else if (mediaType.isValidLink().equals("post")) {

                        // split takes a regex, so "?" is quoted; the query is dropped and a fixed
                        // one added, so ".../p/ABC/?igsh=x" becomes ".../p/ABC/?__a=1&__d=dis".
                        String jsonUrl = inputUrl.split(Pattern.quote("?"))[0] + "?__a=1&__d=dis";
                        if (NetworkChecker.checkConnectivity(getActivity())) {
                            //server request
                            downloadButton.setClickable(false);
                            // Reread so that postUrl keeps the text the user typed, not the joined
                            // extracted URLs.
                            inputUrl = urlInput.getText().toString().trim();
                            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(jsonUrl, new Response.Listener() {


                                @Override
                                public void onResponse(Object response) {
                                    JSONObject json = (JSONObject) response;
                                    // A response holding the age-restriction object is sent again
                                    // as a CookieRequest to the same jsonUrl instead of being
                                    // parsed.
                                    if (String.valueOf(json).contains("{\"title\":\"Restricted Video\",\"description\":\"You must be 18 years old or over to see this video\"}")) {
                                        requestQueue.add(new CookieRequest(InstagramFragment.this, jsonUrl, new ResponseHandler(InstagramFragment.this), new ErrorToastListener(InstagramFragment.this)));

                                    } else {
                                        // Gson maps the response onto FinalJsonGet, and
                                        // PublicFinalUrlList derives the media URLs and post
                                        // details from it.
                                        publicJson = new GsonBuilder()
                                                .create()
                                                .fromJson(String.valueOf(json), FinalJsonGet.class);
                                        PublicFinalUrlList finalUrlList = new PublicFinalUrlList(publicJson);
                                        // The old list is cleared and then replaced by the new
                                        // list object, so urlList afterwards is whatever
                                        // getUrlList returned.
                                        urlList.clear();
                                        urlList = finalUrlList.getUrlList();
                                        // Clearing here limits the names saved later to this
                                        // post's files.
                                        savedFileNames.clear();
                                        caption = finalUrlList.getCaption();
                                        hashtag = finalUrlList.getHashtag();
                                        postUrl = inputUrl;
                                        username = finalUrlList.getUsername();
                                        picUrl = finalUrlList.getPicUrl();
                                        profileUrl = finalUrlList.getProfileUrl();

                                        spinnerLayout.setVisibility(View.GONE);

                                        // A fresh adapter over the cleared list replaces the
                                        // previous post's downloading list.
                                        downloadingItems.clear();
                                        StorageFolders.createFolders();
                                        downloadingAdapter = new DownloadingAdapter(downloadingItems);
                                        downloadView.setVisibility(View.VISIBLE);
                                        downloadingList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                                        downloadingList.setAdapter(downloadingAdapter);


                                        // Reset before any task exists, since the tasks compare it
                                        // against urlList's last index.
                                        currentIndex = 0;
                                        Toast.makeText(getActivity(), getResources().getString(R.string.download_started), Toast.LENGTH_SHORT).show();
                                        // No task starts until the ad callback fires, so the
                                        // download waits for the interstitial to finish.
                                        AdManager.getInstance(getActivity()).showInterstitialAd(getActivity(), new AdManager.AdFinishListener() {
                                            @Override
                                            public void onFinished() {
                                                //download all
                                                for (int i = 0; i < urlList.size(); i++) {
                                                    // An mp4 link starts VideoDownloadTask and any other
                                                    // link ImageDownloadTask.
                                                    // execute() runs the tasks one at a time on
                                                    // AsyncTask's default serial executor, which keeps
                                                    // the shared fields they write in order.
                                                    if (MediaType.getExtensionOfUrl(urlList.get(i)).equals("mp4")) {
                                                        if ("null".equals(cookie)) {
                                                            new VideoDownloadTask().execute(urlList.get(i));
                                                        } else {
                                                            //private url
                                                            new VideoDownloadTask().execute(urlList.get(i));
                                                        }
                                                    } else {
                                                        if ("null".equals(cookie)) {
                                                            new ImageDownloadTask().execute(urlList.get(i));

                                                        } else {
                                                            //private url
                                                            new ImageDownloadTask().execute(urlList.get(i));
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Any Volley error on the plain request also triggers the
                                    // CookieRequest retry on the same URL.
                                    requestQueue.add(new CookieRequest(InstagramFragment.this, jsonUrl, new ResponseHandler(InstagramFragment.this), new ErrorToastListener(InstagramFragment.this)));
                                }
                            });
                            // Volley delivers both callbacks on the main thread, so they can touch
                            // views directly.
                            requestQueue.add(jsonObjectRequest);
                        } else {
                            // Without connectivity nothing is queued and the button stays
                            // clickable.
                            spinnerLayout.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        spinnerLayout.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "open storysaver to download story or highlights", Toast.LENGTH_SHORT).show();
                    }
                }


            }

        });


        // Fills urlInput from the first clipboard item only when its whole text matches
        // Patterns.WEB_URL; text with extra words around a link is ignored.
        pasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && clipboard.getPrimaryClip() != null) {
                    ClipData clip = clipboard.getPrimaryClip();
                    ClipData.Item item = clip.getItemAt(0);
                    CharSequence charSequence = item.getText();
                    if (charSequence != null) {
                        String url = charSequence.toString();
                        if (Patterns.WEB_URL.matcher(url).matches()) {
                            // The clipboard data is a URL
                            urlInput.setText(url);
                        }
                    }
                }
            }
        });

        //clear urlInput
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlInput.getText().clear();
            }
        });
        requestQueue = VolleySingleton.getInstance(getContext()).getRequestQueue();

        savedFileNames = new ArrayList<>();

        //cookiecheck
        cookie = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("flag", null);

        // Three columns of visited profiles; showVisitedProfiles sets the adapter.
        visitedList.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        visitedAdapter = new SavedItemAdapter(getActivity(), InstagramFragment.this);


        showVisitedProfiles();

        // Flips showAllProfiles and the label together, then rebuilds the list so the shown size
        // matches the label.
        seeMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showAllProfiles) {
                    seeMoreText.setText(getResources().getString(R.string.see_more));
                    showAllProfiles = false;
                } else {
                    seeMoreText.setText(getResources().getString(R.string.see_less));
                    showAllProfiles = true;
                }
                showVisitedProfiles();
            }
        });


        // Rows whose file is gone from disk are removed before the grid is read below, so deleted
        // files never appear in it.
        ArrayList<DownloadFile> files = (ArrayList<DownloadFile>) databaseHelper.getAllDownloadFile();
        for (int i = 0; i < files.size(); i++) {
            String path = files.get(i).filePath;
            if (!new File(path).exists()) {
                // Deletes every row with that path, so duplicate rows for one file go together.
                databaseHelper.getWritableDatabase().delete("DownloadFile", "filePath=?", new String[]{path});
            }
        }

        // One second after setup the paste button is clicked in code, so a link already on the
        // clipboard fills the field without a tap; Handler() here uses the main thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pasteButton.performClick();
            }
        }, 1000);

        // An empty result hides the downloads section and the downloading view and shows the
        // no-data image.
        downloadedFiles = databaseHelper.getAllDownloadFile();
        if (downloadedFiles.size() > 0) {
            yourDownloadsLayout.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
        } else {
            yourDownloadsLayout.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
            downloadView.setVisibility(View.GONE);
        }
        // Reversed so the rows getAllDownloadFile returns last come first.
        Collections.reverse(downloadedFiles);

        yourDownloadsList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        yourDownloadsAdapter = new DownloadFileImageAdapter(getActivity(), downloadedFiles, new FileActionCallback());
        yourDownloadsList.setAdapter(yourDownloadsAdapter);
        seeAllDownloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A broadcast with the bare action "SeeAll" and no extras.
                getActivity().sendBroadcast(new Intent("SeeAll"));
            }
        });

    }


    /**
     * Hands the visited profiles to visitedList, newest first: the first six, or all of them after
     * "See more".
     */
    public void showVisitedProfiles() {
        // Re-read on every call, so a newly saved profile appears after the reverse.
        allVisitedProfiles = databaseHelper.getAllUser();
        Collections.reverse(allVisitedProfiles);
        // With ten profiles this is items 0 to 5 of the reversed list; with four it is all four;
        // with none it is empty.
        recentProfiles = allVisitedProfiles.subList(0, Math.min(6, allVisitedProfiles.size()));
        visitedList.setAdapter(new VisitedProfileAdapter(showAllProfiles ? allVisitedProfiles : recentProfiles));
    }

    public static boolean isVideoUrl(InstagramFragment instagramFragment, String url) {
        String fileName = null;
        try {
            URL parsedUrl = new URL(url);
            fileName = parsedUrl.getPath().substring(parsedUrl.getPath().lastIndexOf("/") + 1, parsedUrl.getPath().length());
            Log.e("InstagramFragment", "isVideoCheck: " + fileName);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return URLConnection.guessContentTypeFromName(fileName).startsWith("video");
    }

    /**
     * Snapshots the post's fields into a SavedItemWithProfile and into the visitedProfile and
     * savedItem fields, then hands the database work to SaveProfileRunnable on a new thread, which
     * reads those fields there.
     */
    public void saveToDatabase() {

        // Starts empty; SaveProfileRunnable adds the profile entry to it and then gives it to
        // visitedAdapter.
        final ArrayList savedFileList = new ArrayList();

        //save to db
        String passCaption = caption;
        String passHastag = hashtag;
        String passUrl = postUrl;
        // Same list object as savedFileNames, not a copy, so the saved item sees its contents at
        // the moment the row is written.
        ArrayList<String> passItemList = savedFileNames;
        String passUser = username;
        String passProfileUrl = profileUrl;
        String passPicUrl = picUrl;
        SavedItemWithProfile savedItemWithProfile = new SavedItemWithProfile(passItemList, passUser);
        visitedProfile = new VisitedProfileInfo(passUser, passProfileUrl, passPicUrl);

        savedItem = new SavedItem(passCaption, passHastag, passUrl, passUser, passItemList);

        new Thread(new SaveProfileRunnable(InstagramFragment.this, savedFileList, savedItemWithProfile)).start();
    }

    /**
     * Downloads one media URL into a fixed subfolder of the Movies collection as MP4, reports
     * percent progress in the shared dialog, and in onPostExecute records the file and advances or
     * closes the batch.
     */
    public final class VideoDownloadTask extends AsyncTask<String, String, String> {
        public String fileName = "";
        public String filePath = "";
        public FileOutputStream outputStream = null;
        public int bytesRead;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only the first video task of a post builds the dialog; later ones reuse it.
            if (videoProgressDialog == null) {
                //if dialog not created create a new dialog
                videoProgressDialog = new Dialog(getActivity());
                videoProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                videoProgressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                videoProgressDialog.setContentView(R.layout.dialog_custom_progress);
                videoProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                videoProgressDialog.setCanceledOnTouchOutside(false);
                videoProgressDialog.setCancelable(false);

                DisplayMetrics displayMetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                // The dialog is the screen width minus 150 pixels wide.
                Objects.requireNonNull(videoProgressDialog.getWindow()).setLayout(width - 150, ViewGroup.LayoutParams.WRAP_CONTENT);
                videoProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            //initialize dialog view
            downloadProgress = videoProgressDialog.findViewById(R.id.progressDownload);
            loadingSpinner.setProgress(0);
            //set title of dialog
            ((TextView) videoProgressDialog.findViewById(R.id.tvTitle)).setText(getResources().getString(R.string.downloading));

            //set message of dialog
            ((TextView) videoProgressDialog.findViewById(R.id.tvMessage)).setText(getResources().getString(R.string.wait_for_few_minute));

            //if dialog is not showing show dialog
            if (videoProgressDialog != null && !videoProgressDialog.isShowing()) {
                videoProgressDialog.show();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            downloadProgress.setProgress(Integer.parseInt(values[0]));
        }


        @Override
        protected String doInBackground(String... urls) {
            // "mp4" gives ".mp4" and any other extension, including an empty one, gives ".jpg".
            String extension = MimeTypeMap.getFileExtensionFromUrl(urls[0]);
            //set file extension
            if (extension.equals("mp4")) {
                extension = ".mp4";
            } else {
                extension = ".jpg";
            }
            //set the downloaded file name
            fileName = username + System.currentTimeMillis() + extension;
            //set file path

            filePath = StorageFolders.instagramVideosDir.getAbsolutePath() + "/" + fileName;

            // Added on the background thread; serial execution keeps these additions from
            // overlapping.
            savedFileNames.add(fileName);

            // Strips the extension: "user1123456.mp4" leaves "user1123456". A name with no dot, or
            // ending in one, leaves the previous task's value in place.
            File file = new File(fileName);
            String name = file.getName();
            int lastIndex = name.lastIndexOf(".");
            if (lastIndex > 0 && lastIndex < name.length() - 1) {
                downloadFileName = name.substring(0, lastIndex);
            }

            try {
                //establish connection
                URL url = new URL(urls[0]);
                // The connection is wrapped by Firebase Performance so its timing is reported; it
                // is used only to read the content length.
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int fileLength = connection.getContentLength();

                // The bytes come from a stream opened on url itself, a separate request from the
                // connection above.
                InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);

                // From API 29 the file is inserted through MediaStore with a relative path; older
                // versions write straight into the public Movies directory.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues valuesVideos = new ContentValues();
                    ContentResolver resolver = requireActivity().getContentResolver();
                    valuesVideos.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + "VMate Video Downloader/Instagram");
                    valuesVideos.put(MediaStore.MediaColumns.DISPLAY_NAME, downloadFileName);
                    valuesVideos.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                    valuesVideos.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                    // insert can return null; requireNonNull then throws, and the catch turns it
                    // into a failed result.
                    Uri uriSavedVideo = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, valuesVideos);
                    Objects.requireNonNull(uriSavedVideo);
                    outputStream = (FileOutputStream) resolver.openOutputStream(uriSavedVideo);
                    Objects.requireNonNull(outputStream);
                } else {
                    File rootStorage = new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                            + File.separator + "VMate Video Downloader/Instagram");
                    if (!rootStorage.exists()) {
                        rootStorage.mkdirs();
                    }
                    //after above onditions are is false we can create our file
                    String albumPath = rootStorage.getAbsolutePath();
                    outputStream = new FileOutputStream(new File(albumPath, downloadFileName + ".mp4"));
                }

                // Copies 1 KB per read.
                byte[] data = new byte[1024];

                long total = 0;

                while ((bytesRead = input.read(data)) != -1) {
                    total += bytesRead;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / fileLength));

                    // writing data to file
                    outputStream.write(data, 0, bytesRead);
                }

                // flushing output
                outputStream.flush();
                //closing output
                outputStream.close();
                //closing input
                input.close();
            } catch (Exception e) {
                // A failed download returns its failure, so onPostExecute records no file.
                return String.valueOf(e);
            }

            // Null marks success for onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A record is inserted for this file name and path only when the download succeeded,
            // and before the grid below is reloaded, so the new file is listed.
            downloadedFile = new DownloadFile(fileName, filePath);
            if (result == null)
                new DownloadRecordInserter(InstagramFragment.this).run();

            // Only the task that finishes with currentIndex at the last index of urlList runs the
            // wrap-up; serial execution makes that the last task started.
            if (currentIndex == urlList.size() - 1) {
                downloadButton.setClickable(true);
                urlInput.setText("");
                titleText.setText(getResources().getString(R.string.recent_download));

                // Runs after every task of the post, so savedFileNames holds all of its names.
                saveToDatabase();


                //dismiss progress dialog
                if (videoProgressDialog != null && videoProgressDialog.isShowing()) {
                    videoProgressDialog.dismiss();
                    videoProgressDialog = null;
                }
                // A post mixing photos and videos also showed the photo task's dialog.
                if (imageProgressDialog != null && imageProgressDialog.isShowing()) {
                    imageProgressDialog.dismiss();
                    imageProgressDialog = null;
                }
                // The rows are re-read and reversed, so the new file appears first.
                downloadedFiles = databaseHelper.getAllDownloadFile();
                if (yourDownloadsLayout.getVisibility() == View.GONE) {
                    yourDownloadsLayout.setVisibility(View.VISIBLE);
                    noDataImage.setVisibility(View.GONE);
                }
                Collections.reverse(downloadedFiles);
                ArrayList<DownloadFile> newItems = new ArrayList<>();
                // The adapter gets a new list filled from the reloaded rows before
                // notifyDataSetChanged redraws the grid.
                yourDownloadsAdapter.files = newItems;
                newItems.addAll(downloadedFiles);
                yourDownloadsAdapter.notifyDataSetChanged();
            } else {
                // Any other task only moves the counter on for the next one.
                currentIndex++;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onViewCreated, so this key decides cookie while the fragment is
        // shown.
        cookie = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("instagram", null);
    }

    /**
     * This is the task every non-mp4 URL of a post is started with. It always saves into the Pictures
     * collection as a JPEG and records the path under instagramPhotosDir.
     */
    public final class ImageDownloadTask extends AsyncTask<String, String, String> {
        /**
         * Per-task state; the dialog and progress bar are fragment fields shared with video tasks.
         */
        public int bytesRead;
        public FileOutputStream outputStream = null;
        public String fileName = "";
        public String filePath = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only the first image task of a post builds the dialog; later ones reuse it.
            if (imageProgressDialog == null) {
                //if dialog not created create a new dialog
                imageProgressDialog = new Dialog(getActivity());
                imageProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                imageProgressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                imageProgressDialog.setContentView(R.layout.dialog_custom_progress);
                imageProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                imageProgressDialog.setCanceledOnTouchOutside(false);
                imageProgressDialog.setCancelable(false);

                DisplayMetrics displayMetrics = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                Objects.requireNonNull(imageProgressDialog.getWindow()).setLayout(width - 150, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            //initialize dialog view
            downloadProgress = imageProgressDialog.findViewById(R.id.progressDownload);
            loadingSpinner.setProgress(0);
            //set title of dialog
            ((TextView) imageProgressDialog.findViewById(R.id.tvTitle)).setText(getResources().getString(R.string.downloading));

            //set message of dialog
            ((TextView) imageProgressDialog.findViewById(R.id.tvMessage)).setText(getResources().getString(R.string.wait_for_few_minute));

            //if dialog is not showing show dialog
            if (imageProgressDialog != null && !imageProgressDialog.isShowing()) {
                imageProgressDialog.show();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            downloadProgress.setProgress(Integer.parseInt(values[0]));
        }


        @Override
        protected String doInBackground(String... urls) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(urls[0]);
            //set image extension
            if (extension.equals("mp4")) {
                extension = ".mp4";
            } else {
                extension = ".jpg";
            }
            //set the downloaded file name
            fileName = username + System.currentTimeMillis() + extension;
            //set file path

            filePath = StorageFolders.instagramPhotosDir.getAbsolutePath() + "/" + fileName;

            // Appended from the background thread, in the order the serial executor runs the
            // tasks.
            savedFileNames.add(fileName);

            File file = new File(fileName);

            String name = file.getName();
            int lastIndex = name.lastIndexOf(".");
            // "user1123456.jpg" leaves "user1123456"; a ".jpg" suffix is added back when the file
            // is created below.
            if (lastIndex > 0 && lastIndex < name.length() - 1) {
                downloadFileName = name.substring(0, lastIndex);
            }

            try {
                //establish connection
                URL url = new URL(urls[0]);
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int fileLength = connection.getContentLength();


                // A second request on url supplies the bytes; the connection above only gives the
                // length.
                InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = requireActivity().getContentResolver();
                    ContentValues valuesImages = new ContentValues();
                    // Unlike the video task, the display name here carries the ".jpg" extension.
                    valuesImages.put(MediaStore.MediaColumns.DISPLAY_NAME, downloadFileName + ".jpg");
                    valuesImages.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    // From API 29 the image goes into a fixed subfolder of the Pictures collection
                    // through MediaStore; older versions write into the public Pictures directory.
                    valuesImages.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "VMate Video Downloader/Instagram");
                    Uri uriSavedImage = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, valuesImages);
                    // A null URI throws here and is caught as a failed download.
                    Objects.requireNonNull(uriSavedImage);
                    outputStream = (FileOutputStream) resolver.openOutputStream(uriSavedImage);
                    Objects.requireNonNull(outputStream);
                } else {
                    File rootStorage = new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            + File.separator + "VMate Video Downloader/Instagram");
                    if (!rootStorage.exists()) {
                        rootStorage.mkdirs();
                    }
                    //after above onditions are is false we can create our file
                    String albumPath = rootStorage.getAbsolutePath();
                    outputStream = new FileOutputStream(new File(albumPath, downloadFileName + ".jpg"));
                }
                byte[] data = new byte[1024];


                long total = 0;

                while ((bytesRead = input.read(data)) != -1) {
                    total += bytesRead;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / fileLength));

                    // writing data to file
                    outputStream.write(data, 0, bytesRead);
                }

                // flushing output
                outputStream.flush();
                //closing output
                outputStream.close();
                //closing input
                input.close();
            } catch (Exception e) {
                // Failures are logged and returned. onPostExecute records no file for them but still
                // advances the batch counter.
                Log.e("Error: ", String.valueOf(e.getMessage()));
                return String.valueOf(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The record is built even for a failed download, but only inserted when result is
            // null.
            downloadedFile = new DownloadFile(fileName, filePath);
            // Inserted before the grid below is reloaded, and only for a file that was written.
            if (result == null)
                new DownloadRecordInserter(InstagramFragment.this).run();


            // Same wrap-up test as the video task; the last task of the post, of either type, does
            // it.
            if (currentIndex == urlList.size() - 1) {
                //set titleText
                downloadButton.setClickable(true);
                urlInput.setText("");
                titleText.setText(getResources().getString(R.string.recent_download));

                // Called once per post, after every name has been added to savedFileNames.
                saveToDatabase();

                //dismiss progress dialog
                if (imageProgressDialog != null && imageProgressDialog.isShowing()) {
                    imageProgressDialog.dismiss();
                    imageProgressDialog = null;
                }
                // A post mixing photos and videos also showed the video task's dialog.
                if (videoProgressDialog != null && videoProgressDialog.isShowing()) {
                    videoProgressDialog.dismiss();
                    videoProgressDialog = null;
                }

                // Reloaded and reversed so the grid lists the newest file first.
                downloadedFiles = databaseHelper.getAllDownloadFile();
                if (yourDownloadsLayout.getVisibility() == View.GONE) {
                    yourDownloadsLayout.setVisibility(View.VISIBLE);
                    noDataImage.setVisibility(View.GONE);
                }
                Collections.reverse(downloadedFiles);
                ArrayList<DownloadFile> newItems = new ArrayList<>();
                yourDownloadsAdapter.files = newItems;
                newItems.addAll(downloadedFiles);
                yourDownloadsAdapter.notifyDataSetChanged();
            } else {
                // Moves the counter on for the next task.
                currentIndex++;
            }


        }
    }

    /**
     * Shows a cancelable dialog the screen width minus 100 pixels wide. Its "why" link opens an
     * explanation dialog whose button only hides the page spinner, and its login button dismisses
     * the dialog, hides the spinner and opens InstaLoginActivity with a slide-in animation.
     */
    public void showLoginDialog() {
        Dialog loginDialog = new Dialog(getActivity());
        loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginDialog.setContentView(R.layout.dialog_login);
        loginDialog.setCancelable(true);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        Objects.requireNonNull(loginDialog.getWindow()).setLayout(width - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Shown before the views are looked up; findViewById works once setContentView has run.
        loginDialog.show();


        TextView whyButton = loginDialog.findViewById(R.id.why);
        whyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog whyDialog = new Dialog(getActivity());
                whyDialog.setContentView(R.layout.dialog_ylogin);
                whyDialog.setCancelable(true);

                whyDialog.show();

                TextView gotItButton = whyDialog.findViewById(R.id.gotit);
                gotItButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        spinnerLayout.setVisibility(View.GONE);
                    }
                });
            }
        });

        TextView loginButton = loginDialog.findViewById(R.id.login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginDialog.dismiss();
                spinnerLayout.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), InstaLoginActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    // Exposes the fragment to the click listeners of the "your downloads" grid.
    public final class FileActionCallback implements DownloadFileImageAdapter.OnFileItemClickListener {
        /**
         * Keeps the outer fragment so the grid's callbacks can reach its fields.
         */
        public final InstagramFragment fragment = InstagramFragment.this;
    }
}
