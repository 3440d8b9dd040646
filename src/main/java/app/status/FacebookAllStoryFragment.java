/*
 * Shows the logged-in user's story tray, fetched page by page from a GraphQL endpoint. Login state
 * comes from the "facebook" key in the "cookie" preferences, and a saved string containing c_user
 * counts as logged in. In that case a StoryLoadTask runs StoryFetcher on a single-thread executor
 * and parses the page into FacebookStory items appended to stories. It then caches them, posts a
 * StoryRefreshRunnable to the UI thread and starts another task while has_next_page is true.
 * endCursor and skipCounter are fields shared by those chained tasks, so each request continues
 * where the previous one stopped. The switch and the login layout open the login screen or wipe
 * the saved cookies.
 */
package app.status;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StoryAdapter;
import helpers.FacebookCookieHelper;
import app.models.FacebookStory;
import app.splash.AdManager;
import app.ui.StoryCache;

import com.dortanix.multimedia.videodlpro.Activity.FacebookLoginActivity;
import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

@SuppressLint({"WrongConstant"})
public class FacebookAllStoryFragment extends Fragment {

    public ProgressBar loadingBar;
    public StoryAdapter facebookAdapter;
    public ConstraintLayout loginLayout;
    public Switch loginSwitch;
    // Raw cookie string from preferences, null when logged out; re-read on resume and right after
    // logout.
    public String facebookCookie;
    public LinearLayout loginView;
    public RecyclerView storyRecycler;

    // Accumulates stories across every page. It is replaced by a new list before a fresh load
    // starts.
    public ArrayList<FacebookStory> stories = new ArrayList<>();
    // Starts at 0 and is incremented only once, so only the first edge of the first page parsed by
    // this fragment instance is skipped.
    public int skipCounter;

    public FacebookCookieHelper cookieHelper;
    public StoryCache storyCache;
    // Empty for the first request; each parsed page overwrites it with page_info.end_cursor, and
    // StoryFetcher puts it into the next request's variables.
    public String endCursor = "";
    public boolean hasNextPage;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AdManager.getInstance(getActivity()).loadNativeAd(getActivity(), view.findViewById(R.id.ad_view1));
        storyRecycler = view.findViewById(R.id.rcv_facebookAllStory);
        loadingBar = view.findViewById(R.id.tv_storyProgressbar);
        loginSwitch = view.findViewById(R.id.btn_StorySwitch);
        TextView fbLoginText = view.findViewById(R.id.iv_fbLogin);
        loginLayout = view.findViewById(R.id.cl_fbLogin);
        loginView = view.findViewById(R.id.llLoginView);


        cookieHelper = new FacebookCookieHelper(this.requireActivity());

        this.storyCache = new StoryCache(getActivity());
        storyRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter receives the current list object; later pages reach it only through
        // StoryRefreshRunnable, which hands the adapter a fresh copy.
        facebookAdapter = new StoryAdapter(getActivity(), stories, new StoryAction());
        storyRecycler.setAdapter(facebookAdapter);

        facebookCookie = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("facebook", null);
        if (facebookCookie != null && facebookCookie.contains("c_user")) {
            loginSwitch.setChecked(true);
            loadingBar.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.GONE);
            storyRecycler.setVisibility(View.VISIBLE);

            // Fresh list so this load starts empty; the adapter keeps its earlier list until the
            // first refresh replaces it.
            stories = new ArrayList<>();
            new StoryLoadTask().execute();
        } else {
            loginSwitch.setChecked(false);
            loadingBar.setVisibility(View.GONE);
            loginView.setVisibility(View.VISIBLE);
            storyRecycler.setVisibility(View.GONE);
        }
        loginSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.e("FacebookAllStoryFragmen", "onCheckedChanged: " + isChecked);
            // setChecked calls in onViewCreated, onResume and inside this listener also fire it;
            // only touch-driven changes act, so those programmatic calls neither loop nor log the
            // user out.
            if (buttonView.isPressed()) {
                if (isChecked) {
                    loginSwitch.setChecked(true);
                    // The login screen opens only when no cookie string is stored at all.
                    if (facebookCookie == null) {
                        startActivity(new Intent(getActivity(), FacebookLoginActivity.class));
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                } else {
                    loginSwitch.setChecked(false);
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE).edit();
                    editor.remove("facebook");
                    // clear wipes every key in the "cookie" preferences file, not only "facebook".
                    editor.clear();
                    editor.apply();
                    // The WebView cookie store is emptied too, so the login page starts without
                    // the old session.
                    CookieManager.getInstance().removeAllCookie();
                    CookieManager.getInstance().flush();

                    loginView.setVisibility(View.VISIBLE);
                    storyRecycler.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);

                    // Reads back null because apply updates the in-memory preferences at once, so
                    // the next switch-on opens the login screen.
                    facebookCookie = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("facebook", null);
                }
            }
        });

        // Tapping the login layout opens the login screen whatever the current state.
        loginLayout.setOnClickListener(v -> startActivity(new Intent(getActivity(), FacebookLoginActivity.class)));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fb_allstory, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        facebookCookie = getActivity().getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("facebook", null);
        if (facebookCookie != null && facebookCookie.contains("c_user")) {
            loginSwitch.setChecked(true);
            loginView.setVisibility(View.GONE);
            storyRecycler.setVisibility(View.VISIBLE);
            // Loads only when the list is empty, so returning to the screen does not refetch pages
            // already shown.
            // Nor while the load started in onViewCreated is still running (it would be doubled).
            if (stories.size() != 0 || loadingBar.getVisibility() == View.VISIBLE)
                return;
            loadingBar.setVisibility(View.VISIBLE);
            stories = new ArrayList<>();
            new StoryLoadTask().execute();
        } else {
            loginSwitch.setChecked(false);
            loadingBar.setVisibility(View.GONE);
            loginView.setVisibility(View.VISIBLE);
            storyRecycler.setVisibility(View.GONE);
        }
    }

    // Click callback handed to the story adapter; exposes the fragment to the story click listeners
    public final class StoryAction implements StoryAdapter.OnStoryClickListener {
        public final FacebookAllStoryFragment fragment = FacebookAllStoryFragment.this;
    }

    // Loads one page per task and chains the next. Params and result are unused; onPostExecute
    // only hides the progress bar.
    public final class StoryLoadTask extends AsyncTask<String, Void, String> {
        // Outer fragment, used by the refresh runnable
        public final FacebookAllStoryFragment fragment = FacebookAllStoryFragment.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingBar.setVisibility(View.VISIBLE);
        }

        @SuppressLint("WrongThread")
        @Override
        public String doInBackground(String... params) {
            String response = null;
            try {
                try {
                    // The fetch runs on its own executor, and get() blocks this background thread
                    // until it finishes; a thrown fetch turns the response into the string
                    // "error".
                    ExecutorService executorService = Executors.newSingleThreadExecutor();
                    response = executorService.submit(new StoryFetcher()).get();
                } catch (Exception e) {
                    e.printStackTrace();
                    response = "error";
                }

            } catch (Exception e) {
                Log.e("TAG", "getStoriesFromServer: " + e.getMessage());
            }
            // A null or "error" response makes the JSONObject constructor throw, and the final
            // catch skips the whole page, leaving stories and endCursor unchanged.
            try {
                JSONObject responseJson = new JSONObject(response);
                // Buckets sit under data.node.unified_stories_buckets; edges are the stories and
                // page_info carries the paging state.
                JSONArray edges = responseJson.getJSONObject("data").getJSONObject("node").getJSONObject("unified_stories_buckets").getJSONArray("edges");
                JSONObject pageInfo = responseJson.getJSONObject("data").getJSONObject("node").getJSONObject("unified_stories_buckets").getJSONObject("page_info");
                hasNextPage = pageInfo.getBoolean("has_next_page");
                endCursor = pageInfo.getString("end_cursor");
                // Example: the first page has 50 edges, edge 0 is skipped and 49 stories are
                // added; every edge of later pages is added.
                for (int i = 0; i < edges.length(); i++) {
                    if (skipCounter == 0) {
                        skipCounter++;
                        continue;
                    }
                    JSONObject edge = edges.getJSONObject(i);
                    JSONObject node = edge.getJSONObject("node");
                    String storyId = node.getString("id");
                    Log.i("Story_node", storyId);
                    if (storyId != null) {
                        String name = node.getJSONObject("story_bucket_owner").getString("name");
                        if (name == null)
                            name = "";

                        String dp = node.getJSONObject("owner").getJSONObject("profile_picture").getString("uri");

                        if (dp == null)
                            dp = "";
                        // Constructor order is name, profile picture uri, node id.
                        stories.add(new FacebookStory(name, dp, storyId));
                        Log.i("json__", i + " " + edge.toString());
                    }
                }
                // The cache receives the whole accumulated list after every page, not just this
                // page.
                storyCache.saveStories(stories);
                // Adapter changes must happen on the UI thread, so the refresh is posted there.
                getActivity().runOnUiThread(new StoryRefreshRunnable(this));
                Log.e("TAG", "getStoriesFromServer: " + stories.size());

                // The chained task sees the endCursor just stored, because StoryFetcher reads the
                // field when it runs.
                if (hasNextPage) {
                    new StoryLoadTask().execute();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Hidden after each page; a chained task shows it again in its onPreExecute.
            loadingBar.setVisibility(View.GONE);
        }
    }

    // Builds a browser-like POST with the helper's cookies and form fields fb_dtsg, variables,
    // doc_id and av, and returns the response body, or null on failure.
    public final class StoryFetcher implements Callable<String> {
        @Override
        public String call() {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("accept", "*/*");
            headers.put("accept-language", "en-IN,en-US;q=0.9,en;q=0.8");
            headers.put("cache-control", "max-age=0");
            headers.put("content-type", "application/x-www-form-urlencoded");
            headers.put("origin", "https://www.facebook.com");
            headers.put("referer", "https://www.facebook.com");
            headers.put("sec-fetch-dest", "document");
            headers.put("sec-fetch-mode", "navigate");
            headers.put("sec-fetch-site", "same-origin");
            headers.put("sec-fetch-user", "?1");
            headers.put("upgrade-insecure-requests", "1");
            // Cookies are sent both as this header string and, at the request below, as the
            // helper's cookie map.
            headers.put("cookie", cookieHelper.getCookieString());
            String fbDtsg = cookieHelper.getFbDtsg();
            HashMap<String, String> data = new HashMap<>();
            data.put("fb_dtsg", fbDtsg);
            // variables is JSON built by concatenation: bucketsCount asks for up to 50 buckets per
            // page, cursor is endCursor ("" on the first call), and id is the user id, which is
            // also sent as av.
            data.put("variables", "{\"bucketsCount\":50,\"cursor\":\"" + endCursor + "\",\"hideSelfBucket\":false,\"pinnedIDs\":[\"\"],\"scale\":2,\"showExtendedViewerOverlay\":false,\"showNavPane\":true,\"storiesTrayType\":\"TOP_OF_FEED_TRAY\",\"id\":\"" + cookieHelper.getUser().userId + "\"}");
            data.put("doc_id", "4031162807007190");
            data.put("av", cookieHelper.getUser().userId);
            String response = null;
            try {
                Connection request = Jsoup.connect("https://www.facebook.com/api/graphql/");
                request.cookies(cookieHelper.cookies);
                request.data(data);
                request.headers(headers);
                // set the request method
                request.method(Connection.Method.POST);

                // Any network or HTTP error is logged in the catch below and null is returned.
                response = request.execute().body();
                String logText = "data" + response;
                Log.i("post_dataaa", logText);
            } catch (Exception e2) {
                Log.i("post_error", e2.toString());
                e2.printStackTrace();
            }
            return response;
        }
    }

}
