/*
 * Binds a list of CaptionItem values to item_whatsapp_caption rows, each with copy, share and
 * WhatsApp buttons and a native-ad slot. onCreateViewHolder inflates the row and starts a native
 * ad load into its ad_view. onBindViewHolder sets the text, wires the three buttons and shows or
 * hides the ad container by position. Every button reaches back into the CaptionClickHandler given
 * to the constructor, whose activity hosts the interstitial, the chooser and the WhatsApp intent.
 * The caller's list is kept by reference, so getItemCount() follows any change made to it.
 */
package app.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.multimedia.videodlpro.Activity.CaptionCategoryDetailsActivity;
import com.dortanix.multimedia.videodlpro.Activity.CopyCaptionListener;
import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.dortanix.multimedia.videodlpro.R;

import models.CaptionItem;
import app.splash.AdManager;

import java.util.ArrayList;

public final class CaptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference from the constructor, and position indexes into it without a bounds check.
     */
    public ArrayList<CaptionItem> items;
    public Activity activity;
    /**
     * Declared as the interface, but each of the three click handlers casts it back to
     * CaptionCategoryDetailsActivity.CaptionClickHandler, so any other implementation assigned
     * here throws ClassCastException on tap.
     */
    public CaptionAdapter.OnWhatsappCaptionListener listener;

    /**
     * The raw ArrayList is stored as ArrayList<CaptionItem>, so an element of another type only
     * fails later, at the cast in onBindViewHolder.
     */
    public CaptionAdapter(Activity activity, ArrayList items, CaptionCategoryDetailsActivity.CaptionClickHandler listener) {
        this.activity = activity;
        this.listener = listener;
        this.items = items;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        // The native ad is requested once per created row, not per position; binding only decides
        // whether its container is visible.
        View itemView = inflater.inflate(R.layout.item_whatsapp_caption, parent, false);
        RecyclerView.ViewHolder viewHolder = new CaptionAdapter.WhatsappCaptionViewHolder(itemView);
        AdManager adManager = AdManager.getInstance(this.activity);
        Activity hostActivity = this.activity;
        LinearLayout adView = itemView.findViewById(R.id.ad_view);
        adManager.getClass();
        AdManager.loadNativeAd(hostActivity, adView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates WhatsappCaptionViewHolder
        // instances.
        CaptionAdapter.WhatsappCaptionViewHolder captionHolder = (CaptionAdapter.WhatsappCaptionViewHolder)holder;
        final CaptionItem caption = (CaptionItem)this.items.get(position);
        // Concatenating with "" turns a null text into the four-character string "null" rather
        // than passing null to setText.
        captionHolder.textView.setText("" + caption.text);
        // The copy is not done here: CopyCaptionListener, built from the handler and this row's
        // caption, is handed to showInterstitialAd on the handler's activity.
        captionHolder.copyButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CaptionAdapter.OnWhatsappCaptionListener captionListener = CaptionAdapter.this.listener;
                CaptionItem captionItem = caption;
                CaptionCategoryDetailsActivity.CaptionClickHandler handler = (CaptionCategoryDetailsActivity.CaptionClickHandler)captionListener;
                AdManager.getInstance(handler.activity).showInterstitialAd(handler.activity, new CopyCaptionListener(handler, captionItem));
            }
        });
        captionHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CaptionAdapter.OnWhatsappCaptionListener captionListener = CaptionAdapter.this.listener;
                CaptionItem captionItem = caption;
                CaptionCategoryDetailsActivity.CaptionClickHandler handler = (CaptionCategoryDetailsActivity.CaptionClickHandler)captionListener;
                // A plain-text ACTION_SEND wrapped in a chooser lets the user pick any app that
                // takes text, and the null title gives the chooser no heading of its own.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", captionItem.text);
                intent.setType("text/plain");
                handler.activity.startActivity(Intent.createChooser(intent, null));
            }
        });
        captionHolder.whatsappButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CaptionAdapter.OnWhatsappCaptionListener captionListener = CaptionAdapter.this.listener;
                CaptionItem captionItem = caption;
                Context context = ((CaptionCategoryDetailsActivity.CaptionClickHandler)captionListener).activity;
                String text = captionItem.text;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // setPackage limits the intent to the WhatsApp package, so no chooser appears. If
                // no matching activity exists there, startActivity throws
                // ActivityNotFoundException, which is caught below and shown as a toast.
                intent.setPackage("com.whatsapp");
                intent.putExtra("android.intent.extra.TEXT", text);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Show the ad container on every n-th item, n being SplashActivity.adVisibility ("0" turns it off)
        String adVisibility = SplashActivity.adVisibility;
        // Only the exact string "0" turns ads off. Any other value must parse as an int, and a
        // non-numeric one throws NumberFormatException on the next line.
        if (!adVisibility.equals("0")) {
            int interval = Integer.parseInt(SplashActivity.adVisibility);
            // A bound row never has position -1, so the second clause decides. With interval 3,
            // positions 2, 5 and 8 pass ((2+1)%3 == 0), which are the third, sixth and ninth rows.
            // Position 0 never passes, so with interval 1 every row except the first shows the
            // container.
            if (position == -1 && interval > 0 || position >= 1 && (position + 1) % interval == 0) {
                captionHolder.adContainer.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Reached when ads are off or the position misses the interval. Hiding the container
        // explicitly matters because a recycled holder may still be VISIBLE from an earlier
        // position.
        captionHolder.adContainer.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * An empty marker type; the click handlers use the concrete CaptionClickHandler instead.
     */
    public interface OnWhatsappCaptionListener {
    }

    /**
     * Looks up the row's views once per created row, so binding does no view lookups. adContainer
     * is the iv_ad layout toggled per position, which is separate from the ad_view that receives
     * the native ad.
     */
    public final class WhatsappCaptionViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView whatsappButton;
        public ImageView copyButton;
        public ImageView shareButton;
        public RelativeLayout adContainer;

        public WhatsappCaptionViewHolder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.tv_text);
            this.whatsappButton = itemView.findViewById(R.id.iv_whatsapp);
            this.copyButton = itemView.findViewById(R.id.iv_copy);
            this.shareButton = itemView.findViewById(R.id.iv_share);
            this.adContainer = itemView.findViewById(R.id.iv_ad);
        }
    }
}
