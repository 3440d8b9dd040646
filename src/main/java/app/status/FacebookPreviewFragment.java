/*
 * Shows a preview picture and a border image in two circular views, both named by the fragment's
 * arguments. The picture comes from a local path or URI, and the border comes by file name from a
 * fixed remote folder. The arguments also carry flip and rotation angles, which are applied to the
 * views before Glide loads each bitmap with caching turned off.
 */
package app.status;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.RequestListener;

import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import de.hdodenhof.circleimageview.CircleImageView;

public class FacebookPreviewFragment extends Fragment {
    public CircleImageView borderImage;
    public CircleImageView previewImage;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_facebook, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        borderImage = view.findViewById(R.id.ivFaceBookBorder);
        previewImage = view.findViewById(R.id.ivFacebookPreview);
        // getArguments() must be set before this fragment's view is created. The keys "preview"
        // and "previewborder" give the picture source and the border file name.
        String previewPath = getArguments().getString("preview");
        Log.e("TAG", "onViewCreated  path: " + previewPath);

        String borderName = getArguments().getString("previewborder");
        Log.e("TAG", "onViewCreated  border: " + borderName);


        // Angles are in degrees and default to 0 when absent. A flip is a rotation about an axis:
        // a flipHorizontal of 180 turns the picture about its vertical axis, so it shows mirrored
        // left to right.
        float flipHorizontal = getArguments().getFloat("flipHorizontal",0);
        Log.e("TAG", "onViewCreate: flipHorizontal:"+flipHorizontal );
        float flipVertical = getArguments().getFloat("flipVertical",0);
        Log.e("TAG", "onViewCreate: flipVertical:"+flipVertical );
        float rotate = getArguments().getFloat("rotate",0);
        Log.e("TAG", "onViewCreate: rotate:"+rotate );

        previewImage.setRotationX(flipVertical);
        previewImage.setRotationY(flipHorizontal);
        // Only the border takes the in-plane rotation; the preview takes only the two flips.
        borderImage.setRotation(rotate);




        // Both the memory and disk caches are skipped, so every load reads the source again and a
        // changed file at the same path is shown.
        Glide.with(getActivity()).asBitmap().load(previewPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                previewImage.setImageBitmap(bitmap);
                // Returning true tells Glide the listener has handled the bitmap, so Glide does
                // not set it on the target itself; this setImageBitmap call is what displays it.
                return true;
            }

            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide's normal handling for the target.
                return false;
            }
        }).into(previewImage);

        // The border file name is appended to a fixed remote folder address and is loaded the same
        // way as the preview.
        Glide.with(getActivity()).asBitmap().load("https://api.frames-host.example/DPMaker/" + borderName).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                borderImage.setImageBitmap(bitmap);
                return true;
            }

            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }
        }).into(borderImage);

    }
}
