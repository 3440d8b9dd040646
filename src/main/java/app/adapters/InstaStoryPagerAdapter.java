/*
 * Pages through a list of media path strings, one item_share_image_list page per path.
 * instantiateItem inflates the page, loads the path with Glide through PageImageLoadListener and
 * shows a play button when the path ends in .mp4. It then adds the page to the container and
 * returns the page view itself as the page key, and destroyItem removes that same view. Tapping
 * play shows an interstitial ad through AdManager; once the ad reports it has finished,
 * VideoOpenCallback starts VideoDownloadActivtiy with the path. The activity and the path list are
 * shared by the adapter and its nested listeners.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dortanix.multimedia.videodlpro.Activity.VideoDownloadActivtiy;
import com.dortanix.multimedia.videodlpro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.splash.AdManager;

public final class InstaStoryPagerAdapter extends PagerAdapter {
    public Activity activity;
    /**
     * Each path is parsed as a URI only for the video check; the raw string goes unchanged to
     * Glide and to the video screen.
     */
    public List<String> imagePaths;

    public InstaStoryPagerAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        // One page per path; an empty list gives no pages.
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only when both are the same object; instantiateItem returns the
        // inflated view as its own key. The cast needs the item layout's root to be a
        // ConstraintLayout.
        return view == ((ConstraintLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, so the addView below is the one place the page joins the
        // container, which PagerAdapter expects instantiateItem to do.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_share_image_list, container, false);
        ImageView fragmentImage = view.findViewById(R.id.fragmentImages);
        CardView cvImages = view.findViewById(R.id.cvImages);
        ImageView playButton = view.findViewById(R.id.iv_play);
        Log.e("TAG", "instantiateItem: " + Uri.parse(imagePaths.get(position)).getPath());
        // The check is case-sensitive, so ".MP4" hides the play button. Uri.parse also takes
        // characters a strict URI refuses, such as spaces.
        playButton.setVisibility(Uri.parse(imagePaths.get(position)).getPath().endsWith(".mp4") ? View.VISIBLE : View.GONE);
        // The listener sets the drawable itself and returns true, so Glide does not also deliver
        // it to the target.
        Glide.with(container.getContext())
                .load(imagePaths.get(position))
                .listener(new PageImageLoadListener(fragmentImage))
                .into(fragmentImage);
        container.addView(view);
        playButton.setOnClickListener(new PlayClickListener(this, position));
        // Returning the view makes it its own key, which isViewFromObject and destroyItem rely on.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added. The ConstraintLayout cast has the same layout
        // requirement.
        container.removeView((ConstraintLayout) object);
    }

    // Listener for image loading
    public final class PageImageLoadListener implements RequestListener<Drawable> {
        /**
         * The page's image view, held so the ready drawable can be set on it directly.
         */
        public final ImageView imageView;

        public PageImageLoadListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Returning true below tells Glide the result was handled, so the target passed to
            // into() does not set the image a second time.
            imageView.setImageDrawable((Drawable) resource);
            return true;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning true keeps Glide from notifying the target of the failure, so the image
            // view keeps whatever it showed before and the failure appears only in the log.
            Log.e("TAG", "onLoadFailed: " + e.getMessage());
            return true;
        }
    }

    // Click listener for the play icon
    public final class PlayClickListener implements View.OnClickListener {
        /**
         * Kept so the nested callback can still reach the adapter's activity and path list after
         * the ad.
         */
        public final InstaStoryPagerAdapter adapter;
        public final int position;


        public PlayClickListener(InstaStoryPagerAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // The video opens only when AdManager calls onFinished on VideoOpenCallback, so
            // opening depends on that callback being delivered.
            AdManager.getInstance(adapter.activity).showInterstitialAd(adapter.activity, new VideoOpenCallback(this));
        }

        // Opens the video once the ad has finished
        public final class VideoOpenCallback implements AdManager.AdFinishListener {
            public final PlayClickListener playClickListener;

            public VideoOpenCallback(PlayClickListener playClickListener) {
                this.playClickListener = playClickListener;
            }

            @Override
            public void onFinished() {
                new File(adapter.imagePaths.get(position));
                // Starts VideoDownloadActivtiy with the raw path under videoUrl and isUriUrl set
                // to true. The position comes from the enclosing PlayClickListener, so the path is
                // looked up when the ad ends, not when play was tapped.
                Intent intent = new Intent(adapter.activity, VideoDownloadActivtiy.class);
                intent.putExtra("videoUrl", adapter.imagePaths.get(position));
                intent.putExtra("isUriUrl", true);
                adapter.activity.startActivity(intent);
            }
        }
    }
}
