/*
 * Lists saved status videos from a fixed folder under the public Pictures directory in a
 * three-column grid. Tapping a video shows an interstitial ad and then opens a share screen.
 * LoadVideosTask queries MediaStore on a background thread for videos whose relative path matches
 * the folder, collects their file paths, and appends them on the main thread to videoList, the
 * list the adapter was built on. onViewCreated starts one load, and onResume clears the list and
 * starts another. A "MethodStop" broadcast cancels the task held in loadTask.
 */
package app.status;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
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
import app.util.ReceiverHelper;
import app.util.StringHelper;

import com.dortanix.multimedia.videodlpro.Activity.WhatsappShareActivity;
import com.dortanix.multimedia.videodlpro.R;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class WhatsappVideoFragment extends Fragment {
    /**
     * Set only in onViewCreated. The load started by onResume is not stored here, so the stop
     * broadcast reaches only the first task.
     */
    public LoadVideosTask loadTask;
    public ImageView noDataImage;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * The adapter is built on this list. onPostExecute appends to it, and onResume clears it
     * before each reload.
     */
    public ArrayList<MediaItem> videoList = new ArrayList();
    public RecentAdapter adapter;
    public RecentAdapter.RecentListener itemClickListener = new RecentAdapter.RecentListener() {
        @Override
        public final void onItemClick(MediaItem mediaItem, int position) {
            // Only the item's path is used. Its absolute form becomes the "video" extra, passed
            // together with isVideoUrl set to true.
            final File file = new File(mediaItem.path);
            // The share screen opens only from the ad's finish callback, so nothing happens until
            // the ad flow ends.
            AdManager.getInstance(WhatsappVideoFragment.this.getActivity()).showInterstitialAd(WhatsappVideoFragment.this.getActivity(), new AdManager.AdFinishListener() {
                @Override
                public final void onFinished() {
                    Intent intent = new Intent(WhatsappVideoFragment.this.getActivity(), WhatsappShareActivity.class);
                    intent.putExtra("video", file.getAbsolutePath());
                    intent.putExtra("isVideoUrl", true);
                    WhatsappVideoFragment.this.getActivity().startActivity(intent);
                    WhatsappVideoFragment.this.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            });
        }
    };
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // cancel(true) may interrupt the background query. A cancelled AsyncTask skips
            // onPostExecute, so its rows never reach videoList.
            WhatsappVideoFragment.this.loadTask.cancel(true);
        }
    };

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_whatsapp_video, viewGroup, false);
    }

    public final void onResume() {
        super.onResume();
        // Clearing before the reload stops rows piling up across resumes. On first show this runs
        // after onViewCreated has already started a task, and the default serial executor runs the
        // two tasks one after the other.
        this.videoList.clear();
        new LoadVideosTask().execute(new Void[0]);
    }

    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = view.findViewById(R.id.rcv_savedStatusVideo);
        this.noDataImage = view.findViewById(R.id.iv_noData);
        this.progressBar = view.findViewById(R.id.tv_storyProgressbar);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        this.adapter = new RecentAdapter(getActivity(), this.videoList, this.itemClickListener);
        this.recyclerView.setAdapter(this.adapter);
        ReceiverHelper.registerNotExported(requireActivity(), this.stopReceiver, new IntentFilter("MethodStop"));
        // The receiver is registered before this field is set. onReceive runs on the main thread,
        // so it cannot see the field while this method is still running.
        this.loadTask = new LoadVideosTask();
        this.loadTask.execute(new Void[0]);
    }

    public final class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        // This load's rows, read on the background thread and added to videoList on the main thread.
        public final ArrayList<MediaItem> loaded = new ArrayList<>();

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            WhatsappVideoFragment.this.progressBar.setVisibility(0);
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // isShown gates the append. On first show, both tasks' onPreExecute make the bar
            // visible before either finishes. The first onPostExecute hides it, so the second
            // finds it hidden and adds nothing.
            if (WhatsappVideoFragment.this.progressBar.isShown()) {
                WhatsappVideoFragment.this.progressBar.setVisibility(8);
                // Only this load adds its rows, so the second load of the first show lists no
                // video twice.
                WhatsappVideoFragment.this.videoList.addAll(loaded);
                // setItems receives the same list object the adapter was built on.
                WhatsappVideoFragment.this.adapter.setItems(WhatsappVideoFragment.this.videoList);
            }
            // The grid or the no-data image is chosen even when the append was skipped. An empty
            // list always ends with the no-data image and the bar hidden.
            if (WhatsappVideoFragment.this.videoList.size() > 0) {
                WhatsappVideoFragment.this.recyclerView.setVisibility(0);
                WhatsappVideoFragment.this.noDataImage.setVisibility(8);
                return;
            }
            WhatsappVideoFragment.this.recyclerView.setVisibility(8);
            WhatsappVideoFragment.this.noDataImage.setVisibility(0);
            WhatsappVideoFragment.this.progressBar.setVisibility(8);
        }

        @Override
        public final Void doInBackground(Void... voids) {
            // relativePath gets a trailing separator, for example "Pictures/ Whatsapp Status
            // Saver/Videos/", and is used for the query selection. The leading space is part of
            // the folder name.
            String separator = File.separator;
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.DIRECTORY_PICTURES);
            StringHelper.append(sb, separator, " Whatsapp Status Saver", separator, "Videos");
            String relativePath = sb.append(separator).toString();
            StringBuilder sb2 = new StringBuilder();
            StringHelper.append(sb2, Environment.DIRECTORY_PICTURES, separator, " Whatsapp Status Saver", separator);
            sb2.append("Videos");
            // The public directory is checked with the same path minus the trailing separator. If
            // the folder is missing, no query runs and loaded stays empty.
            if (Environment.getExternalStoragePublicDirectory(sb2.toString()).exists()) {
                // Seven columns are requested, but only _id and _data are read. A null sort order
                // leaves rows in the provider's default order.
                Cursor query = WhatsappVideoFragment.this.requireActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "_display_name", "bucket_display_name", "relative_path", "duration", "_size"}, StringHelper.RELATIVE_PATH_SELECTION, new String[]{relativePath}, null);
                if (query != null) {
                    try {
                        // moveToFirst returns false when no video matches, and then nothing is
                        // added.
                        if (query.moveToFirst()) {
                            do {
                                MediaItem mediaItem = new MediaItem();
                                long id = query.getLong(query.getColumnIndexOrThrow("_id"));
                                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                                mediaItem.path = query.getString(query.getColumnIndexOrThrow("_data"));
                                loaded.add(mediaItem);
                            } while (query.moveToNext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("TAG", "setData: " + e.getMessage());
                    } finally {
                        query.close();
                    }
                }
            }
            // The return value is unused. Rows reach the main thread through loaded.
            return null;
        }
    }

}
