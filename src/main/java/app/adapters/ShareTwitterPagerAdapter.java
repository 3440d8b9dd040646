/*
 * Pages through downloaded files given as DownloadTwitterFile items in a ViewPager.
 * instantiateItem inflates a page, loads the file path into its image with Glide through
 * ImageLoadListener, and shows a play button only when the MIME type guessed from the file name
 * starts with video. Tapping play asks AdManager for an interstitial and passes a
 * ShareDownloadTwitterOpenListener for that page's file. The page view itself is the key object
 * returned to the pager, which is why isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.dortanix.multimedia.videodlpro.Activity.ShareDownloadTwitterItemListener;
import com.dortanix.multimedia.videodlpro.Activity.ShareDownloadTwitterOpenListener;
import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadTwitterFile;
import com.dortanix.multimedia.videodlpro.R;
import com.bumptech.glide.Glide;

import app.splash.AdManager;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

public final class ShareTwitterPagerAdapter extends PagerAdapter {
    public Context context;
    public List<DownloadTwitterFile> items;
    public OnShareTwitterListener listener;

    public interface OnShareTwitterListener {
    }

    /**
     * listener is stored as OnShareTwitterListener, but the play-button click casts it back to
     * ShareDownloadTwitterItemListener, so any other implementation fails on the first tap.
     */
    public ShareTwitterPagerAdapter(Context context, List items, ShareDownloadTwitterItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void destroyItem(ViewGroup collection, int position, Object view) {
        // The cast assumes each page object is the ConstraintLayout that instantiateItem inflates and
        // returns.
        collection.removeView((ConstraintLayout) view);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup collection, int position) {
        View pageView = LayoutInflater.from(this.context).inflate(R.layout.item_share_image_list, collection, false);
        ImageView ivImage = pageView.findViewById(R.id.fragmentImages);
        CardView cvImages = pageView.findViewById(R.id.cvImages);
        ImageView ivPlay = pageView.findViewById(R.id.iv_play);
        final DownloadTwitterFile item = (DownloadTwitterFile) this.items.get(position);
        String mimeType = URLConnection.guessContentTypeFromName(((DownloadTwitterFile) this.items.get(position)).filePath);
        // guessContentTypeFromName works from the file name only and returns null for an unknown
        // extension, which hides the button, as any non-video type such as image/jpeg does.
        int visibility = (mimeType == null || !mimeType.startsWith("video")) ? View.GONE : View.VISIBLE;
        ivPlay.setVisibility(visibility);
        // ImageLoadListener returns true on success, so it, not Glide, sets the drawable on
        // ivImage.
        Glide.with(collection.getContext()).load(((DownloadTwitterFile) this.items.get(position)).filePath).listener(new ImageLoadListener(ivImage)).into(ivImage);
        // The page is added here and removed in destroyItem, so add and remove must stay paired.
        collection.addView(pageView);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDownloadTwitterItemListener itemListener = (ShareDownloadTwitterItemListener) ShareTwitterPagerAdapter.this.listener;
                // item is captured per page, so each play button opens its own file.
                File mediaFile = new File(item.filePath);
                AdManager.getInstance(itemListener.activity).showInterstitialAd(itemListener.activity,
                        new ShareDownloadTwitterOpenListener(itemListener, mediaFile));
            }
        });
        return pageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because each page's key object is exactly the view
        // instantiateItem returned.
        return view == ((ConstraintLayout) object);
    }

}
