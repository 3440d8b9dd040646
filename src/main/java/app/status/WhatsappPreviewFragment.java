/*
 * Previews a chosen image inside a circular frame. The arguments supply the image path, the frame
 * name, two flip angles and a rotation. The flips go on the image view and the rotation on the
 * frame view only. Both loads skip Glide's memory and disk caches. Each listener sets the bitmap
 * itself and returns true, so Glide does not deliver to the target a second time.
 */
package app.status;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.dortanix.multimedia.videodlpro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WhatsappPreviewFragment extends Fragment {
    public CircleImageView borderView;
    public CircleImageView previewView;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.borderView = view.findViewById(R.id.ivWhatappBorder);
        this.previewView = view.findViewById(R.id.ivWhatappPreview);
        // getArguments must be non-null; getFloat returns 0 for a missing key, so an absent flip
        // or rotation leaves that view unturned.
        String previewPath = getArguments().getString("preview");
        Log.e("TAG", "onViewCreated  path: " + previewPath);
        String borderName = getArguments().getString("previewborder");
        Log.e("TAG", "onViewCreated  border: " + borderName);
        Float flipHorizontal = getArguments().getFloat("flipHorizontal");
        Log.e("TAG", "onViewCreate: flipHorizontal:" + flipHorizontal);
        Float flipVertical = getArguments().getFloat("flipVertical");
        Log.e("TAG", "onViewCreate: flipVertical:" + flipVertical);
        Float rotate = getArguments().getFloat("rotate");
        Log.e("TAG", "onViewCreate: rotate:" + rotate);
        // flipVertical turns the image about its horizontal axis and flipHorizontal about its
        // vertical axis: 180 mirrors it top-to-bottom or left-to-right, and 0 leaves it as is.
        this.previewView.setRotationX(flipVertical.floatValue());
        this.previewView.setRotationY(flipHorizontal.floatValue());
        // Only the frame rotates; the image inside keeps its orientation.
        this.borderView.setRotation(rotate.floatValue());
        // With no disk cache and memory cache skipped, an image replaced at the same path is
        // loaded anew instead of being served from cache.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.NONE;
        Glide.with(getActivity()).asBitmap().load(previewPath).skipMemoryCache(true).diskCacheStrategy(cacheStrategy).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning true marks the failure as handled, so Glide shows no error drawable
                // and the view keeps what it had.
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // The bitmap is set by hand; returning true stops Glide from setting it again on
                // the target.
                WhatsappPreviewFragment.this.previewView.setImageBitmap(resource);
                return true;
            }
        }).into(this.previewView);
        // The frame image is fetched from a remote base address with the frame name appended.
        Glide.with(getActivity()).asBitmap().load("https://api.frames.example/DPMaker/" + borderName).skipMemoryCache(true).diskCacheStrategy(cacheStrategy).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                WhatsappPreviewFragment.this.borderView.setImageBitmap(resource);
                return true;
            }
        }).into(this.borderView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Not attached here; the fragment manager adds the view to the container.
        return layoutInflater.inflate(R.layout.fragment_whatsapp, viewGroup, false);
    }
}
