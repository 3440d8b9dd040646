package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.dortanix.multimedia.videodlpro.Activity.VideoDownloadActivtiy;
import com.dortanix.multimedia.videodlpro.R;

import models.ShareImageModel;
import app.splash.AdManager;

import java.util.List;

/**
 * Pages through ShareImageModel items, one item_share_image_list view per page. The layout root
 * must be a ConstraintLayout, since destroyItem and isViewFromObject cast the page object to it.
 */
public final class ShareImagePagerAdapter extends PagerAdapter {
    public Activity activity;
    public List<ShareImageModel> items;

    public ShareImagePagerAdapter(Activity activity, List<ShareImageModel> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ConstraintLayout)object);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, int position) {
        final ShareImageModel item = (ShareImageModel)this.items.get(position);
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.item_share_image_list, container, false);
        ImageView imageView = itemView.findViewById(R.id.fragmentImages);
        CardView cardView = itemView.findViewById(R.id.cvImages);
        final ImageView playButton = itemView.findViewById(R.id.iv_play);
        // Only the URI path is checked, so a query doesn't hide the extension: ".../v.mp4?sig=1"
        // still shows the play button. The match is case-sensitive; Uri.parse also takes
        // characters a strict URI refuses, such as spaces.
        String path = Uri.parse(item.url).getPath();
        if (path.endsWith(".mp4")) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }

        com.bumptech.glide.Glide.with(container.getContext()).load(item.url).listener(new ShareImageLoadListener(imageView)).into(imageView);
        // The view is inflated without attaching and added here, so the same view can be returned
        // as the page object.
        container.addView(itemView);
        playButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AdManager.getInstance(ShareImagePagerAdapter.this.activity).showInterstitialAd(ShareImagePagerAdapter.this.activity, new AdManager.AdFinishListener() {
                    public final void onFinished() {
                        Intent intent = new Intent(ShareImagePagerAdapter.this.activity, VideoDownloadActivtiy.class);
                        String url = item.url;
                        intent.putExtra("videoUrl", url);
                        intent.putExtra("isUriUrl", true);
                        ShareImagePagerAdapter.this.activity.startActivity(intent);
                    }
                });
            }
        });
        return itemView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        boolean isSame;
        // True only when view is the object instantiateItem returned for that page.
        if (view == (ConstraintLayout)object) {
            isSame = true;
        } else {
            isSame = false;
        }

        return isSame;
    }
}
