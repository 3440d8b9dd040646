/*
 * Lists saved status images in a three-column grid and opens one for sharing after an interstitial
 * ad. onViewCreated binds the views and builds a RecentAdapter over the photos list; each onResume
 * clears photos and starts a LoadPhotosTask. The task shows the progress bar and, on a background
 * thread, queries MediaStore for images whose relative path is the app's status folder under
 * Pictures, collecting their file paths. Back on the main thread it appends them to photos, hands
 * them to the adapter and switches between the grid and the empty-state image.
 */
package app.status;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RecentAdapter;
import app.models.MediaItem;
import app.splash.AdManager;

import com.dortanix.multimedia.videodlpro.Activity.WhatsappShareActivity;
import com.dortanix.multimedia.videodlpro.R;

import java.io.File;
import java.util.ArrayList;

public class DownloadedPhotoFragment extends Fragment {
    public RecentAdapter adapter;
    /**
     * Backing list shared with the adapter; cleared in onResume and refilled only in onPostExecute
     * on the main thread.
     */
    public ArrayList<MediaItem> photos = new ArrayList<>();
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public ImageView noDataView;
    /**
     * Set to the content URI of each row read, so after a load it holds the last row's URI.
     */
    public Uri lastUri;

    public final class LoadPhotosTask extends AsyncTask<Void, Void, Void> {
        // This load's rows, read on the background thread and added to photos on the main thread.
        public final ArrayList<MediaItem> loaded = new ArrayList<>();

        @Override // android.os.AsyncTask
        public final void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override // android.os.AsyncTask
        public final Void doInBackground(Void... voids) {
            // MediaStore stores relative paths with a trailing separator, so the trailing one is
            // needed for the exact string match in the query.
            String destinationFolder = Environment.DIRECTORY_PICTURES + File.separator + "VMate Video Downloader/Status" + File.separator;
            // Skips the query when the public folder does not exist, leaving loaded empty.
            if (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + File.separator + "VMate Video Downloader/Status").exists()) {
                ContentResolver contentResolver = requireActivity().getContentResolver();
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Only _id and _data are read below.
                String[] projection = {"_data", "_id", "_display_name", "bucket_display_name", "relative_path", "_size"};
                Cursor cursor = contentResolver.query(uri, projection, "relative_path='" + destinationFolder + "'", null, null);
                if (cursor != null) {
                    try {
                        // An exception here ends the load with no rows.
                        cursor.moveToFirst();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("TAG", "setData: " + e.getMessage());
                        return null;
                    }
                }
                // Nothing to read when the query failed or matched no rows
                if (cursor == null) {
                    return null;
                }
                if (cursor.getCount() == 0) {
                    cursor.close();
                    return null;
                }
                do {
                    MediaItem mediaItem = new MediaItem();
                    lastUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                    // _data holds the file path that the click listener later builds a File from.
                    mediaItem.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    // Filled from the background thread. This is the task's own list, not the
                    // one the adapter was built with.
                    loaded.add(mediaItem);
                } while (cursor.moveToNext());
                cursor.close();
            }
            return null;
        }

        @Override // android.os.AsyncTask
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // isShown is false once an earlier load has hidden the bar, or when the view is no
            // longer attached. In either case this load adds nothing.
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
                photos.addAll(loaded);
                adapter.setItems(photos);
            }
            // Runs even when the rows were not added, so visibility follows whatever photos holds
            // now.
            if (photos.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public RecentAdapter.RecentListener itemClickListener = new RecentAdapter.RecentListener() {
        @Override
        public final void onItemClick(MediaItem mediaItem, int position) {
            // The path read from MediaStore; the share screen gets its absolute form.
            final File file = new File(mediaItem.path);
            AdManager.getInstance(getActivity()).showInterstitialAd(getActivity(), new AdManager.AdFinishListener() {
                @Override
                public final void onFinished() {
                    Intent intent = new Intent(getActivity(), WhatsappShareActivity.class);
                    // The path goes under the "isImage" key, and "isVideoUrl" false tells the
                    // share screen it is an image.
                    intent.putExtra("isImage", file.getAbsolutePath());
                    intent.putExtra("isVideoUrl", false);
                    intent.putExtra("position", position);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_downloadedphoto, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Emptied before each new load so that returning to the screen re-reads MediaStore and
        // picks up newly saved images without listing old rows twice.
        photos.clear();
        new LoadPhotosTask().execute(new Void[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        progressBar = view.findViewById(R.id.tv_storyProgressbar);
        recyclerView = view.findViewById(R.id.rcv_photo);
        this.noDataView = view.findViewById(R.id.iv_noData);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter is given the same photos list that loads append to.
        this.adapter = new RecentAdapter(getActivity(), this.photos, this.itemClickListener);
        recyclerView.setAdapter(this.adapter);
    }
}
