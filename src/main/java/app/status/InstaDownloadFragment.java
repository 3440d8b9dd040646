/*
 * Shows saved download records in a three-column grid, newest first, and shows an image instead of
 * the grid when there are none. onViewCreated creates the database helper, shows a native ad and
 * finds both views before calling loadDownloadFiles, which needs all of them set.
 * DeleteFileCallback and ShareStoryClickHandler reach the adapter, the list and both views through
 * the fragment field of the inner listener.
 */
package app.status;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DownloadFileAdapter;
import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.DbSqlite.SqliteDatabaseHelper;
import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;
import java.util.Collections;

public class InstaDownloadFragment extends Fragment {
    public DownloadFileAdapter adapter;
    public SqliteDatabaseHelper databaseHelper;
    public ArrayList downloadFiles = new ArrayList();
    public ImageView noDataImage;
    public RecyclerView recyclerView;

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_insta_download_storylist, viewGroup, false);
    }

    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.databaseHelper = new SqliteDatabaseHelper(getActivity());
        AdManager.getInstance(getActivity()).showNativeAd(getActivity(), view.findViewById(R.id.ad_view1));
        this.recyclerView = view.findViewById(R.id.rcv_downloadData);
        this.noDataImage = view.findViewById(R.id.tv_noDataFound);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        loadDownloadFiles();
    }

    public final void loadDownloadFiles() {
        // The cast requires getAllDownloadFile to return an ArrayList, or a ClassCastException is
        // thrown. The result replaces any earlier list.
        this.downloadFiles = (ArrayList) this.databaseHelper.getAllDownloadFile();
        if (this.downloadFiles.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.noDataImage.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.noDataImage.setVisibility(View.VISIBLE);
        }
        // Reversal happens after the empty check and before the adapter is built. If the helper
        // returns A, B, C, the grid shows C, B, A.
        Collections.reverse(this.downloadFiles);
        Log.e("InstaDownloadFragment", "downloadFileList: " + this.downloadFiles.size());
        // Each call makes a new adapter and a new listener, so a reload replaces the whole grid
        // rather than updating it.
        this.adapter = new DownloadFileAdapter(getActivity(), this.downloadFiles, new DownloadItemClickListener());
        this.recyclerView.setAdapter(this.adapter);
    }

    // Exposes the fragment to the share and delete callbacks.
    public final class DownloadItemClickListener implements DownloadFileAdapter.DownloadFileListener {
        public final InstaDownloadFragment fragment = InstaDownloadFragment.this;
    }
}
