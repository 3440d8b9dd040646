/*
 * Handles a tap on a quote row. It first runs the interstitial ad flow, and once that reports
 * finished it copies the quote at the stored position from the adapter's list to the clipboard and
 * shows a short toast.
 */
package com.dortanix.multimedia.videodlpro;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.splash.AdManager;

public final class CopyQuoteListener implements View.OnClickListener {
    public final QuotesByCatActivity.QuotesAdapter adapter;
    /**
     * Row index captured when the listener is created; it indexes the adapter's quotes list at the
     * moment of copying.
     */
    public final int position;

    public CopyQuoteListener(QuotesByCatActivity.QuotesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AdManager.getInstance(adapter.activity).showInterstitialAd(adapter.activity, new AdManager.AdFinishListener() {
            @Override
            public final void onFinished() {
                ((ClipboardManager) CopyQuoteListener.this.adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(CopyQuoteListener.this.adapter.quotes.get(CopyQuoteListener.this.position));
                Toast.makeText(CopyQuoteListener.this.adapter.activity.getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
