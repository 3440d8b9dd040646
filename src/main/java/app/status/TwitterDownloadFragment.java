/*
 * Shows downloaded files read from SQLite in a three-column grid. refreshList loads all rows,
 * shows the empty image when there are none, reverses the order and builds a new adapter.
 * TwitterActionCallback gives the item listeners the fragment. Through it,
 * TwitterDeleteDialogListener reaches dbHelper, downloadAdapter, downloads, downloadList and
 * emptyView to update them after a delete.
 */
package app.status;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DownloadTwitterAdapter;
import com.dortanix.multimedia.videodlpro.KK.MyApplication;
import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadTwitterFile;
import com.dortanix.multimedia.videodlpro.DbSqlite.SqliteDatabaseHelper;
import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint({"WrongConstant"})
public class TwitterDownloadFragment extends Fragment {
    public DownloadTwitterAdapter downloadAdapter;
    public RecyclerView downloadList;
    public ImageView emptyView;
    public ArrayList<DownloadTwitterFile> downloads = new ArrayList<>();
    public SqliteDatabaseHelper dbHelper;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built from the application context rather than the activity.
        this.dbHelper = new SqliteDatabaseHelper(MyApplication.instance.getApplicationContext());
        AdManager.getInstance(getActivity()).loadNativeAd(getActivity(), view.findViewById(R.id.ad_view1));
        this.downloadList = view.findViewById(R.id.rcv_downloadFacebookData);
        this.emptyView = view.findViewById(R.id.tv_noDataFound);
        this.downloadList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Runs after dbHelper and the views are set, which refreshList needs.
        refreshList();
    }

    // Each call replaces the list and the adapter, so positions held by earlier listeners no
    // longer match.
    public void refreshList() {
        ArrayList<DownloadTwitterFile> allDownloads = (ArrayList) this.dbHelper.getAllTwitterDownloadFile();
        this.downloads = allDownloads;
        if (allDownloads.size() > 0) {
            this.downloadList.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.downloadList.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
        // Reverses in place after the visibility check, which size alone decides; rows returned as
        // A, B, C are shown C, B, A.
        Collections.reverse(this.downloads);
        this.downloadAdapter = new DownloadTwitterAdapter(getActivity(), this.downloads, new TwitterActionCallback());
        this.downloadList.setAdapter(this.downloadAdapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_twitter_videodownloadlist, container, false);
        return view;
    }

    // Item callback handed to the download adapter; exposes the fragment to the share and delete listeners
    public final class TwitterActionCallback implements DownloadTwitterAdapter.OnTwitterItemClickListener {
        public final TwitterDownloadFragment fragment = TwitterDownloadFragment.this;
    }
}
