/*
 * Lists the images that MediaStore reports under the saver's Pictures subfolder in a three-column
 * grid, and on a tap shows an interstitial ad and then opens the share screen. LoadStatusTask
 * queries MediaStore on a background thread into its own list, then on the main thread appends
 * that list to mediaItems and passes it to the adapter. A load starts in onViewCreated and again
 * in each onResume, and onResume clears mediaItems first. A broadcast with the action "MethodStop"
 * cancels the task kept in loadTask, which is the one started from onViewCreated.
 */
package app.status;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import app.splash.AdManager;
import com.dortanix.multimedia.videodlpro.Activity.WhatsappShareActivity;
import com.dortanix.multimedia.videodlpro.R;

import app.util.ReceiverHelper;
import app.util.StringHelper;

import java.io.File;
import java.util.ArrayList;

import app.models.MediaItem;

@SuppressLint("WrongConstant")
public class WhatsappPhotoFragment extends Fragment {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ArrayList<MediaItem> mediaItems = new ArrayList<>();
    public RecentAdapter adapter;

    public ImageView noDataImage;

    /**
     * Only the task started in onViewCreated is kept here, and it is the one the stop broadcast
     * cancels.
     */
    public LoadStatusTask loadTask = null;
    /**
     * Set to the content URI of each row in turn, so after a load it holds the URI of the last row
     * read.
     */
    public Uri lastImageUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_whatsapp_photo, container, false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Emptied before the new load so that earlier rows are not shown twice; the task below is
        // not kept in loadTask.
        mediaItems.clear();

        new LoadStatusTask().execute();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.rcv_savedStatusImage);

        noDataImage=view.findViewById(R.id.iv_noData);
        progressBar=view.findViewById(R.id.tv_storyProgressbar);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter is given the same mediaItems list that the tasks later add to.
        adapter=new RecentAdapter(getActivity(),mediaItems,itemClickListener);
        recyclerView.setAdapter(adapter);

        IntentFilter filter = new IntentFilter("MethodStop");
        // stopReceiver is registered before loadTask is assigned on the next line, and both happen
        // in the same main-thread call, so no broadcast can be handled between them.
        ReceiverHelper.registerNotExported(requireActivity(), stopReceiver, filter);
        loadTask=new LoadStatusTask();
        loadTask.execute();


    }
    /**
     * Runs one MediaStore query per execute. A cancelled task does not reach onPostExecute, so its
     * rows are never added.
     */
    public final class LoadStatusTask extends AsyncTask<Void, Void, Void> {
        // This load's rows, read on the background thread and added to mediaItems on the main thread.
        public final ArrayList<MediaItem> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // This form ends in a separator because it must equal MediaStore's relative_path value
            // exactly, leading space in the folder name included.
            String relativePath = Environment.DIRECTORY_PICTURES + File.separator + " Whatsapp Status Saver"
                    + File.separator + "Images" + File.separator;

            // The same folder without the trailing separator; if it is missing, nothing is queried
            // and the list stays empty.
            File imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + File.separator + " Whatsapp Status Saver"
                    + File.separator + "Images");

            if (imagesDir.exists()) {

                String[] projection = {"_data", "_id", "_display_name", "bucket_display_name", "relative_path", "_size"};

                // The selection from StringHelper is bound to relativePath, so only rows stored in
                // that folder come back.
                Cursor cursor = requireActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, StringHelper.RELATIVE_PATH_SELECTION, new String[]{relativePath}, null);
                if (cursor == null) {
                    return null;
                }
                // Only moveToFirst is guarded; a failure there ends the load with no rows.
                try {
                    // Nothing to read when the folder holds no images
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TAG", "setData: " + e.getMessage());
                    return null;
                }
                do {
                    MediaItem mediaItem = new MediaItem();
                    // The Video column constants hold the same "_id" and "_data" names as the
                    // image columns, so they read this images cursor correctly.
                    lastImageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    mediaItem.path = path;


                    loaded.add(mediaItem);

                } while (cursor.moveToNext());
                cursor.close();

                return null;

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // isShown is false once an earlier finish has hidden the bar, and also when any
            // ancestor view is not visible; in either case this task's rows are dropped.
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
                // Only this load adds its rows, so the two loads of the first show (onViewCreated
                // and onResume) list every image once.
                mediaItems.addAll(loaded);
                adapter.setItems(mediaItems);
            }
            // Emptiness is judged on the combined mediaItems list, not on this task's own rows.
            if (mediaItems.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noDataImage.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                noDataImage.setVisibility(View.VISIBLE);
                // Hides the bar here too, because the branch above may have been skipped.
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public RecentAdapter.RecentListener itemClickListener=new RecentAdapter.RecentListener() {
        @Override
        public void onItemClick(MediaItem item, int position) {
            // The File is captured by the ad callback, which may run after this method returns.
            File file = new File(item.path);

            // The share screen opens only when the ad manager calls onFinished.
            AdManager.getInstance(getActivity()).showInterstitialAd(getActivity(), new AdManager.AdFinishListener() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(getActivity(), WhatsappShareActivity.class);
                    // Passes the image's absolute path under "isImage", and false under
                    // "isVideoUrl" to mark the item as an image.
                    intent.putExtra("isImage", file.getAbsolutePath());
                    intent.putExtra("isVideoUrl", false);

                    intent.putExtra("position", position);
                    getActivity().startActivity(intent);

                    // Runs the slide animation for the transition to the share screen.
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            });

        }


    };
    /**
     * cancel(true) may interrupt the background query, and a cancelled AsyncTask calls onCancelled
     * instead of onPostExecute, so the list is left as it was.
     */
    public BroadcastReceiver stopReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stop loading the status images
            loadTask.cancel(true);


        }
    };


}
