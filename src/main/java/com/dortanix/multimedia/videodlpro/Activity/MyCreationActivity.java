/*
 * Grid of images saved under the Pictures "Dp Maker" folder. It is rebuilt from MediaStore on
 * every onResume, so newly saved images appear when the user returns. bind and init must have set
 * recyclerView, emptyView and adapter before the first onResume, which writes to all three. The
 * query filters on relative path, and rows are shown in reverse cursor order. A missing folder or
 * an empty result switches to the empty image, and a missing folder is also created.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CreationAdapter;
import app.models.CreationItem;
import app.splash.AdManager;
import app.ui.RecyclerSpacingDecoration;
import app.util.StringHelper;

import com.dortanix.multimedia.videodlpro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreationActivity extends BaseActivity {
    public CreationAdapter adapter;
    public ImageView backView;
    public ImageView emptyView;
    public RecyclerView recyclerView;
    public ArrayList<CreationItem> creations = new ArrayList<>();
    /**
     * This is the absolute form of the folder that relativePath names in onResume. It is computed
     * once when the class loads and only used to test whether the folder exists.
     */
    public static String storagePath = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + File.separator + "VMate Video Downloader" + File.separator + "Dp Maker"));


    @Override
    public void onResume() {
        super.onResume();
        File file = new File(storagePath);
        creations = new ArrayList<>();
        // This is the single argument to StringHelper.RELATIVE_PATH_SELECTION, and it ends with a
        // separator, as MediaStore relative_path values do.
        String relativePath = Environment.DIRECTORY_PICTURES + File.separator + "VMate Video Downloader" + File.separator + "Dp Maker" + File.separator;
        if (file.exists()) {
            Cursor query = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_data", "_id", "_display_name", "bucket_display_name", "relative_path", MediaStore.Images.ImageColumns.SIZE}, StringHelper.RELATIVE_PATH_SELECTION, new String[]{relativePath}, null);
            if (query != null) {
                try {
                    // An empty cursor makes the first read in the do block throw. The catch
                    // absorbs this, creations stays empty, and the empty view is shown below.
                    query.moveToFirst();
                    // One item per saved image.
                    do {
                        CreationItem creationItem = new CreationItem();
                        query.getString(query.getColumnIndexOrThrow("_display_name"));
                        query.getString(query.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE));
                        // Each item keeps only its content uri, built from the row's _id.
                        creationItem.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, query.getLong(query.getColumnIndexOrThrow("_id")));
                        creations.add(creationItem);
                    } while (query.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            query.close();
            if (creations.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // Reversal flips the cursor order; with no sort order given, that order is
                // whatever the provider returns.
                Collections.reverse(creations);
                // The adapter gets a fresh list on each resume, so the previous visit's items are
                // replaced, not appended.
                adapter.creations = new ArrayList<>();
                adapter.creations.addAll(creations);
                adapter.notifyDataSetChanged();
                return;
            }
            creations.clear();
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // If the folder is missing, it is created so later saves land there, and the screen shows
        // the empty state without querying.
        file.mkdirs();
        creations.clear();
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }



    @Override
    public void bind() {
        recyclerView = findViewById(R.id.rcvCreation);
        backView = findViewById(R.id.ivBackCreation);
        emptyView = findViewById(R.id.ivNoImage);
    }

    @Override
    public void init() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new RecyclerSpacingDecoration());
        adapter = new CreationAdapter(this, creations, new CreationAdapter.CreationAdapterListener() {

        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initContext() {
    }

    @Override
    public void initRetrofit() {
    }

    @Override
    public void listener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only from the backup ad's finish callback, not through
        // super.onBackPressed.
        AdManager.getInstance(this).showBackupInterstitialAd(this, new AdManager.AdFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);

        // Only the primary banner slot is loaded on this screen.
        AdManager.getInstance(this).loadAdView(this, findViewById(R.id.ad_view));
    }
}
