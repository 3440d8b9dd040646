package com.dortanix.multimedia.videodlpro;

import android.content.Intent;
import android.view.View;

/**
 * Offers the quote at the captured position to every app that accepts plain text, through a
 * chooser.
 */
public final class ShareQuoteListener implements View.OnClickListener {
    public final QuotesByCatActivity.QuotesAdapter adapter;
    public final int position;

    public ShareQuoteListener(QuotesByCatActivity.QuotesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", this.adapter.quotes.get(this.position));
        intent.setType("text/plain");
        this.adapter.activity.startActivity(Intent.createChooser(intent, null));
    }
}
