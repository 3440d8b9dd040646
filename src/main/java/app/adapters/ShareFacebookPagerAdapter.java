/*
 * Builds one pager page per DownloadFacebookFile. Each page shows a play button when the path
 * guesses as a video, and loads the file with Glide through ShareFacebookLoadListener. The
 * inflated view is added to the container and returned as the page key, which isViewFromObject
 * compares by identity and destroyItem removes. The play button builds a File from the item's path
 * and hands it to ShareFacebookDownloadOpenListener through showInterstitialAd on the listener's
 * activity.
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
import com.dortanix.multimedia.videodlpro.Activity.ShareFacebookDownloadActivity;
import com.dortanix.multimedia.videodlpro.Activity.ShareFacebookDownloadOpenListener;
import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFacebookFile;
import com.dortanix.multimedia.videodlpro.R;

import com.bumptech.glide.Glide;
import app.splash.AdManager;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

/**
 * Pages through downloaded Facebook files, one item_share_image_list view per page. items must
 * hold DownloadFacebookFile values, and the layout root must be a ConstraintLayout for the casts
 * in destroyItem and isViewFromObject.
 */
public final class ShareFacebookPagerAdapter extends PagerAdapter {
    public List<DownloadFacebookFile> items;
    /**
     * Must be a ShareFacebookDownloadActivity.NoOpItemListener, the type the play handler casts it
     * to.
     */
    public ShareFacebookPagerAdapter.OnShareFacebookListener listener;
    public Context context;

    public ShareFacebookPagerAdapter(Context context, List items, ShareFacebookDownloadActivity.NoOpItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added and returned.
        container.removeView((ConstraintLayout)object);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, int position) {
        final DownloadFacebookFile item = (DownloadFacebookFile)this.items.get(position);
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_share_image_list, container, false);
        ImageView imageView = itemView.findViewById(R.id.fragmentImages);
        CardView cardView = itemView.findViewById(R.id.cvImages);
        final ImageView playButton = itemView.findViewById(R.id.iv_play);
        String contentType = URLConnection.guessContentTypeFromName(((DownloadFacebookFile)this.items.get(position)).filePath);
        // Guessed from the path's extension: "a.mp4" gives "video/mp4" and shows the play button,
        // while other or unknown extensions hide it.
        if (contentType != null && contentType.startsWith("video")) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }

        // ShareFacebookLoadListener returns false, so Glide also sets the result on imageView
        // through the target.
        Glide.with(container.getContext()).load(((DownloadFacebookFile)this.items.get(position)).filePath).listener(new ShareFacebookLoadListener(imageView)).into(imageView);
        // The pager expects instantiateItem to attach the page itself before returning it.
        container.addView(itemView);
        playButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ShareFacebookPagerAdapter.OnShareFacebookListener facebookListener = ShareFacebookPagerAdapter.this.listener;
                DownloadFacebookFile file = item;
                ShareFacebookDownloadActivity.NoOpItemListener itemListener = (ShareFacebookDownloadActivity.NoOpItemListener)facebookListener;
                // The handler captures this page's item, so each page opens its own file. A File
                // is built from that item's path for the open listener.
                File openFile = new File(file.filePath);
                AdManager.getInstance(itemListener.shareFacebookDownloadActivity).showInterstitialAd(itemListener.shareFacebookDownloadActivity, new ShareFacebookDownloadOpenListener(itemListener, openFile));
            }
        });
        // Returned as the page key, matched by identity in isViewFromObject.
        return itemView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        boolean isSame;
        if (view == (ConstraintLayout)object) {
            isSame = true;
        } else {
            isSame = false;
        }

        return isSame;
    }

    public interface OnShareFacebookListener {
    }
}
