// Stand-in for Google's native-ad template view (part of the Google Mobile Ads stand-in; not served by any registry here).
package com.dortanix.multimedia.videodlpro.KK;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.splash.TemplateStyles;

/** Holds the styles and the native ad it is given, and shows nothing else. */
public class TemplateView extends FrameLayout {
    private TemplateStyles styles;
    private k9.b_2 nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(TemplateStyles styles) {
        this.styles = styles;
    }

    public void setNativeAd(k9.b_2 nativeAd) {
        this.nativeAd = nativeAd;
    }
}
