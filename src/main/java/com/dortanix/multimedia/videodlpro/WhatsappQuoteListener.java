/*
 * Builds a plain-text SEND intent for the quote at the captured adapter position and starts it
 * directly in WhatsApp, with no chooser.
 */
package com.dortanix.multimedia.videodlpro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Sends the quote at the captured position to WhatsApp. When WhatsApp is not installed, a toast
 * says so.
 */
public final class WhatsappQuoteListener implements View.OnClickListener {
    public final QuotesByCatActivity.QuotesAdapter adapter;
    public final int position;

    public WhatsappQuoteListener(QuotesByCatActivity.QuotesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // With the package pinned, startActivity throws ActivityNotFoundException when WhatsApp is
        // missing rather than falling back to another app, and the catch below turns that into the
        // toast.
        intent.setPackage("com.whatsapp");
        intent.putExtra("android.intent.extra.TEXT", this.adapter.quotes.get(this.position));
        try {
            this.adapter.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.adapter.activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
