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

    /**
     * Handles the post JSON: it opens the login dialog for age-restricted posts, or resets the
     * download state and starts one download per URL.
     */
    @Override
    public final void onResponse(final Object o) {
        final InstagramFragment fragment = this.fragment;
        final JSONObject jsonObject = (JSONObject)o;
        // This is a raw text match on the serialized JSON, so it matches only this exact key order
        // and wording.
        if (String.valueOf(jsonObject).contains("{\"title\":\"Restricted Video\",\"description\":\"You must be 18 years old or over to see this video\"}")) {
            // 8 is View.GONE; the button is made clickable again so the user can retry after
            // logging in.
            fragment.spinnerLayout.setVisibility(8);
            fragment.downloadButton.setClickable(true);
            fragment.showLoginDialog();
            return;
        }
        fragment.privateJson = new GsonBuilder().create().fromJson(String.valueOf(jsonObject), FinalJsonPrivate.class);
        final InstagramFragment fragment2 = this.fragment;
        final StoryUrlList privateFinalUrlList = new StoryUrlList(fragment2.privateJson);
        // This clears the old list before the reference is replaced with the new one.
        this.fragment.urlList.clear();
        this.fragment.urlList = privateFinalUrlList.getUrlList();
        this.fragment.savedFileNames.clear();
        this.fragment.caption = privateFinalUrlList.getCaption();
        this.fragment.hashtag = privateFinalUrlList.getHashtag();
        fragment2.postUrl = fragment2.inputUrl;
        this.fragment.username = privateFinalUrlList.getUsername();
        this.fragment.picUrl = privateFinalUrlList.getPicUrl();
        this.fragment.profileUrl = privateFinalUrlList.getProfileUrl();
        this.fragment.spinnerLayout.setVisibility(8);
        // The item list and index are reset before the new adapter is built, so it starts empty at
        // position 0.
        this.fragment.downloadingItems.clear();
        this.fragment.currentIndex = 0;
        // Folders must exist before any download task writes into them.
        StorageFolders.createFolders();
        final InstagramFragment fragment3 = this.fragment;
        fragment3.getActivity();
        fragment3.downloadingAdapter = new DownloadingAdapter(fragment3.downloadingItems);
        // 0 is View.VISIBLE.
        this.fragment.downloadView.setVisibility(0);
        final InstagramFragment fragment4 = this.fragment;
        final RecyclerView downloadingList = fragment4.downloadingList;
        fragment4.getActivity();
        downloadingList.setLayoutManager(new LinearLayoutManager(this.fragment.getActivity(), RecyclerView.VERTICAL, false));
        final InstagramFragment fragment5 = this.fragment;
        fragment5.downloadingList.setAdapter(fragment5.downloadingAdapter);
        Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.download_started), 0).show();
        // Each URL goes to the video or the image task depending on isVideoUrl.
        for (int i = 0; i < this.fragment.urlList.size(); ++i) {
            final InstagramFragment fragment7 = this.fragment;
            final String s2 = fragment7.urlList.get(i);
            if (InstagramFragment.isVideoUrl(fragment7, s2)) {
                fragment7.new VideoDownloadTask().execute(s2);
            }
            else {
                fragment7.new ImageDownloadTask().execute(s2);
            }
        }
    }
}
