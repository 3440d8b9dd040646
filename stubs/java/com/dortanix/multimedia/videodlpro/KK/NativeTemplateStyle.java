// Stand-in for Google's native-ad template styles, NativeTemplateStyle (part of the Google Mobile Ads stand-in; not served by any registry here).
package com.dortanix.multimedia.videodlpro.KK;

/** The styles a TemplateView takes; the stand-in's template draws nothing, so it carries none. */
public final class NativeTemplateStyle {
    public NativeTemplateStyle() {
    }
}
