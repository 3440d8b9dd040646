/*
 * Handles a Volley JSON response for a post lookup in InstagramFragment. If the response carries
 * the age-restriction message, it hides the spinner, re-enables the download button and asks for
 * login. Otherwise it parses the JSON with Gson into FinalJsonPrivate, pulls the URLs and post
 * details through StoryUrlList, and stores them in the fragment's shared fields. It then resets
 * the download state, binds a new adapter over downloadingItems and starts one download task per
 * URL, picking video or image through isVideoUrl.
 */
package app.status;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DownloadingAdapter;
import com.android.volley.Response;
import app.ui.StorageFolders;

import com.dortanix.multimedia.videodlpro.InstaJsonData.FinalJsonPrivate;
import com.dortanix.multimedia.videodlpro.InstaJsonData.StoryUrlList;
import com.dortanix.multimedia.videodlpro.R;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public final class ResponseHandler implements Response.Listener {
    public final InstagramFragment fragment;

    public ResponseHandler(final InstagramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final Object response) {
        final InstagramFragment fragment = this.fragment;
        final JSONObject jsonObject = (JSONObject)response;
        // The check is a plain substring test on the serialized JSON, so it matches only when the
        // response text contains this exact character sequence.
        if (String.valueOf(jsonObject).contains("{\"title\":\"Restricted Video\",\"description\":\"You must be 18 years old or over to see this video\"}")) {
            // 8 is View.GONE; the button is made clickable again so another request can be
            // started.
            fragment.spinnerLayout.setVisibility(8);
            fragment.downloadButton.setClickable(true);
            fragment.showLoginDialog();
            return;
        }
        fragment.privateJson = new GsonBuilder().create().fromJson(String.valueOf(jsonObject), FinalJsonPrivate.class);
        final StoryUrlList privateFinalUrlList = new StoryUrlList(fragment.privateJson);
        // Clearing empties the previous list object before the field is pointed at the new list
        // from StoryUrlList.
        this.fragment.urlList.clear();
        this.fragment.urlList = privateFinalUrlList.getUrlList();
        this.fragment.savedFileNames.clear();
        this.fragment.caption = privateFinalUrlList.getCaption();
        this.fragment.hashtag = privateFinalUrlList.getHashtag();
        fragment.postUrl = fragment.inputUrl;
        this.fragment.username = privateFinalUrlList.getUsername();
        this.fragment.picUrl = privateFinalUrlList.getPicUrl();
        this.fragment.profileUrl = privateFinalUrlList.getProfileUrl();
        this.fragment.spinnerLayout.setVisibility(8);
        // Clearing the items and zeroing the index keeps rows and progress from an earlier post
        // out of this batch.
        this.fragment.downloadingItems.clear();
        this.fragment.currentIndex = 0;
        StorageFolders.createFolders();
        fragment.downloadingAdapter = new DownloadingAdapter(fragment.downloadingItems);
        this.fragment.downloadView.setVisibility(0);
        final RecyclerView downloadingList = fragment.downloadingList;
        downloadingList.setLayoutManager(new LinearLayoutManager(this.fragment.getActivity(), RecyclerView.VERTICAL, false));
        fragment.downloadingList.setAdapter(fragment.downloadingAdapter);
        Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.download_started), Toast.LENGTH_SHORT).show();
        for (int i = 0; i < this.fragment.urlList.size(); ++i) {
            final String url = fragment.urlList.get(i);
            // Each URL gets its own task, so a post with three URLs starts three tasks from this
            // loop.
            if (InstagramFragment.isVideoUrl(fragment, url)) {
                fragment.new VideoDownloadTask().execute(url);
            }
            else {
                fragment.new ImageDownloadTask().execute(url);
            }
        }
    }
}
