/*
 * Folder picker over the device's image collection. init sets up a two-column grid and starts
 * LoadFoldersTask, which queries MediaStore off the main thread and groups images into one
 * GalleryFolder per directory with a count. When done, it hands a copy of that list to
 * FolderAdapter. Taps in the grid go through FolderCallback. Whatever path a picker launched
 * through pickerLauncher returns as "selectedpath" is passed back as this activity's own result
 * before it finishes. The folders field is shared between the task's background and main-thread
 * steps, so it is replaced rather than edited in place during a load.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FolderAdapter;
import app.models.GalleryFolder;
import app.ui.IntentResultContract;
import app.ui.RecyclerSpacingDecoration;

import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("WrongConstant")
public class MainGalleryActivity extends BaseActivity {

    public FolderAdapter adapter;
    public ImageView backButton;
    public ImageView emptyImageView;
    /**
     * doInBackground replaces this with a new list, so the reference the adapter received in init
     * goes stale after a load. onPostExecute pushes the new contents to the adapter explicitly.
     */
    public ArrayList<GalleryFolder> folders = new ArrayList<>();
    public FolderCallback folderListener = new FolderCallback(this);
    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires. Only RESULT_OK relays the path; a cancelled pick leaves
     * this screen open and sets no result.
     */
    public ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(new IntentResultContract(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                Log.e("GalleryActivity", "onActivityResult: imagePath==>" + data.getStringExtra("selectedpath"));
                // The fresh Intent carries only the selectedpath extra, so any other extras the
                // picker returned are not passed on.
                Intent intent = new Intent();
                intent.putExtra("selectedpath", data.getStringExtra("selectedpath"));
                MainGalleryActivity.this.setResult(RESULT_OK, intent);
                MainGalleryActivity.this.finish();
            }
        }
    });
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallery);
    }

    @Override
    public void initRetrofit() {
    }

    @Override
    public void initContext() {
    }

    @Override
    public void bind() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.recyclerView = findViewById(R.id.rcvfolder);
        this.progressBar = findViewById(R.id.progress);
        this.emptyImageView = findViewById(R.id.ivNoImage);
        this.backButton = findViewById(R.id.ivBackGallery);
    }

    @Override
    public void listener() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainGalleryActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void init() {
        // The adapter starts with the still-empty folders list and is refilled when the task
        // completes.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.addItemDecoration(new RecyclerSpacingDecoration());
        this.adapter = new FolderAdapter(this, this.folders, this.folderListener);
        this.recyclerView.setAdapter(this.adapter);
        new LoadFoldersTask().execute(new Void[0]);
    }

    public final class LoadFoldersTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MainGalleryActivity.this.progressBar.setVisibility(View.VISIBLE);
            // This runs on the main thread before doInBackground: it shows the spinner and empties
            // the shared list.
            MainGalleryActivity.this.folders.clear();
        }

        // Groups the images by their folder and counts the images in each folder.
        @Override
        public Void doInBackground(Void... params) {
            GalleryFolder galleryFolder;
            MainGalleryActivity.this.folders = new ArrayList<>();
            ArrayList folderPaths = new ArrayList();
            Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Selection, arguments and sort order are all null, so every image row is read in the
            // provider's default order.
            Cursor query = MainGalleryActivity.this.getContentResolver().query(imagesUri, new String[]{"_id", "_data", "_display_name", "bucket_display_name", "bucket_id"}, null, null, null);
            if (query != null) {
                try {
                    // For an empty cursor, moveToFirst fails and the first column read inside the
                    // do block throws. The catch absorbs this, folders stays empty, and
                    // onPostExecute shows the empty-state image.
                    query.moveToFirst();
                    do {
                        galleryFolder = new GalleryFolder();
                        query.getString(query.getColumnIndexOrThrow("_display_name"));
                        long id = query.getLong(query.getColumnIndexOrThrow("_id"));
                        String bucketName = query.getString(query.getColumnIndexOrThrow("bucket_display_name"));
                        String dataPath = query.getString(query.getColumnIndexOrThrow("_data"));
                        String bucketId = query.getString(query.getColumnIndexOrThrow("bucket_id"));
                        StringBuilder sb = new StringBuilder();
                        // The folder path is the data path cut just before the last "bucket/" and
                        // rebuilt with the bucket name and a slash. For
                        // "/storage/emulated/0/Pictures/Cam/a.jpg" with bucket "Cam" this gives
                        // "/storage/emulated/0/Pictures/Cam/", so same-named buckets in different
                        // parents stay separate.
                        sb.append(dataPath.substring(0, dataPath.lastIndexOf(bucketName + "/")));
                        sb.append(bucketName);
                        sb.append("/");
                        String folderPath = sb.toString();
                        // folderPaths mirrors the paths already in folders, so membership is
                        // tested on plain strings. Only then does a linear search find the
                        // matching GalleryFolder to increment.
                        if (folderPaths.contains(folderPath)) {
                            Iterator<GalleryFolder> it = MainGalleryActivity.this.folders.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                galleryFolder = it.next();
                                if (galleryFolder.path.equals(folderPath)) {
                                    galleryFolder.count++;
                                    break;
                                }
                            }
                        } else {
                            folderPaths.add(folderPath);
                            // A new folder takes the first image seen in it as its uri, built from
                            // that row's _id, and its count is incremented for that image.
                            galleryFolder.path = folderPath;
                            galleryFolder.name = bucketName;
                            galleryFolder.bucketId = bucketId;
                            galleryFolder.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                            galleryFolder.count++;
                            MainGalleryActivity.this.folders.add(galleryFolder);
                        }
                    } while (query.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    query.close();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // With no folders, the spinner and grid are hidden and the empty image is shown; the
            // adapter is left as it was.
            if (MainGalleryActivity.this.folders.size() == 0) {
                MainGalleryActivity.this.progressBar.setVisibility(View.GONE);
                MainGalleryActivity.this.recyclerView.setVisibility(View.GONE);
                MainGalleryActivity.this.emptyImageView.setVisibility(View.VISIBLE);
                return;
            }
            MainGalleryActivity.this.progressBar.setVisibility(View.GONE);
            MainGalleryActivity.this.recyclerView.setVisibility(View.VISIBLE);
            MainGalleryActivity.this.emptyImageView.setVisibility(View.GONE);
            // The adapter gets its own copy, so later replacement of the activity's folders list
            // does not change the grid's data.
            MainGalleryActivity.this.adapter.folders = new ArrayList<>(MainGalleryActivity.this.folders);
            MainGalleryActivity.this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The folder grid's listener. FolderClickListener reaches this screen through activity to open
     * the tapped folder.
     */
    public static final class FolderCallback implements FolderAdapter.FolderListener {
        public final MainGalleryActivity activity;

        public FolderCallback(MainGalleryActivity activity) {
            this.activity = activity;
        }
    }
}
