/*
 * Shows saved Facebook downloads from the SQLite helper in a three-column grid, in the reverse of
 * the order the helper returns them. onViewCreated creates the database helper, shows a native ad,
 * binds the views and then calls refreshList, which reloads the rows and installs a new adapter.
 * DeleteCallback hands the adapter's item listeners this fragment, so that DeleteConfirmListener
 * can reach its database helper, adapter, list and views.
 */
package app.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DownloadFacebookAdapter;
import app.splash.AdManager;
import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFacebookFile;
import com.dortanix.multimedia.videodlpro.DbSqlite.SqliteDatabaseHelper;
import com.dortanix.multimedia.videodlpro.R;

import com.dortanix.multimedia.videodlpro.KK.MyApplication;

import java.util.ArrayList;
import java.util.Collections;

public class FbDownloadListFragment extends Fragment {


    public RecyclerView recyclerView;
    public DownloadFacebookAdapter adapter;

    public ImageView noDataImage;

    public ArrayList<DownloadFacebookFile> downloadedFiles = new ArrayList<>();

    public SqliteDatabaseHelper dbHelper;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fb_download_storylist, container, false);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must be set before refreshList runs, and the delete listener later uses it through
        // the callback.
        dbHelper = new SqliteDatabaseHelper(MyApplication.instance.getApplicationContext());


        AdManager.getInstance(getActivity()).showNativeAd(getActivity(), view.findViewById(R.id.ad_view1));
        recyclerView = view.findViewById(R.id.rcv_downloadFacebookData);

        noDataImage=view.findViewById(R.id.tv_noDataFound);

        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        refreshList();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void refreshList() {
        // The cast requires the helper to return an ArrayList; the list replaces the previous one
        // rather than being merged into it.
        downloadedFiles = ((ArrayList) dbHelper.getAllDownloadFacebookFile());
        if (downloadedFiles.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
        }
        // Reverses in place after the emptiness check, which order does not affect; rows [a, b, c]
        // are shown as [c, b, a].
        Collections.reverse(downloadedFiles);

        // Each refresh builds a new adapter and a new callback, so nothing from an earlier list is
        // kept.
        adapter = new DownloadFacebookAdapter(getActivity(), downloadedFiles, new DeleteCallback());

        recyclerView.setAdapter(adapter);


    }

    // Item callback handed to the download adapter; exposes the fragment to the open, share and delete listeners
    public class DeleteCallback implements DownloadFacebookAdapter.DownloadFacebookListener {
        /**
         * Holds the enclosing fragment so that code outside this class can reach its public
         * fields.
         */
        public final FbDownloadListFragment fragment = FbDownloadListFragment.this;
    }


}
