// Stand-in for Google's native-ad template styles (part of the Google Mobile Ads stand-in; not served by any registry here).
package app.splash;

/** The styles a TemplateView takes; the stand-in's template draws nothing, so it carries none. */
public final class TemplateStyles {
    public TemplateStyles() {
    }
}
