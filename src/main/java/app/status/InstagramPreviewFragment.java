/*
 * Previews a picture inside a circular frame. The picture and a border image are loaded with Glide
 * into two CircleImageViews, and the border is fetched by its name from a fixed remote folder.
 * Flip and rotate values come from the arguments bundle, which must be set because getArguments()
 * is used without a check. Both loads skip the memory and disk caches, so every show fetches the
 * images again.
 */
package app.status;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.hdodenhof.circleimageview.CircleImageView;

public class InstagramPreviewFragment extends Fragment {
    public CircleImageView borderImage;
    public CircleImageView previewImage;

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_instagram, viewGroup, false);
    }

    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.borderImage = view.findViewById(R.id.ivInstagramBorder);
        this.previewImage = view.findViewById(R.id.ivInstaPreview);
        String previewPath = getArguments().getString("preview");
        Log.e("TAG", "onViewCreated  path: " + previewPath);
        String borderName = getArguments().getString("previewborder");
        Log.e("TAG", "onViewCreated  border: " + borderName);
        // A missing flip or rotate key defaults to 0, which leaves the view unturned. The values
        // are degrees.
        Float flipHorizontal = Float.valueOf(getArguments().getFloat("flipHorizontal", 0.0f));
        Log.e("TAG", "onViewCreate: flipHorizontal:" + flipHorizontal);
        Float flipVertical = Float.valueOf(getArguments().getFloat("flipVertical", 0.0f));
        Log.e("TAG", "onViewCreate: flipVertical:" + flipVertical);
        Float rotate = Float.valueOf(getArguments().getFloat("rotate", 0.0f));
        Log.e("TAG", "onViewCreate: rotate:" + rotate);
        // Flips are done as 3D rotations. A rotationX of 180 mirrors the picture top to bottom,
        // and a rotationY of 180 mirrors it left to right. The rotate value turns only the border,
        // never the picture.
        this.previewImage.setRotationX(flipVertical.floatValue());
        this.previewImage.setRotationY(flipHorizontal.floatValue());
        this.borderImage.setRotation(rotate.floatValue());
        // Each listener sets the bitmap itself and returns true, which tells Glide the event is
        // handled and the target should not set it again. A failed load also returns true, so the
        // view keeps whatever it showed before.
        Glide.with(getActivity()).asBitmap().load(previewPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<Bitmap>() {
            @Override
            public final boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return true;
            }

            @Override
            public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                InstagramPreviewFragment.this.previewImage.setImageBitmap(resource);
                return true;
            }
        }).into(this.previewImage);
        // borderName is appended unchanged. If the "previewborder" key is missing, the appended
        // name is the text null.
        Glide.with(getActivity()).asBitmap().load("https://api.company.example/DPMaker/" + borderName).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<Bitmap>() {
            @Override
            public final boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return true;
            }

            @Override
            public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                InstagramPreviewFragment.this.borderImage.setImageBitmap(resource);
                return true;
            }
        }).into(this.borderImage);
    }
}
