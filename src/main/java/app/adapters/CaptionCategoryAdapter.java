/*
 * Binds CaptionCategoryModel entries to item_whatsapp_caption_category rows that show a number and
 * a title. It uses the same native-ad scheme as the caption list: one ad load per created row, and
 * the iv_ad container shown only at interval positions. Tapping a row shows an interstitial on the
 * CaptionItemCallback's activity and passes the category to CaptionCategoryOpenListener. The list
 * is held by reference, so the row count tracks the caller's list.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.Activity.CaptionActivity;
import com.dortanix.multimedia.videodlpro.Activity.CaptionCategoryOpenListener;
import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.dortanix.multimedia.videodlpro.R;

import models.CaptionCategoryModel;
import app.splash.AdManager;

import java.util.ArrayList;

public final class CaptionCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<CaptionCategoryModel> items;
    public Activity activity;
    /**
     * The row click handler casts this back to CaptionActivity.CaptionItemCallback, so it must be
     * that type.
     */
    public CaptionCategoryAdapter.OnCaptionActionListener listener;

    public CaptionCategoryAdapter(Activity activity, ArrayList items, CaptionActivity.CaptionItemCallback listener) {
        this.activity = activity;
        this.listener = listener;
        this.items = items;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View itemView = inflater.inflate(R.layout.item_whatsapp_caption_category, parent, false);
        RecyclerView.ViewHolder viewHolder = new CaptionCategoryAdapter.CaptionViewHolder(itemView);
        // The native ad is requested once per created row, not per position; binding only decides
        // whether its container is visible.
        AdManager.getInstance(this.activity).loadNativeAd(this.activity, itemView.findViewById(R.id.ad_view));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CaptionCategoryAdapter.CaptionViewHolder captionHolder = (CaptionCategoryAdapter.CaptionViewHolder)holder;
        final CaptionCategoryModel category = (CaptionCategoryModel)this.items.get(position);
        TextView numberView = captionHolder.numberText;
        // The number is appended to a StringBuilder, so setText receives its text form.
        StringBuilder builder = new StringBuilder();
        builder = builder.append("");
        builder = builder.append(category.number);
        numberView.setText(builder.toString());
        captionHolder.titleText.setText(category.title);
        // The listener is set on the whole row and captures this category, and each bind replaces
        // the listener of a recycled row.
        captionHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CaptionCategoryAdapter.OnCaptionActionListener actionListener = CaptionCategoryAdapter.this.listener;
                CaptionActivity.CaptionItemCallback callback = (CaptionActivity.CaptionItemCallback)actionListener;
                AdManager.getInstance(callback.activity).showInterstitialAd(callback.activity, new CaptionCategoryOpenListener(callback, category));
            }
        });
        // Show the ad container on every n-th item, n being SplashActivity.adVisibility ("0" turns it off)
        String adVisibility = SplashActivity.adVisibility;
        // Only the exact string "0" disables ads, and any other value must parse as an int.
        if (!adVisibility.equals("0")) {
            int interval = Integer.parseInt(SplashActivity.adVisibility);
            // With interval 4, positions 3, 7 and 11 show the container, which are the fourth,
            // eighth and twelfth rows. Position 0 is never chosen.
            if (position == -1 && interval > 0 || position >= 1 && (position + 1) % interval == 0) {
                captionHolder.adContainer.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Hiding the container explicitly is needed because a recycled holder may still be VISIBLE
        // from an earlier position.
        captionHolder.adContainer.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface OnCaptionActionListener {
    }

    /**
     * Finds the number, title and ad-container views once per created row.
     */
    public final class CaptionViewHolder extends RecyclerView.ViewHolder {
        public TextView numberText;
        public TextView titleText;
        public RelativeLayout adContainer;

        public CaptionViewHolder(View itemView) {
            super(itemView);
            this.numberText = itemView.findViewById(R.id.number);
            this.titleText = itemView.findViewById(R.id.title);
            this.adContainer = itemView.findViewById(R.id.iv_ad);
        }
    }
}
