/*
 * A profile-picture frame editor: it downloads a frame image into editImageView, puts a user photo
 * into selectedPhoto behind it, and lets the user flip the photo, rotate the frame and save the
 * composite. The Intent extras supply the frame path and the category JSON that fill the category
 * row and the frame grid. bind must run before init and listener, because both use the views it
 * looks up. selectedPath stays null until a photo arrives from the gallery or a crop result, and
 * preview, flip, rotate and save all refuse to act while it is null. Saving draws topLayout into a
 * circular bitmap, writes it as a PNG, runs a media scan and opens ShareActivity after an
 * interstitial ad.
 */
package com.dortanix.multimedia.videodlpro.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;
import app.adapters.FrameAdapter;
import app.splash.AdManager;
import app.ui.AlertDialogs;
import app.ui.IntentResultContract;
import app.ui.RecyclerSpacingDecoration;

import com.dortanix.multimedia.videodlpro.AllUtils.CustomImageView;
import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.models.Category;

@SuppressLint("WrongConstant")
public class DpMakerEditActivity extends BaseActivity {

    /**
     * These fields are static so SpinningImageLoadListener, which holds no activity reference, can
     * reach the frame view and the spinner; they point at the views from whichever instance last
     * ran bind.
     */
    public static ImageView editImageView, backButton, saveButton, galleryButton;
    public ImageView previewButton;
    public static ProgressBar progressBar;
    /**
     * Used only below Android Q, where the PNG is written straight to this public Pictures
     * subfolder; newer versions give the same subfolder to MediaStore as a relative path.
     */
    public static String saveDirectory = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + File.separator + "VMate Video Downloader" + File.separator + "Dp Maker")).toString();
    /**
     * imageUrl is a frame path relative to the download base in loadImageFromApi, and selectedPath
     * is the picked photo's path or Uri string, null until one is chosen.
     */
    public String imageUrl, categoryName, imageListJson, itemJson, selectedPath;
    /**
     * Index of categoryName within the category list; it keeps its default 0 when no name matches.
     */
    public int categoryIndex;
    /**
     * Seekbar progress in degrees, applied to the frame view only, not to the photo.
     */
    public int rotationAngle;
    public ConstraintLayout topLayout;
    /**
     * File names of the frames in the current category, shown in the frame grid.
     */
    public ArrayList<String> frameNames = new ArrayList<>();
    public RecyclerView categoryRecycler, frameRecycler;
    public CategoryAdapter categoryAdapter;
    public FrameAdapter frameAdapter;
    public Category frameData;
    public CustomImageView selectedPhoto;
    public LinearLayout borderLayout, rotateLayout, flipLayout;
    public ConstraintLayout rotatePanel, flipPanel;
    public SeekBar rotateSeekBar;
    public TextView seekValueText;
    public TextView horizontalText;
    public TextView verticalText;
    public LinearLayout borderTab;
    public LinearLayout flipTab;
    public LinearLayout rotateTab;
    /**
     * Registered as a field initializer so it exists before the activity starts, which the
     * Activity Result API requires; results go to GalleryResultCallback.
     */
    public ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(new IntentResultContract(), new GalleryResultCallback());

    /**
     * The gallery picker's result callback. DpMakerImageLoadListener reaches the editor through
     * dpMakerEditActivity to show the picked photo.
     */
    public final class GalleryResultCallback implements ActivityResultCallback<ActivityResult> {
        public final DpMakerEditActivity dpMakerEditActivity = DpMakerEditActivity.this;

        @Override
        public void onActivityResult(ActivityResult activityResult) {
            // A cancelled pick leaves the current photo and selectedPath unchanged.
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                Intent result = activityResult.getData();
                // The gallery screen returns the picked file's path under the extra
                // "selectedpath".
                selectedPath = result.getStringExtra("selectedpath");
                Log.e("EditActivity", "selectedpath :" + selectedPath);
                // Memory and disk caching are off, so each pick decodes the file anew even when a
                // path repeats.
                Glide.with(DpMakerEditActivity.this).asBitmap().load(selectedPath)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .listener(new DpMakerImageLoadListener(this))
                        .into(selectedPhoto);
            }
        }
    }

    /**
     * Returns true when at least one permission of the pair is held; otherwise it requests both
     * with request code 0 and returns false, so the caller drops the action and the user taps
     * again after granting.
     */
    public static boolean checkPermissions(DpMakerEditActivity context) {
        boolean granted = true;
        // From API 33 the broad storage permissions give way to the per-media-type read
        // permissions, so the pair checked depends on the platform version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_IMAGES
                }, 0);
                granted = false;
            }
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                ActivityCompat.requestPermissions(context, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 0);
            }
        }
        return granted;
    }

    /**
     * Reads the DATA column of the first row the content resolver returns for the Uri;
     * SaveImageTask uses it to turn a fresh MediaStore Uri into a file path for the media scanner.
     */
    public static String getPathFromUri(DpMakerEditActivity context, Uri contentUri) {
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        // With no cursor the Uri's own path component is returned instead.
        if (cursor == null) return contentUri.getPath();
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Looks up every view this screen uses; some are stored in static fields that other classes
     * read.
     */
    @Override
    public void bind() {
        Toolbar toolbar = findViewById(com.dortanix.multimedia.videodlpro.R.id.toolbar);
        editImageView = findViewById(com.dortanix.multimedia.videodlpro.R.id.ivImageEdit);
        backButton = findViewById(com.dortanix.multimedia.videodlpro.R.id.ivBack1);
        saveButton = findViewById(com.dortanix.multimedia.videodlpro.R.id.ivSave);
        galleryButton = findViewById(com.dortanix.multimedia.videodlpro.R.id.ivGallery);
        previewButton = findViewById(com.dortanix.multimedia.videodlpro.R.id.ivPreview);
        progressBar = findViewById(com.dortanix.multimedia.videodlpro.R.id.progres);

        categoryRecycler = findViewById(com.dortanix.multimedia.videodlpro.R.id.rcvcategoryName);
        frameRecycler = findViewById(com.dortanix.multimedia.videodlpro.R.id.rcvAllFrame);
        selectedPhoto = findViewById(com.dortanix.multimedia.videodlpro.R.id.ivSeletedPhoto);
        topLayout = findViewById(com.dortanix.multimedia.videodlpro.R.id.top);
        borderLayout = findViewById(com.dortanix.multimedia.videodlpro.R.id.llBorder);
        rotateLayout = findViewById(com.dortanix.multimedia.videodlpro.R.id.llRotate);
        ImageView ivBorder = findViewById(com.dortanix.multimedia.videodlpro.R.id.ivBorder);
        TextView tvBorder = findViewById(com.dortanix.multimedia.videodlpro.R.id.tvBorder);
        ImageView ivRotate = findViewById(com.dortanix.multimedia.videodlpro.R.id.ivRotate);
        TextView tvRotate = findViewById(com.dortanix.multimedia.videodlpro.R.id.tvRotate);
        rotatePanel = findViewById(com.dortanix.multimedia.videodlpro.R.id.clRotate);
        rotateSeekBar = findViewById(com.dortanix.multimedia.videodlpro.R.id.seekbar);
        seekValueText = findViewById(com.dortanix.multimedia.videodlpro.R.id.tvSeekValue);
        flipLayout = findViewById(com.dortanix.multimedia.videodlpro.R.id.llFlip);
        ImageView ivFlip = findViewById(com.dortanix.multimedia.videodlpro.R.id.ivFlip);
        TextView tvFlip = findViewById(com.dortanix.multimedia.videodlpro.R.id.tvFlip);
        flipPanel = findViewById(com.dortanix.multimedia.videodlpro.R.id.clFlip);
        horizontalText = findViewById(com.dortanix.multimedia.videodlpro.R.id.tvHorizontal);
        verticalText = findViewById(com.dortanix.multimedia.videodlpro.R.id.tvVertical);
        borderTab = findViewById(com.dortanix.multimedia.videodlpro.R.id.llBorder1);
        flipTab = findViewById(com.dortanix.multimedia.videodlpro.R.id.llFlip1);
        rotateTab = findViewById(com.dortanix.multimedia.videodlpro.R.id.llRotate1);
    }

    @Override
    public void initContext() {

    }

    /**
     * Reads the frame path and the category data from the Intent, shows the frame, then fills the
     * horizontal category row and the four-column frame grid.
     */
    @Override
    public void init() {
        // Initialize data and UI from Intent extras
        imageUrl = getIntent().getStringExtra("image");
        Log.e("EditActivity", "images==: " + imageUrl);
        getIntent().getIntExtra("position", 0);
        categoryName = getIntent().getStringExtra("categoryname");
        imageListJson = getIntent().getStringExtra("imagelist");
        itemJson = getIntent().getStringExtra("item");
        // "imagelist" holds one Category whose frames fill the frame grid. "item" holds the whole
        // category list, parsed through FrameCategoryListTypeToken so its elements come back as Category
        // objects.
        frameData = new Gson().fromJson(imageListJson, Category.class);
        // The cast requires getFrames to return an ArrayList at run time; any other List type
        // throws ClassCastException here.
        frameNames = (ArrayList<String>) frameData.getFrames();
        ArrayList<Category> itemList = new Gson().fromJson(itemJson, new FrameCategoryListTypeToken().getType());

        // Downloads the frame named by the "image" extra before either list is set up.
        loadImageFromApi();

        // Linear search by category name; the first match wins, and with no match categoryIndex
        // stays 0.
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getName().equals(categoryName)) {
                categoryIndex = i;
                break;
            }
        }

        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryRecycler.addItemDecoration(new RecyclerSpacingDecoration());
        // The adapter receives categoryIndex so it can mark the category that opened this screen.
        categoryAdapter = new CategoryAdapter(this, categoryIndex, itemList, new CategorySelectListener(this));
        // Scrolls the row so that category is in view.
        categoryRecycler.getLayoutManager().scrollToPosition(categoryIndex);
        categoryRecycler.setAdapter(categoryAdapter);

        // Frames are laid out four to a row.
        frameRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        frameRecycler.addItemDecoration(new RecyclerSpacingDecoration());
        frameAdapter = new FrameAdapter(this, frameData, frameNames, new FrameAdapter.FrameListener() {
            // A tapped frame replaces the one being edited.
            @Override
            public void onFrameClick(Category category, List<String> list, int position) {
                // The frame path is the category path plus "/" plus the file name, e.g. path
                // "Love" and file "f1.png" give "Love/f1.png", which loadImageFromApi appends to
                // its base address.
                imageUrl = category.getPath() + "/" + list.get(position);
                loadImageFromApi();
            }
        });
        frameRecycler.setAdapter(frameAdapter);

    }

    @Override
    public void initRetrofit() {
    }

    @Override
    public void listener() {

        backButton.setOnClickListener((v) -> onBackPressed());

        // Opens the gallery screen only once checkPermissions reports access; the result comes
        // back through galleryLauncher.
        galleryButton.setOnClickListener((v) -> {
            if (checkPermissions(this)) {
                galleryLauncher.launch(new Intent(this, MainGalleryActivity.class));
                forwardAnim(this);
            }
        });

        // Saving needs storage access and a chosen photo, then a yes/no confirmation before
        // SaveImageTask runs.
        saveButton.setOnClickListener((v) -> {
            if (checkPermissions(this)) {
                if (selectedPath != null) {
                    AlertDialogs.show(this, getResources().getString(R.string.save), getResources().getString(R.string.image_save_message), getResources().getString(R.string.yes), getResources().getString(R.string.no), new AlertDialogs.AlertDialogListener() {
                        public void onNeutralClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        public void onNegativeClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        public void onPositiveClick(Dialog dialog) {
                            dialog.dismiss();
                            // SaveImageTask's onPreExecute draws topLayout on the UI thread, so
                            // the capture shows the views as they stand when the user confirms.
                            topLayout.invalidate();
                            selectedPhoto.invalidate();
                            new SaveImageTask().execute();
                        }
                    });
                } else {
                    Toast.makeText(this, "Please Select Photo...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The preview tabs show the photo flipped as here, inside the frame turned as here.
        previewButton.setOnClickListener((v) -> {
            // The preview receives the photo path, the frame's relative path, the photo flips as
            // rotationY and rotationX (0 or 180) and the frame angle in degrees.
            if (selectedPath != null) {
                startActivity(new Intent(this, PreviewMainActivity.class).putExtra("preview", selectedPath)
                        .putExtra("previewborder", imageUrl).putExtra("flipHorizontal", selectedPhoto.getRotationY())
                        .putExtra("flipVertical", selectedPhoto.getRotationX()).putExtra("rotate", editImageView.getRotation()));
                forwardAnim(this);
            } else {
                Toast.makeText(this, "Please Select Photo...", Toast.LENGTH_SHORT).show();
            }
        });

        // Select the border tab (border=opaque, flip/rotate=half-transparent)
        borderLayout.setOnClickListener((v) -> {
            borderTab.setAlpha(1.0f);
            flipTab.setAlpha(0.5f);
            rotateTab.setAlpha(0.5f);
            rotatePanel.setVisibility(View.GONE);
            categoryRecycler.setVisibility(View.VISIBLE);
            frameRecycler.setVisibility(View.VISIBLE);
            flipPanel.setVisibility(View.GONE);
        });

        // The flip tab hides the frame lists and the rotate panel and shows only the flip panel.
        flipLayout.setOnClickListener((v) -> {
            if (selectedPath != null) {
                flipTab.setAlpha(1.0f);
                rotateTab.setAlpha(0.5f);
                borderTab.setAlpha(0.5f);
                rotatePanel.setVisibility(View.GONE);
                categoryRecycler.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                flipPanel.setVisibility(View.VISIBLE);

                // The flip handlers are set again on each tap of the flip tab; setOnClickListener
                // replaces the previous listener, so they never stack.
                this.horizontalText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A toggle: rotationY 0 becomes 180, mirroring the photo left to right,
                        // and any other value resets to 0.
                        if (selectedPhoto.getRotationY() == 0.0f) {
                            selectedPhoto.setRotationY(180.0f);
                            float rotationY = selectedPhoto.getRotationY();
                            Log.e("EditActivity", "Horizontal: " + rotationY);
                        } else {
                            selectedPhoto.setRotationY(0.0f);
                            selectedPhoto.getRotationY();
                        }
                    }
                });
                this.verticalText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same toggle about the X axis turns the photo upside down.
                        if (selectedPhoto.getRotationX() == 0.0f) {
                            selectedPhoto.setRotationX(180.0f);
                            float rotationX = selectedPhoto.getRotationX();
                            Log.e("EditActivity", "Vertical: " + rotationX);
                        } else {
                            selectedPhoto.setRotationX(0.0f);
                            selectedPhoto.getRotationX();
                        }
                    }
                });
            } else {
                Toast.makeText(this, "Please Select Photo...", Toast.LENGTH_SHORT).show();
            }
        });

        // The rotate tab shows only the rotate panel, and only once a photo is chosen.
        rotateLayout.setOnClickListener((v) -> {
            if (selectedPath != null) {
                rotateTab.setAlpha(1.0f);
                flipTab.setAlpha(0.5f);
                borderTab.setAlpha(0.5f);
                rotatePanel.setVisibility(View.VISIBLE);
                categoryRecycler.setVisibility(View.GONE);
                frameRecycler.setVisibility(View.GONE);
                flipPanel.setVisibility(View.GONE);
            } else {
                Toast.makeText(this, "Please Select Photo...", Toast.LENGTH_SHORT).show();
            }
        });

        // Seekbar progress becomes the frame's rotation, e.g. progress 45 turns the frame 45
        // degrees clockwise and the label reads "45"; the seekbar's range comes from the layout.
        rotateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rotationAngle = progress;
                // Only editImageView, the frame, turns; the photo under it keeps its orientation.
                editImageView.setRotation(rotationAngle);
                float rotation = editImageView.getRotation();
                Log.e("EditActivity", "getRotation: " + rotation);
                seekValueText.setText("" + rotationAngle);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * Shows the spinner and loads the frame into editImageView; SpinningImageLoadListener hides
     * the spinner on success, and on failure it stays visible.
     */
    public void loadImageFromApi() {
        String apiUrl = "https://api.dpframes.example/DPMaker/" + imageUrl;
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(apiUrl)
                .listener(new SpinningImageLoadListener())
                .into(editImageView);
    }

    /**
     * onPreExecute runs on the UI thread, shows a non-cancellable "Saving..." dialog and captures
     * the circular bitmap; doInBackground writes it as a PNG; onPostExecute closes the dialog and
     * starts the media scan that leads to sharing.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, Void> {
        public Dialog progressDialog;
        public Bitmap bitmap;
        public String savedPath;
        public Uri savedUri;

        public void onPreExecute() {
            super.onPreExecute();
            final Dialog dialog = new Dialog(DpMakerEditActivity.this, R.style.MyTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View dialogView = LayoutInflater.from(DpMakerEditActivity.this).inflate(R.layout.dialog_progress, null);
            dialog.setContentView(dialogView);
            ((TextView) dialogView.findViewById(R.id.text)).setText("Saving...");
            dialog.setCancelable(false);
            this.progressDialog = dialog;
            dialog.show();

            ConstraintLayout view = topLayout;
            DpMakerEditActivity.this.getResources().getDisplayMetrics();
            // topLayout must already be measured, because a width or height of 0 makes
            // createBitmap throw.
            Bitmap src = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(src);
            // The layout pass uses the view's current bounds, so draw paints it at its on-screen
            // size.
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(canvas);

            // Crop the captured layout into a circle
            Bitmap capturedCopy = src.copy(Bitmap.Config.ARGB_8888, false);
            // The circle's side is the shorter edge, e.g. a 1080x1200 capture gives a 1080x1080
            // bitmap, drawn at offsets (1080-1080)/2 = 0 and (1080-1200)/2 = -60 so that it stays
            // centered.
            int min = Math.min(capturedCopy.getWidth(), capturedCopy.getHeight());
            Bitmap circleBitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
            Canvas circleCanvas = new Canvas(circleBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The opaque oval acts as a mask: with SRC_IN the captured pixels stay only inside it,
            // and the corners remain transparent in the ARGB_8888 bitmap.
            circleCanvas.drawOval(new RectF(new Rect(0, 0, min, min)), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            circleCanvas.drawBitmap(capturedCopy, (float) ((min - capturedCopy.getWidth()) / 2), (float) ((min - capturedCopy.getHeight()) / 2), paint);
            // The copy is no longer needed once it has been drawn into the circle.
            capturedCopy.recycle();
            this.bitmap = circleBitmap;
        }

        public Void doInBackground(Void... voids) {
            OutputStream os = null;
            try {
                // The name is stamped to the second in the pattern yyyyMMdd_HHmmss, so each save
                // in a new second gets its own file name.
                String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
                // Below Android Q the file is written straight into saveDirectory; from Q on, a
                // MediaStore row is inserted with the same relative folder and written through its
                // Uri.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    File dir = new File(saveDirectory);
                    // Creates the whole folder chain on the first save.
                    if (!dir.exists()) dir.mkdirs();
                    File file = new File(dir.getAbsolutePath(), fileName);
                    os = new FileOutputStream(file);
                    savedPath = file.getAbsolutePath();
                } else {
                    ContentResolver resolver = getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + File.separator + "VMate Video Downloader" + File.separator + "Dp Maker");
                    savedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // A failed insert becomes a NullPointerException here, which the catch below
                    // logs.
                    Objects.requireNonNull(savedUri);
                    os = resolver.openOutputStream(savedUri);
                    // The file path is looked up because the media scan in onPostExecute takes
                    // paths, not Uris.
                    savedPath = DpMakerEditActivity.getPathFromUri(DpMakerEditActivity.this, savedUri);
                }
                // PNG keeps the transparent corners of the circle; for this lossless format the
                // quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.close();
            } catch (Exception e) {
                // Any failure is only logged; onPostExecute still runs and scans whatever
                // savedPath holds.
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Scanning indexes the new file; the Uri the scan reports is what ShareActivity
            // receives.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{savedPath}, null, new ShareAfterScanListener());
        }


        public final class ShareAfterScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
            public void onMediaScannerConnected() {
            }

            /**
             * savedUri is replaced with the Uri the scan reports. Nothing is shared when the scan returns
             * null.
             */
            public void onScanCompleted(String path, Uri uri) {
                savedUri = uri;
                if (savedUri != null) {
                    // The scanner calls back off the UI thread, so the ad and the activity start
                    // are posted to it.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // ShareActivity opens only from the ad's finish callback, with
                            // IsForEdit set and the scanned Uri as a string.
                            AdManager.getInstance(DpMakerEditActivity.this).showInterstitialAd(DpMakerEditActivity.this, new AdManager.AdFinishListener() {
                                @Override
                                public void onFinished() {
                                    Intent intent = new Intent(DpMakerEditActivity.this, ShareActivity.class);
                                    intent.putExtra("IsForEdit", true);
                                    intent.putExtra("path", String.valueOf(savedUri));
                                    startActivity(intent);
                                    forwardAnim(DpMakerEditActivity.this);
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Asks before leaving; only the positive button actually closes the editor.
     */
    @Override
    public void onBackPressed() {
        AlertDialogs.show(this, getResources().getString(R.string.alert_exit_message), getResources().getString(R.string.discard), getResources().getString(R.string.yes), getResources().getString(R.string.no), new AlertDialogs.AlertDialogListener() {
            @Override
            public void onNeutralClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick(Dialog dialog) {
                dialog.dismiss();
                // Calls the base class's handler directly, so this override and its dialog are not
                // entered again.
                DpMakerEditActivity.super.onBackPressed();
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set here, before the banner container is looked up in it.
        setContentView(R.layout.activity_dpmaker_edit);

        AdManager adManager = AdManager.getInstance(this);
        LinearLayout adContainer = findViewById(R.id.ad_view);
        adManager.showBannerAd(this, adContainer);
    }

    /**
     * Neither a grant nor a denial resumes the gallery or save action; the user must tap again,
     * and checkPermissions then returns true.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length != 0) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                }
            }

        }
    }

    /**
     * Handles crop results: a failure with code 96 shows the library's error text or a default
     * message, request code 333 reads the Uri from getData, and request code 444 reads it from the
     * crop output extra.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String cropError = "cannot retrieve cropprd image";
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // 96 is the crop library's error result code
            if (resultCode != 96) {
                return;
            }
            // The default text stays when the extra carries no error.
            Throwable error = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            if (error != null) {
                cropError = error.getMessage();
            }
            Toast.makeText(this,cropError, Toast.LENGTH_SHORT).show();
        } else if (requestCode == 333) {
            Uri croppedUri = data.getData();
            Log.e("EditActivity", "onActivityResult: " + croppedUri);
            // The cropped image's Uri string becomes selectedPath, which unlocks preview, flip,
            // rotate and save.
            selectedPath = String.valueOf(croppedUri);
            Log.e("EditActivity", "selectedpath :" + selectedPath);
            Glide.with(this)
                    .load(selectedPath)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Sets the loaded drawable itself; returning true stops the request
                            // from setting the image on the target a second time.
                            selectedPhoto.setImageDrawable(drawable);
                            // Clips the photo's drawing to the view's outline.
                            selectedPhoto.setClipToOutline(true);
                            selectedPhoto.invalidate();
                            return true;
                        }
                    })
                    .into(selectedPhoto);
        } else if (requestCode == 444) {
            // The cropped image's Uri arrives in an extra; a missing Uri shows the default error
            // text and leaves the photo as it was.
            Uri croppedUri =  data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (croppedUri != null) {
                selectedPath = String.valueOf(croppedUri);
                Log.e("EditActivity", "selectedpath :" + selectedPath);
                Glide.with(this)
                        .load(selectedPath)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                selectedPhoto.setImageDrawable(drawable);
                                selectedPhoto.setClipToOutline(true);
                                selectedPhoto.invalidate();
                                return true;
                            }
                        })
                        .into(selectedPhoto);
            } else {
                Toast.makeText(this, cropError, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * The category row's listener. CategoryClickListener reaches the editor through activity and
     * swaps the frame grid to the tapped category.
     */
    public static final class CategorySelectListener implements CategoryAdapter.CategoryListener {
        /**
         * The class is static and so has no implicit outer reference; the editor it acts on is
         * passed in and held here.
         */
        public final DpMakerEditActivity activity;

        public CategorySelectListener(DpMakerEditActivity activity) {
            this.activity = activity;
        }
    }
}
