/*
 * Fills a list of share destinations. Each row gets its icon from a drawable resource id and its
 * name from a ShareTarget, and each icon pulses with the puls animation started when the holder is
 * created. Icon width is set to one sixth of the screen width. ShareItemClickListener forwards
 * each tap to the ShareOptionListener with the index captured at bind time.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.R;

import java.util.ArrayList;

import models.ShareTarget;

/**
 * Share targets, each an icon and a name from a ShareTarget. Taps reach
 * ShareOptionListener.onItemClick with the bound position.
 */
public final class ShareAdapter extends RecyclerView.Adapter {
    public ArrayList<ShareTarget> items;
    public Context context;
    public ShareOptionListener listener;

    public interface ShareOptionListener {
        /**
         * Receives the index as it was at bind time; the implementer maps it back to the list.
         */
        void onItemClick(int i);
    }

    public ShareAdapter(Context context, ArrayList<ShareTarget> items, ShareOptionListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareHolder(LayoutInflater.from(this.context).inflate(R.layout.item_share, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        ShareHolder shareHolder = (ShareHolder) holder;
        ShareTarget item = (ShareTarget) this.items.get(position);
        shareHolder.iconView.setImageResource(item.iconResId);
        shareHolder.nameView.setText(item.name);
        // ShareItemClickListener reads listener on click, so replacing listener later also affects
        // rows already bound.
        shareHolder.itemView.setOnClickListener(new ShareItemClickListener(this, position));
    }

    public final class ShareHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public ShareHolder(View v) {
            super(v);
            this.iconView = v.findViewById(R.id.ivIcon);
            this.nameView = v.findViewById(R.id.tvName);
            // Started once per holder, so the animation keeps running while the holder is reused
            // for other rows.
            this.iconView.startAnimation(AnimationUtils.loadAnimation(ShareAdapter.this.context, R.anim.puls));
            ViewGroup.LayoutParams params = this.iconView.getLayoutParams();
            // Integer division: a 1080 px wide screen gives 180 px, and 1081 px also gives 180.
            params.width = ShareAdapter.this.context.getResources().getDisplayMetrics().widthPixels / 6;
        }
    }

}
