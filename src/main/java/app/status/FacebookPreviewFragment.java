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
        // The arguments must be set, or getArguments() is null and this throws; "previewborder" is
        // appended to the frame base address.
        String string = getArguments().getString("preview");
        Log.e("TAG", "onViewCreated  path: " + string);

        String string2 = getArguments().getString("previewborder");
        Log.e("TAG", "onViewCreated  border: " + string2);


        float afloat = getArguments().getFloat("flipHorizontal",0);
        Log.e("TAG", "onViewCreate: flipHorizontal:"+afloat );
        float flipVertical = getArguments().getFloat("flipVertical",0);
        Log.e("TAG", "onViewCreate: flipVertical:"+flipVertical );
        float angle = getArguments().getFloat("rotate",0);
        Log.e("TAG", "onViewCreate: rotate:"+angle );

        // The flip values are degrees: 180 around Y mirrors the preview horizontally, 180 around X
        // mirrors it vertically, and the default 0 leaves it as is.
        previewImage.setRotationX(flipVertical);
        previewImage.setRotationY(afloat);
        // Rotation applies only to the border, not to the preview under it.
        borderImage.setRotation(angle);




        // The memory cache is skipped so that a new image at the same path is not served from an
        // older decode; the listener sets the bitmap itself.
        Glide.with(getActivity()).asBitmap().load(string).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                previewImage.setImageBitmap(bitmap);
                return true;
            }

            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }
        }).into(previewImage);

        Glide.with(getActivity()).asBitmap().load("https://api.frames-host.example/DPMaker/" + string2).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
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
