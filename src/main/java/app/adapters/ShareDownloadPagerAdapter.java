/*
 * Builds one pager page per DownloadFile. instantiateItem inflates the page and shows a play
 * button when the file path guesses as a video. It then loads the file into the image through
 * Glide and ShareDownloadLoadListener, and adds the page to the container. The inflated view is
 * itself the page key: isViewFromObject matches it by identity and destroyItem removes it. The
 * play button shows an interstitial on the ShareDownloadItemListener's activity and passes the
 * file to ShareDownloadOpenListener.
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

import com.dortanix.multimedia.videodlpro.Activity.ShareDownloadActivity;
import com.dortanix.multimedia.videodlpro.Activity.ShareDownloadItemListener;
import com.dortanix.multimedia.videodlpro.Activity.ShareDownloadOpenListener;
import com.dortanix.multimedia.videodlpro.DbSqlite.DownloadFile;
import com.dortanix.multimedia.videodlpro.R;

import app.splash.AdManager;

import java.net.URLConnection;
import java.util.List;

/**
 * Pages through downloaded files, one item_share_image_list view per page. items must hold
 * DownloadFile values, and the layout root must be a ConstraintLayout for the casts in destroyItem
 * and isViewFromObject.
 */
public final class ShareDownloadPagerAdapter extends PagerAdapter {
    public List<DownloadFile> items;
    /**
     * The play handler casts this back to ShareDownloadItemListener, so it must be that type.
     */
    public ShareDownloadPagerAdapter.OnShareDownloadListener listener;
    public Context context;

    public ShareDownloadPagerAdapter(Context context, List items, ShareDownloadItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned, so removing it undoes the addView made
        // there.
        container.removeView((ConstraintLayout)object);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, int position) {
        final DownloadFile item = (DownloadFile)this.items.get(position);
        // Inflated without attaching, so it can be added explicitly below and returned as the page
        // key.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_share_image_list, container, false);
        ImageView imageView = itemView.findViewById(R.id.fragmentImages);
        CardView cardView = itemView.findViewById(R.id.cvImages);
        final ImageView playButton = itemView.findViewById(R.id.iv_play);
        String contentType = URLConnection.guessContentTypeFromName(((DownloadFile)this.items.get(position)).filePath);
        // A path ending in .mp4 guesses "video/mp4" and shows the play button. An image extension
        // or an unrecognised name hides it.
        if (contentType != null && contentType.startsWith("video")) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }

        com.bumptech.glide.Glide.with(container.getContext()).load(((DownloadFile)this.items.get(position)).filePath).listener(new ShareDownloadLoadListener(imageView)).into(imageView);
        // PagerAdapter expects instantiateItem to add the page to the container itself.
        container.addView(itemView);
        playButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ShareDownloadPagerAdapter.OnShareDownloadListener downloadListener = ShareDownloadPagerAdapter.this.listener;
                DownloadFile file = item;
                ShareDownloadItemListener itemListener = (ShareDownloadItemListener)downloadListener;
                AdManager.getInstance(itemListener.activity).showInterstitialAd(itemListener.activity, new ShareDownloadOpenListener(itemListener, file));
            }
        });
        // This same view comes back as object in destroyItem and isViewFromObject.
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

    public interface OnShareDownloadListener {
    }
}
