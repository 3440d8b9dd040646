/*
 * Lists images from MediaStore whose bucket_id matches the "bucketId" extra and shows them in a
 * three-column grid. init builds FolderImageAdapter, then LoadImagesTask queries on a background
 * thread and collects one content URI per row into images. When the task finishes it either shows
 * the empty-state image or copies the results into the adapter and refreshes it. onActivityResult
 * handles a crop result for request 444 by returning the output URI as "selectedpath" and
 * finishing. initContext sets self, which init and the toasts use, so it must run before them.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FolderImageAdapter;

import com.dortanix.multimedia.videodlpro.R;

import app.ui.RecyclerSpacingDecoration;

import strings.StringHelper;

import java.util.ArrayList;

import app.models.CreationItem;

@SuppressLint("WrongConstant")
public class FolderImagesActivity extends BaseActivity implements FolderImageAdapter.FolderImageListener {
    public FolderImageAdapter imageAdapter;
    /**
     * Replaced with a new list in doInBackground. The adapter is given its own copy in
     * onPostExecute rather than sharing this reference.
     */
    public ArrayList<CreationItem> images = new ArrayList<>();
    public RecyclerView imagesRecycler;
    public ImageView ivBackPhoto;
    public ImageView ivNoImages;
    public ProgressBar progressBar;
    public TextView tvTitle;
    public String bucketId;
    public String folderName;
    /**
     * Set only by initContext; it stays null until that runs.
     */
    public FolderImagesActivity self;

    public class LoadImagesTask extends AsyncTask<Void, Void, Void> {

        public void onPreExecute() {
            super.onPreExecute();
            FolderImagesActivity.this.progressBar.setVisibility(View.VISIBLE);
            // Empties the list on the main thread and shows the progress bar before the query
            // begins.
            FolderImagesActivity.this.images.clear();
        }

        public Void doInBackground(Void... params) {
            // After this line the list held by the adapter from init is no longer this field,
            // which is why onPostExecute passes the contents over explicitly.
            FolderImagesActivity.this.images = new ArrayList<>();
            // LIKE with % on both sides matches any bucket_id that contains the id. For example,
            // 42 becomes %42%, which also matches 142 or 420. A null sort order leaves ordering to
            // the provider.
            Cursor cur = FolderImagesActivity.this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "_display_name", "_size", "height", "width"}, "bucket_id like ? ", new String[]{StringHelper.builderOf("%").append(FolderImagesActivity.this.bucketId).append("%").toString()}, null);

            try {
                // With no rows, moveToFirst returns false and the first read throws. The catch
                // then leaves images empty, and onPostExecute shows the empty state. A null cursor
                // ends the same way.
                cur.moveToFirst();
                do {
                    CreationItem item = new CreationItem();
                    cur.getString(cur.getColumnIndexOrThrow("_display_name"));
                    cur.getString(cur.getColumnIndexOrThrow("_data"));
                    cur.getString(cur.getColumnIndexOrThrow("_size"));
                    cur.getString(cur.getColumnIndexOrThrow("width"));
                    cur.getString(cur.getColumnIndexOrThrow("height"));
                    // Builds a content URI from the row's _id, so _id 17 becomes the external
                    // images URI with /17 appended.
                    item.uri= (ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cur.getLong(cur.getColumnIndexOrThrow("_id"))));
                    FolderImagesActivity.this.images.add(item);
                } while (cur.moveToNext());
                ArrayList<CreationItem> galleryImages = new ArrayList<>();
                for (int index = FolderImagesActivity.this.images.size() - 1; index > -1; index--) {
                    galleryImages.add(FolderImagesActivity.this.images.get(index));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed also when the folder is empty or a read throws.
                if (cur != null) {
                    cur.close();
                }
            }
            return null;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // An empty result hides the grid and the spinner and shows the no-images picture
            // instead.
            if (FolderImagesActivity.this.images.size() == 0) {
                FolderImagesActivity.this.imagesRecycler.setVisibility(View.GONE);
                FolderImagesActivity.this.ivNoImages.setVisibility(View.VISIBLE);
                FolderImagesActivity.this.progressBar.setVisibility(View.GONE);
                return;
            }
            FolderImagesActivity.this.imagesRecycler.setVisibility(View.VISIBLE);
            FolderImagesActivity.this.ivNoImages.setVisibility(View.GONE);
            FolderImagesActivity.this.progressBar.setVisibility(View.GONE);
            (imageAdapter.items = new ArrayList<>()).addAll(images);
            imageAdapter.notifyDataSetChanged();
        }
    }

    
    /**
     * Result handler for the crop screen, which uses the com.yalantis.ucrop extra keys.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // On RESULT_OK only request 444 is handled. Its output URI is returned to the caller
            // as a string under "selectedpath" before finishing.
            if (requestCode == 444) {
                Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (resultUri != null) {
                    Intent intent = new Intent();
                    intent.putExtra("selectedpath", String.valueOf(resultUri));
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // Reached when RESULT_OK arrives without an output URI; the activity stays open.
                Toast.makeText(this.self, "cannot retrieve cropprd image", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == 96) {
            // For result code 96, the error is read from the extra and its message is shown, or
            // the generic text if the extra is missing.
            Throwable e = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            if (e != null) {
                Toast.makeText(this.self, e.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.self, "cannot retrieve cropprd image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void bind() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.imagesRecycler = findViewById(R.id.rcvImages);
        this.progressBar = findViewById(R.id.progress);
        this.ivBackPhoto = findViewById(R.id.ivBackPhoto);
        this.ivNoImages = findViewById(R.id.ivNoImages);
        this.tvTitle = findViewById(R.id.tvTitle);
    }

    public void init() {
        getIntent().getStringExtra("type");
        this.folderName = getIntent().getStringExtra("folderName");
        getIntent().getStringExtra("folderPath");
        // This id drives the LIKE filter in LoadImagesTask.
        this.bucketId = getIntent().getStringExtra("bucketId");
        getIntent().getBooleanExtra("isSelectMultiple", false);
        this.tvTitle.setText(this.folderName);
        this.imagesRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Adds spacing between grid cells.
        this.imagesRecycler.addItemDecoration(new RecyclerSpacingDecoration());

        // Uses self from initContext as the context and this activity as the FolderImageListener.
        imageAdapter = new FolderImageAdapter(self, images, this);
        imagesRecycler.setAdapter(imageAdapter);
        
        // Loading starts only after the adapter is attached, so onPostExecute can fill it.
        new LoadImagesTask().execute(new Void[0]);
    }

    public void initContext() {
        self = this;
    }

    public void initRetrofit() {
    }

    public void listener() {
        // The toolbar back icon runs the ordinary back action.
        this.ivBackPhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FolderImagesActivity.this.onBackPressed();
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_images);
    }
}
