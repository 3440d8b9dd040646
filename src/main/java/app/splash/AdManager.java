/*
 * Chooses, loads and shows the app's ads: native and banner views placed into a caller's
 * LinearLayout, preloaded and on-demand interstitials, and app open ads, all driven by flags and
 * ID lists kept as statics on SplashActivity. Each ad kind picks its ID from a list through a
 * SplashActivity index. The index moves forward on a load failure and wraps to zero when it equals
 * the list size. The full-screen flows use frequency counters so only every Nth call shows an ad,
 * and they mark the instance busy through loading. When such a flow shows nothing, it ends in
 * notifyFinished, which hands control back once to the static finishListener set by the latest
 * show call. The native and banner methods are static and attach views only from load callbacks,
 * while the interstitial and app open methods are instance methods; getInstance keeps one shared
 * instance.
 */
package app.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.dortanix.multimedia.videodlpro.KK.TemplateView;
import com.dortanix.multimedia.videodlpro.R;

import d9.AdListenerWrapper;
import d9.EmptyAdLoader;
import d9.EmptyAdLoaderBody;

import ea.SharedUtility;
import ea.MediationAdapterCreator;
import ea.SharedUtilityHolder;
import ea.AdsLog;
import com.google.android.gms.ads.nativead.NativeAd;
import com.dortanix.multimedia.videodlpro.KK.NativeTemplateStyle;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import ea.NativeAdLoadedListenerWrapper;

import java.util.Objects;

import app.premium.PremiumChecker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holder for all ad state. Nearly every field is static, so every AdManager and every screen share
 * the same loaded ads, rotation counters and pending listener. Only loading, loadAttempts and
 * appOpenAd belong to the instance.
 */
public final class AdManager {

    /**
     * Holds the interstitial ID most recently picked by loadInterstitial, loadBackupInterstitial
     * or either show method; every one of them overwrites it, so its value only reflects the last
     * pick.
     */
    public static String adUnitId = "";
    /**
     * Counts calls toward interstitialFrequency; it starts at 1, grows by one on each call that is
     * not due, and goes back to 1 on the call whose count equals the frequency.
     */
    public static int interstitialCount = 1;
    /**
     * Set by the constructor and by every getInstance call, even when the instance already exists;
     * fallback ads and the app open load and show use it rather than the activity a method was
     * given.
     */
    public static Activity currentActivity;
    public static Runnable pendingTask;

    /**
     * Filled by the success callback in loadInterstitial and shown by the preload paths of
     * showInterstitialAd; those show paths do not clear it after showing.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Filled only by loadBackupInterstitial and shown only by showBackupInterstitialAd, so it
     * never mixes with the main interstitial slot.
     */
    public static InterstitialAd backupInterstitialAd;
    /**
     * Read only on the isDebuggable path of showNativeAd; when it is null that path shows the
     * fallback native ad instead.
     */
    public static NativeAd nativeAd;
    /**
     * Read only on the isDebuggable "native" path of showNativeBannerAd, where a null value leads
     * to the fallback banner.
     */
    public static NativeAd nativeBannerAd;
    /**
     * Copied once from SplashActivity.launchCount when the class initializes, so later changes to
     * launchCount still affect the launchCount != 0 checks but not this frequency. A value below 1
     * never matches the count, because the count starts at 1 and only grows.
     */
    public static int interstitialFrequency = SplashActivity.launchCount;
    public static Handler handler = new Handler();
    /**
     * In alternating mode, 0 makes the next due show an interstitial and 1 makes it an app open
     * ad; it flips after each due show.
     */
    public static int interstitialToggle = 0;
    public static int backupInterstitialToggle = 0;
    /**
     * Copied once from SplashActivity.lastLaunchCode at class initialization, like
     * interstitialFrequency, and compared with backupInterstitialCount.
     */
    public static int backupInterstitialFrequency = SplashActivity.lastLaunchCode;
    /**
     * Backup counterpart of interstitialCount, starting at 1 and set back to 1 on the call that is
     * due.
     */
    public static int backupInterstitialCount = 1;
    /**
     * Keeps the banner ID chosen by the last "banner" call of showNativeBannerAd.
     */
    public static String bannerAdUnitId = "";
    /**
     * Replaced on every showOpenAd call with a callback bound to that call's dialog, then attached
     * to the app open ad right after it is shown.
     */
    public static FullScreenContentCallback fullScreenCallback;
    /**
     * The app open ad from the latest successful load in showOpenAd; unlike the interstitials it
     * lives on the instance, not in a static field.
     */
    public AppOpenAd appOpenAd;
    /**
     * Busy flag for the full-screen flows: the show methods start work only while it is false. The
     * main and backup show methods of one instance read the same flag, so a flow in progress on
     * one makes a call on the other just clear it and notify.
     */
    public boolean loading = false;
    public int loadAttempts = 0;
    /**
     * Single static slot for the caller waiting on a full-screen flow. Each show call overwrites
     * it and notifyFinished calls whatever listener is there, so only the most recent caller is
     * called back.
     */
    public static AdFinishListener finishListener;

    /**
     * Created lazily by getInstance. The constructor is public, so other instances can exist, each
     * with its own loading flag and appOpenAd but all sharing the static fields.
     */
    public static AdManager instance;

    /**
     * Creating any instance also repoints the static currentActivity, which redirects fallback ads
     * and app open ads to this activity.
     */
    public AdManager(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Returns the shared instance, creating it on the first call. Every call, first or not, points
     * currentActivity at the given activity, so the newest screen is used even when an older
     * instance is returned.
     */
    public static AdManager getInstance(Activity activity) {
        currentActivity = activity;
        if (instance == null) {
            instance = new AdManager(activity);
        }
        return instance;
    }

    // ---------------- Native Banner ----------------
    public static void showNativeBannerAd(Activity activity, LinearLayout adContainer) {
        // Fills adContainer according to SplashActivity.bottomBannerType: "native" shows a native
        // template, "banner" loads a sized banner, and anything else, "hide" included, leaves the
        // container as it is. Nothing happens when PremiumChecker.canShowAds returns false.
        final Context context = activity;
        // When this check fails the method returns without touching the container, unlike
        // showNativeAd, which clears it in that case.
        if (PremiumChecker.canShowAds(activity)) {
            switch (SplashActivity.bottomBannerType) {
                case "native":
                    // With isDebuggable set nothing is requested here: the layout shows the
                    // nativeBannerAd that is already loaded, and the container gets the inflated
                    // view only when that ad exists.
                    if (SplashActivity.isDebuggable) {
                        View adView = LayoutInflater.from(activity)
                                .inflate(R.layout.ad_nativebanner_top, adContainer, false);
                        if (adView != null) {
                            NativeTemplateStyle styles = new NativeTemplateStyle();
                            if (nativeBannerAd != null) {
                                adContainer.addView(adView);
                                View cardSmallTemplateView = adView.findViewById(R.id.cardSmallTemplate);
                                if (cardSmallTemplateView != null) {
                                    cardSmallTemplateView.setVisibility(View.VISIBLE);
                                }
                                TemplateView templateView = adView.findViewById(R.id.my_template_small);
                                if (templateView != null) {
                                    templateView.setStyles(styles);
                                    templateView.setNativeAd(nativeBannerAd);
                                }
                            } else {
                                // With no preloaded ad the inflated view is dropped without being
                                // added, and the fallback banner goes into the container instead.
                                ActivityHelper.showFallbackBannerAd(currentActivity, adContainer);
                            }
                        }
                    } else {
                        // An empty ID list leaves the container as it is and requests nothing.
                        if (SplashActivity.nativeBannerAdIds.isEmpty()) break;
                        // Wraps an index that an earlier failure pushed one past the end. Example:
                        // with three IDs and index 2, a failure makes it 3; this check then sets
                        // it back to 0 before get is called.
                        if (SplashActivity.nativeBannerAdIds.size() == SplashActivity.nativeBannerAdIndex) {
                            SplashActivity.nativeBannerAdIndex = 0;
                        }
                        String nativeAdId = SplashActivity.nativeBannerAdIds.get(SplashActivity.nativeBannerAdIndex);
                        try {
                            // The loader is assembled in steps: a builder created for the chosen
                            // ID, then the loaded listener, then the failure listener, then build
                            // and a single request.
                            d9.AdClientFactory clientFactory = d9.AdClientFactoryHolder.instance.clientFactory;
                            MediationAdapterCreator adapterFactory = new MediationAdapterCreator();
                            // Calling getClass dereferences clientFactory, so a null factory
                            // throws NullPointerException here; the outer catch prints it and no
                            // request is made.
                            clientFactory.getClass();
                            d9.AdLoaderBuilderCore loaderBuilder = (d9.AdLoaderBuilderCore) new d9.AdLoaderBuilderCreator(clientFactory, activity, nativeAdId, adapterFactory)
                                    .create(activity, false);
                            // Runs once per loaded ad. It inflates a fresh layout and adds it to
                            // whatever the container already holds, and it leaves
                            // nativeBannerAdIndex where it is, so the same ID is used next time.
                            NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public final void onNativeAdLoaded(NativeAd loadedAd) {
                                    View adView = LayoutInflater.from(activity).inflate(R.layout.ad_nativebanner_top, adContainer, false);
                                    if (adView != null) {
                                        NativeTemplateStyle styles = new NativeTemplateStyle();
                                        adContainer.addView(adView);
                                        View cardSmallTemplateView = adView.findViewById(R.id.cardSmallTemplate);
                                        if (cardSmallTemplateView != null) {
                                            cardSmallTemplateView.setVisibility(View.VISIBLE);
                                        }
                                        TemplateView templateView = adView.findViewById(R.id.my_template_small);
                                        if (templateView != null) {
                                            templateView.setStyles(styles);
                                            templateView.setNativeAd(loadedAd);
                                        }
                                    }
                                }
                            };
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                // If registering the listener throws RemoteException, the error is
                                // only logged and building continues, so a load could succeed with
                                // no view being added.
                                loaderBuilder.forNativeAd(new NativeAdLoadedListenerWrapper(loadedListener));
                            } catch (RemoteException e) {
                                AdsLog.warning("Failed to add google native ad listener", e);
                            }
                            AdListener adListener = new AdListener() {
                                @Override
                                public final void onAdFailedToLoad(LoadAdError adError) {
                                    // Moves the shared index so the next call of this method asks
                                    // for the next ID. This failure itself is not retried; the
                                    // fallback banner fills the container instead.
                                    if (SplashActivity.nativeBannerAdIds.size() == SplashActivity.nativeBannerAdIndex) {
                                        SplashActivity.nativeBannerAdIndex = 0;
                                    } else {
                                        SplashActivity.nativeBannerAdIndex++;
                                    }
                                    ActivityHelper.showFallbackBannerAd(currentActivity, adContainer);
                                }
                            };
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                loaderBuilder.withAdListener(new AdListenerWrapper(adListener));
                            } catch (RemoteException e) {
                                AdsLog.warning("Failed to set AdListener.", e);
                            }
                            AdLoader adLoader;
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                // Turns the configured builder into what AdLoader wraps; a
                                // RemoteException here goes to the empty-loader branch below.
                                adLoader = new AdLoader(activity, loaderBuilder.build());
                            } catch (RemoteException e) {
                                // If building fails, a loader built from a new EmptyAdLoaderBody is used so the
                                // request line below still runs without a null check.
                                AdsLog.error("Failed to build AdLoader.", e);
                                EmptyAdLoaderBody emptyLoader = new EmptyAdLoaderBody();
                                adLoader = new AdLoader(activity, new EmptyAdLoader(emptyLoader));
                            }
                            AdRequest.Builder requestBuilder = new AdRequest.Builder();
                            // One request per call; nothing here cancels or reuses a loader from
                            // an earlier call.
                            adLoader.loadAd(new AdRequest(requestBuilder));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "banner":
                    // Same rotation as the native IDs, applied to bannerAdIds with bannerAdIndex.
                    if (SplashActivity.bannerAdIds.isEmpty()) break;
                    if (SplashActivity.bannerAdIds.size() == SplashActivity.bannerAdIndex) {
                        SplashActivity.bannerAdIndex = 0;
                    }
                    // Unlike the native case, the chosen ID is also kept in the static
                    // bannerAdUnitId.
                    bannerAdUnitId = SplashActivity.bannerAdIds.get(SplashActivity.bannerAdIndex);
                    // A new AdView is made on every call, and it reaches the container only from
                    // onAdLoaded below.
                    AdView adView = new AdView(activity);
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;
                    // Screen width in dp, truncated by the int cast. Example: 1080 px at density
                    // 2.625 gives 411.43, so adWidth is 411.
                    int adWidth = (int) (widthPixels / density);
                    // Placeholder only: both branches below replace it before it is used.
                    AdSize adSize = AdSize.INVALID;
                    SharedUtility sharedUtil = SharedUtilityHolder.utility;
                    // Prefers the resources of the application context and uses the activity when
                    // getApplicationContext returns null.
                    Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : context)
                            .getResources();
                    // Screen height in dp. It stays -1 when resources, metrics or configuration
                    // are missing, and -1 selects the fixed size AdSize.BANNER instead of the computed
                    // one.
                    int i = -1;
                    if (resources != null) {
                        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        if (displayMetrics != null && resources.getConfiguration() != null) {
                            // Screen height in dp, rounded. Example: 2160 px at density 2.625
                            // gives 822.86, which rounds to 823.
                            i = Math.round((displayMetrics.heightPixels / displayMetrics.density));
                        }
                    }
                    if (i == -1) {
                        adSize = AdSize.BANNER;
                    } else {
                        // Adaptive height: at most 15% of the screen height, between 50 and 90 dp
                        int adHeight = Math.min(90, Math.round(i * 0.15f));
                        int scaledHeight;
                        // Picks a height from the ad width in dp: scaled from 728x90 above 655, a
                        // fixed 81 above 632, scaled from 468x60 above 526, a fixed 68 above 432,
                        // and otherwise scaled from 320x50. Example: 411 dp takes the last branch,
                        // 411 / 320 * 50 = 64.2, rounded to 64; 700 dp gives round(86.5) = 87.
                        if (adWidth > 655) {
                            scaledHeight = Math.round(adWidth / 728f * 90);
                        } else if (adWidth > 632) {
                            scaledHeight = 81;
                        } else if (adWidth > 526) {
                            scaledHeight = Math.round(adWidth / 468f * 60);
                        } else if (adWidth > 432) {
                            scaledHeight = 68;
                        } else {
                            scaledHeight = Math.round(adWidth / 320f * 50);
                        }
                        // The width-based height cannot exceed the screen-based cap, and the
                        // result never drops below 50. Example: width 411 and height 823 dp give a
                        // cap of min(90, 123) = 90, then min(64, 90) = 64 and max(64, 50) = 64, so
                        // the size is 411 x 64.
                        adHeight = Math.max(Math.min(scaledHeight, adHeight), 50);
                        adSize = new AdSize(adWidth, adHeight);
                    }
                    adSize.isAnchoredAdaptive = true;
                    adView.setAdSize(adSize);
                    // The size and the unit ID are both set on the view before loadAd is called,
                    // because the request is made with them.
                    adView.setAdUnitId(bannerAdUnitId);
                    adView.loadAd(new AdRequest(new AdRequest.Builder()));
                    // onAdFailedToLoad() advances bannerAdIndex and shows the fallback banner.
                    // onAdLoaded() is the only place the banner view joins the container, so a
                    // banner that never reaches onAdLoaded() is never attached.
                    adView.setAdListener(new AdListener() {
                        @Override
                        public final void onAdClosed() {
                        }

                        @Override
                        public final void onAdFailedToLoad(LoadAdError adError) {
                            // Same wrap-or-advance step as in the native listener; the banner ID
                            // that failed is not retried during this call.
                            if (SplashActivity.bannerAdIds.size() == SplashActivity.bannerAdIndex) {
                                SplashActivity.bannerAdIndex = 0;
                            } else {
                                SplashActivity.bannerAdIndex++;
                            }
                            ActivityHelper.showFallbackBannerAd(currentActivity, adContainer);
                        }

                        @Override
                        public final void onAdImpression() {
                        }

                        @Override
                        public final void onAdLoaded() {
                            // The banner joins the container only after a successful load, and
                            // repeated calls each add their own banner next to earlier ones.
                            adContainer.addView(adView);
                        }

                        @Override
                        public final void onAdOpened() {
                        }

                        @Override
                        public final void onAdClicked() {
                        }
                    });
                    break;
                case "hide":
                default:
                    break;
            }
        }
    }

    // ---------------- Native ----------------
    public static void showNativeAd(Activity activity, LinearLayout adContainer) {
        // Shows a native ad only when ads are allowed and SplashActivity.deviceBrand equals
        // "show"; otherwise it empties adContainer. With isDebuggable set, the preloaded nativeAd
        // is used. Otherwise one ad is loaded per call from nativeAdIds, rotated by nativeAdIndex.
        if (PremiumChecker.canShowAds(activity) && SplashActivity.deviceBrand.equals("show")) {
            // Debug path: no request, only the preloaded nativeAd, shown through the ad_native
            // layout rather than the banner layout.
            if (SplashActivity.isDebuggable) {
                View adView = LayoutInflater.from(activity)
                        .inflate(R.layout.ad_native, adContainer, false);
                if (adView != null) {
                    NativeTemplateStyle styles = new NativeTemplateStyle();
                    if (nativeAd != null) {
                        adContainer.addView(adView);
                        View cardSmallTemplateView = adView.findViewById(R.id.cardSmallTemplate);
                        if (cardSmallTemplateView != null) {
                            cardSmallTemplateView.setVisibility(View.VISIBLE);
                        }
                        TemplateView templateView = adView.findViewById(R.id.my_template_small);
                        if (templateView != null) {
                            templateView.setStyles(styles);
                            templateView.setNativeAd(nativeAd);
                        }
                    } else {
                        // As in the banner method, the view inflated for a missing ad is dropped
                        // and the fallback native ad is shown instead.
                        ActivityHelper.showFallbackNativeAd(currentActivity, adContainer);
                    }
                }
            } else {
                // With no IDs configured the method returns and leaves the container as it is;
                // only the branch at the end clears it.
                if (SplashActivity.nativeAdIds.isEmpty()) return;
                if (SplashActivity.nativeAdIds.size() == SplashActivity.nativeAdIndex) {
                    SplashActivity.nativeAdIndex = 0;
                }
                // Wraps and picks as in showNativeBannerAd, but from nativeAdIds with
                // nativeAdIndex, which is a separate rotation from the banner one.
                String nativeAdId = SplashActivity.nativeAdIds.get(SplashActivity.nativeAdIndex);
                try {
                    d9.AdClientFactory clientFactory = d9.AdClientFactoryHolder.instance.clientFactory;
                    MediationAdapterCreator adapterFactory = new MediationAdapterCreator();
                    // As in the banner path, a null clientFactory throws here and ends in the
                    // outer catch before any request.
                    clientFactory.getClass();
                    d9.AdLoaderBuilderCore loaderBuilder = (d9.AdLoaderBuilderCore) new d9.AdLoaderBuilderCreator(clientFactory, activity, nativeAdId, adapterFactory)
                            .create(activity, false);
                    // Each loaded ad adds a fresh ad_native view to the container; success leaves
                    // nativeAdIndex unchanged.
                    NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public final void onNativeAdLoaded(NativeAd loadedAd) {
                            View adView = LayoutInflater.from(activity).inflate(R.layout.ad_native, adContainer, false);
                            if (adView != null) {
                                NativeTemplateStyle styles = new NativeTemplateStyle();
                                adContainer.addView(adView);
                                View cardSmallTemplateView = adView.findViewById(R.id.cardSmallTemplate);
                                if (cardSmallTemplateView != null) {
                                    cardSmallTemplateView.setVisibility(View.VISIBLE);
                                }
                                TemplateView templateView = adView.findViewById(R.id.my_template_small);
                                if (templateView != null) {
                                    templateView.setStyles(styles);
                                    templateView.setNativeAd(loadedAd);
                                }
                            }
                        }
                    };
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        loaderBuilder.forNativeAd(new NativeAdLoadedListenerWrapper(loadedListener));
                    } catch (RemoteException e) {
                        AdsLog.warning("Failed to add google native ad listener", e);
                    }
                    AdListener adListener = new AdListener() {
                        @Override
                        @SuppressLint("MissingPermission")
                        public final void onAdFailedToLoad(LoadAdError adError) {
                            // Moves to the next native ID for the following call and shows the
                            // fallback native ad now.
                            if (SplashActivity.nativeAdIds.size() == SplashActivity.nativeAdIndex) {
                                SplashActivity.nativeAdIndex = 0;
                            } else {
                                SplashActivity.nativeAdIndex++;
                            }
                            ActivityHelper.showFallbackNativeAd(currentActivity, adContainer);
                        }
                    };
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        loaderBuilder.withAdListener(new AdListenerWrapper(adListener));
                    } catch (RemoteException e) {
                        AdsLog.warning("Failed to set AdListener.", e);
                    }
                    AdLoader adLoader;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adLoader = new AdLoader(activity, loaderBuilder.build());
                    } catch (RemoteException e) {
                        AdsLog.error("Failed to build AdLoader.", e);
                        EmptyAdLoaderBody emptyLoader = new EmptyAdLoaderBody();
                        // The empty loader keeps the request line below reachable after a build
                        // failure, as in the banner path.
                        adLoader = new AdLoader(activity, new EmptyAdLoader(emptyLoader));
                    }
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    adLoader.loadAd(new AdRequest(requestBuilder));
                } catch (Exception e) {
                    // Errors here are only printed: no view is added and nativeAdIndex stays where
                    // it was.
                    e.printStackTrace();
                }
            }
        } else {
            // Removes any earlier ad views, so a screen that showed an ad before is emptied once
            // the checks above fail.
            adContainer.removeAllViews();
        }
    }

    // ---------------- Interstitial (Main) ----------------
    public final void loadInterstitial(Activity activity) {
        // Preloads interstitialAd from interstitialAdIds, rotated by interstitialAdIndex. Success only stores the
        // ad: nothing is shown and the listener is not notified. Each failure advances the counter
        // and calls this method again, so loading cycles through the IDs until one succeeds; there
        // is no attempt limit here. An empty list or a null ID clears loading and notifies at
        // once.
        if (!SplashActivity.interstitialAdIds.isEmpty()) {
            // The stored index is used as it stands after wrapping; only the failure callback
            // below moves it.
            if (SplashActivity.interstitialAdIds.size() == SplashActivity.interstitialAdIndex) {
                SplashActivity.interstitialAdIndex = 0;
            }
            // Writes the shared static adUnitId, which the show methods also overwrite.
            adUnitId = SplashActivity.interstitialAdIds.get(SplashActivity.interstitialAdIndex);
            if (adUnitId != null) {
                InterstitialAd.load(activity, adUnitId, new AdRequest(new AdRequest.Builder()),
                        new InterstitialAdLoadCallback() {
                            @Override
                            public final void onAdLoaded(Object loadedAd) {
                                // Replaces any ad still stored from an earlier load; loading is
                                // not changed on success.
                                AdManager.interstitialAd = (InterstitialAd) loadedAd;
                                // Inside this anonymous class, this is the load callback object,
                                // not the AdManager, so that object is what
                                // AdLoadCallbackA must not get: PreloadedInterstitialOwner takes AdManager.this.
                                AdManager.interstitialAd.setFullScreenContentCallback(new AdLoadCallbackA(new PreloadedInterstitialOwner(AdManager.this, activity)));
                            }

                            @Override
                            public final void onAdFailedToLoad(LoadAdError adError) {
                                if (SplashActivity.interstitialAdIds.size() == SplashActivity.interstitialAdIndex) {
                                    SplashActivity.interstitialAdIndex = 0;
                                } else {
                                    SplashActivity.interstitialAdIndex++;
                                }
                                // loading is cleared before the retry, and this method never sets
                                // it, so show calls stay possible while preloading cycles.
                                // Example: with IDs A and B both failing, the requests go A, B, A,
                                // B and so on.
                                loading = false;
                                loadInterstitial(activity);
                            }
                        });
            } else {
                // A null entry ends this preload and calls notifyFinished, which also calls any
                // listener waiting in finishListener.
                loading = false;
                notifyFinished();
            }
        } else {
            loading = false;
            notifyFinished();
        }
    }

    // ---------------- Interstitial (Backup) ----------------
    public final void loadBackupInterstitial(Activity activity) {
        // Same flow as loadInterstitial, but the result goes into backupInterstitialAd. It shares
        // interstitialAdIds and interstitialAdIndex with the main interstitial, so a failure in either one changes
        // which ID the other uses next.
        if (!SplashActivity.interstitialAdIds.isEmpty()) {
            if (SplashActivity.interstitialAdIds.size() == SplashActivity.interstitialAdIndex) {
                SplashActivity.interstitialAdIndex = 0;
            }
            adUnitId = SplashActivity.interstitialAdIds.get(SplashActivity.interstitialAdIndex);
            if (adUnitId != null) {
                InterstitialAd.load(activity, adUnitId, new AdRequest(new AdRequest.Builder()),
                        new InterstitialAdLoadCallback() {
                            @Override
                            public final void onAdLoaded(Object loadedAd) {
                                // Only the backup slot is written; interstitialAd is left as it
                                // was.
                                AdManager.backupInterstitialAd = (InterstitialAd) loadedAd;
                                AdManager.backupInterstitialAd.setFullScreenContentCallback(new AdLoadCallbackB(new PreloadedBackupInterstitialOwner(AdManager.this, activity)));
                            }

                            @Override
                            public final void onAdFailedToLoad(LoadAdError adError) {
                                if (SplashActivity.interstitialAdIds.size() == SplashActivity.interstitialAdIndex) {
                                    SplashActivity.interstitialAdIndex = 0;
                                } else {
                                    SplashActivity.interstitialAdIndex++;
                                }
                                loading = false;
                                // Retries with the next shared index, so a backup retry also moves
                                // the ID that the main preload will pick next.
                                loadBackupInterstitial(activity);
                            }
                        });
            } else {
                loading = false;
                notifyFinished();
            }
        } else {
            loading = false;
            notifyFinished();
        }
    }

    // ---------------- App Open / Rewarded ----------------
    public final void showOpenAd(Activity activity, AdFinishListener listener) {
        // Loads one ad from appOpenAdIds, rotated by appOpenAdIndex, behind a full-screen,
        // non-cancelable progress dialog, and shows it once loaded. finishListener is replaced at
        // entry. Every end path dismisses the dialog if it is still showing, clears loading and
        // notifies.
        finishListener = listener;
        // An empty list skips the dialog and notifies at once, before this method returns.
        if (!SplashActivity.appOpenAdIds.isEmpty()) {
            if (SplashActivity.appOpenAdIds.size() == SplashActivity.appOpenAdIndex) {
                SplashActivity.appOpenAdIndex = 0;
            }
            // The chosen ID goes into the static SplashActivity.appOpenAdUnitId, which the load call
            // at the end of this method reads.
            SplashActivity.appOpenAdUnitId = SplashActivity.appOpenAdIds.get(SplashActivity.appOpenAdIndex);
            // The dialog is built on the activity passed in, while the load and show below use
            // currentActivity.
            final Dialog dialog = new Dialog(activity, R.style.Adfulldialog);
            final View dialogView = LayoutInflater.from(activity).inflate(R.layout.ads_progress_dialog, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            dialog.setCancelable(false);
            // requireNonNull throws NullPointerException when the dialog has no window, before any
            // load starts.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.show();

            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public final void onAdLoaded(Object loadedAd) {
                    // Stored on this instance; the dialog is dismissed before show so it does not
                    // sit on top of the ad.
                    appOpenAd = (AppOpenAd) loadedAd;
                    if (dialog.isShowing()) dialog.dismiss();
                    appOpenAd.show(currentActivity);
                    // Attached right after show. It is the callback assigned below, which already
                    // exists here because it is set before AppOpenAd.load runs.
                    appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                }

                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Moves appOpenAdIndex for the next call; unlike the interstitial preload, no
                    // other ID is tried now.
                    if (SplashActivity.appOpenAdIds.size() == SplashActivity.appOpenAdIndex) {
                        SplashActivity.appOpenAdIndex = 0;
                    } else {
                        SplashActivity.appOpenAdIndex++;
                    }
                    if (dialog.isShowing()) dialog.dismiss();
                    loading = false;
                    notifyFinished();
                }
            };

            // Failing to show and being dismissed end the same way; onAdShowedFullScreenContent
            // does nothing, so the flow stays busy while the ad is on screen.
            fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public final void onAdFailedToShowFullScreenContent() {
                    if (dialog.isShowing()) dialog.dismiss();
                    loading = false;
                    notifyFinished();
                }

                @Override
                public final void onAdShowedFullScreenContent() {
                }

                @Override
                public final void onAdDismissedFullScreenContent() {
                    if (dialog.isShowing()) dialog.dismiss();
                    loading = false;
                    notifyFinished();
                }
            };

            // The request starts last, after both callbacks exist.
            AppOpenAd.load(currentActivity, SplashActivity.appOpenAdUnitId, new AdRequest(new AdRequest.Builder()), loadCallback);
        } else {
            loading = false;
            notifyFinished();
        }
    }

    // ---------------- showInterstitialAd ----------------
    public final void showInterstitialAd(Activity activity, AdFinishListener listener) {
        // Decides whether this call shows a main interstitial. The listener is stored before any
        // check, so even with ads off the final notifyFinished calls it. SplashActivity flags pick
        // one of three modes: a preloaded interstitial, one loaded on demand behind a dialog, or
        // alternation with app open ads.
        boolean adsAllowed = PremiumChecker.canShowAds(activity);
        finishListener = listener;
        if (adsAllowed) {
            if (!SplashActivity.alternateWithAppOpenAd) {
                if (SplashActivity.preloadInterstitials) {
                    // When loading is already set this block is skipped, and the lines below clear
                    // loading and call the new listener at once.
                    if (!this.loading) {
                        this.loading = true;
                        // A launchCount of zero turns showing off on this path: the call only
                        // notifies.
                        if (SplashActivity.launchCount != 0) {
                            // Shows on every interstitialFrequency-th call. Example: with
                            // frequency 3 the first two calls raise the count from 1 to 3 and
                            // notify, and the third call matches, resets the count to 1 and shows.
                            if (interstitialFrequency == interstitialCount) {
                                interstitialCount = 1;
                                finishListener = listener;
                                if (interstitialAd != null) {
                                    // Returns with loading still set and the listener not yet
                                    // called; what follows depends on the callback attached to
                                    // this ad in loadInterstitial.
                                    interstitialAd.show(activity);
                                    return;
                                }
                                // With no preloaded ad the caller is notified first, and then the
                                // fallback interstitial is shown.
                                this.loading = false;
                                notifyFinished();
                                ActivityHelper.showFallbackInterstitial(activity);
                                return;
                            }
                            interstitialCount++;
                        }
                    }
                    this.loading = false;
                    notifyFinished();
                    return;
                }

                // On-demand mode: the ID is picked now and loaded behind a dialog only when the
                // call is due.
                if (!SplashActivity.interstitialAdIds.isEmpty()) {
                    if (SplashActivity.interstitialAdIds.size() == SplashActivity.interstitialAdIndex) {
                        SplashActivity.interstitialAdIndex = 0;
                    }
                    adUnitId = SplashActivity.interstitialAdIds.get(SplashActivity.interstitialAdIndex);
                    // A call while loading skips everything below and reaches the final
                    // clear-and-notify.
                    if (!this.loading) {
                        this.loading = true;
                        finishListener = listener;
                        if (adUnitId != null) {
                            final Dialog dialog = new Dialog(activity, R.style.Adfulldialog);
                            final View dialogView = LayoutInflater.from(activity).inflate(R.layout.ads_progress_dialog, null);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(dialogView);
                            dialog.setCancelable(false);
                            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialog.show();
                            // The dialog is already showing at this point, so the branches that
                            // load nothing dismiss it again.
                            if (SplashActivity.launchCount == 0) {
                                if (dialog.isShowing()) dialog.dismiss();
                            } else if (interstitialFrequency == interstitialCount) {
                                interstitialCount = 1;
                                // Returns with loading still set and the listener not notified.
                                // This method does not clear either on this path; the dialog and
                                // activity go to DialogAdLoadListener.
                                InterstitialAd.load(activity, adUnitId, new AdRequest(new AdRequest.Builder()),
                                        new DialogAdLoadListener(this, dialog, activity));
                                return;
                            } else {
                                interstitialCount++;
                                if (dialog.isShowing()) dialog.dismiss();
                            }
                        }
                    }
                }
                // Reached by every on-demand call that did not start a load: empty list, null ID,
                // busy instance, zero launchCount or a call not yet due.
                this.loading = false;
                notifyFinished();
                return;
            }

            // Alternates between an interstitial and an app open ad
            if (!this.loading) {
                this.loading = true;
                if (SplashActivity.launchCount != 0) {
                    if (interstitialFrequency == interstitialCount) {
                        interstitialCount = 1;
                        if (interstitialToggle == 0) {
                            if (SplashActivity.preloadInterstitials) {
                                finishListener = listener;
                                if (interstitialAd != null) {
                                    interstitialAd.show(activity);
                                } else {
                                    this.loading = false;
                                    notifyFinished();
                                    // Notifies first, then starts a preload for a later due call.
                                    // The toggle still flips to 1 below, so the next due call goes
                                    // to the app open ad.
                                    loadInterstitial(activity);
                                }
                            } else {
                                if (!SplashActivity.interstitialAdIds.isEmpty()) {
                                    if (SplashActivity.interstitialAdIds.size() == SplashActivity.interstitialAdIndex) {
                                        SplashActivity.interstitialAdIndex = 0;
                                    }
                                    adUnitId = SplashActivity.interstitialAdIds.get(SplashActivity.interstitialAdIndex);
                                    finishListener = listener;
                                    if (adUnitId != null) {
                                        final Dialog dialog = new Dialog(activity, R.style.Adfulldialog);
                                        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.ads_progress_dialog, null);
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setContentView(dialogView);
                                        dialog.setCancelable(false);
                                        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        dialog.show();
                                        // AlternatingAdLoadListener receives the dialog and
                                        // activity, so dismissing the dialog after this load is
                                        // left to it.
                                        InterstitialAd.load(activity, adUnitId, new AdRequest(new AdRequest.Builder()),
                                                new AlternatingAdLoadListener(this, dialog, activity));
                                    } else {
                                        this.loading = false;
                                        notifyFinished();
                                    }
                                } else {
                                    this.loading = false;
                                    notifyFinished();
                                }
                            }
                            // Flipped whatever the interstitial branch did, including when it only
                            // notified without showing anything.
                            interstitialToggle = 1;
                        } else {
                            // showOpenAd can notify before returning when appOpenAdIds is
                            // empty; the toggle is reset either way.
                            showOpenAd(activity, listener);
                            interstitialToggle = 0;
                        }
                        return;
                    }
                    // A call that is not due only raises the count and falls through to the final
                    // notify.
                    interstitialCount++;
                }
            }
        }
        // Common exit for ads off, a busy instance, a zero launchCount and calls that are not yet
        // due.
        this.loading = false;
        notifyFinished();
    }

    // ---------------- showBackupInterstitialAd ----------------
    public final void showBackupInterstitialAd(Activity activity, AdFinishListener listener) {
        // Same flow as showInterstitialAd, using the backup counter, toggle, ad and the live
        // SplashActivity.lastLaunchCode. It still shares interstitialAdIds, interstitialAdIndex, finishListener
        // and the loading flag with the main interstitial, so a main show in progress makes this
        // call only clear loading and notify.
        boolean adsAllowed = PremiumChecker.canShowAds(activity);
        finishListener = listener;
        if (adsAllowed) {
            if (!SplashActivity.alternateWithAppOpenAd) {
                if (SplashActivity.preloadInterstitials) {
                    if (!this.loading) {
                        this.loading = true;
                        // Gated by the current lastLaunchCode, while the frequency it is compared
                        // with was copied at class initialization.
                        if (SplashActivity.lastLaunchCode != 0) {
                            if (backupInterstitialFrequency == backupInterstitialCount) {
                                backupInterstitialCount = 1;
                                finishListener = listener;
                                // Shows the backup ad and returns with loading set and the
                                // listener not yet called, as in the main preload path.
                                if (backupInterstitialAd != null) {
                                    backupInterstitialAd.show(activity);
                                    return;
                                }
                                this.loading = false;
                                notifyFinished();
                                ActivityHelper.showFallbackInterstitial(activity);
                                return;
                            }
                            backupInterstitialCount++;
                        }
                    }
                    this.loading = false;
                    notifyFinished();
                    return;
                }

                // The on-demand backup path picks from interstitialAdIds with interstitialAdIndex,
                // the same rotation as the main flow.
                if (!SplashActivity.interstitialAdIds.isEmpty()) {
                    if (SplashActivity.interstitialAdIds.size() == SplashActivity.interstitialAdIndex) {
                        SplashActivity.interstitialAdIndex = 0;
                    }
                    adUnitId = SplashActivity.interstitialAdIds.get(SplashActivity.interstitialAdIndex);
                    if (!this.loading) {
                        this.loading = true;
                        finishListener = listener;
                        if (adUnitId != null) {
                            final Dialog dialog = new Dialog(activity, R.style.Adfulldialog);
                            final View dialogView = LayoutInflater.from(activity).inflate(R.layout.ads_progress_dialog, null);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(dialogView);
                            dialog.setCancelable(false);
                            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialog.show();
                            if (SplashActivity.lastLaunchCode == 0) {
                                if (dialog.isShowing()) dialog.dismiss();
                            } else if (backupInterstitialFrequency == backupInterstitialCount) {
                                backupInterstitialCount = 1;
                                // Loads with BackupAdLoadListener, which receives the dialog and
                                // activity; this method returns without clearing loading or
                                // notifying.
                                InterstitialAd.load(activity, adUnitId, new AdRequest(new AdRequest.Builder()),
                                        new BackupAdLoadListener(this, dialog, activity));
                                return;
                            } else {
                                backupInterstitialCount++;
                                if (dialog.isShowing()) dialog.dismiss();
                            }
                        }
                    }
                }
                this.loading = false;
                notifyFinished();
                return;
            }

            // Alternates between an interstitial and an app open ad
            if (!this.loading) {
                this.loading = true;
                if (SplashActivity.lastLaunchCode != 0) {
                    if (backupInterstitialFrequency == backupInterstitialCount) {
                        backupInterstitialCount = 1;
                        if (backupInterstitialToggle == 0) {
                            if (SplashActivity.preloadInterstitials) {
                                finishListener = listener;
                                if (backupInterstitialAd != null) {
                                    backupInterstitialAd.show(activity);
                                } else {
                                    this.loading = false;
                                    notifyFinished();
                                    // Starts a backup preload after notifying, mirroring the main
                                    // alternating path.
                                    loadBackupInterstitial(activity);
                                }
                            } else if (!SplashActivity.interstitialAdIds.isEmpty()) {
                                if (SplashActivity.interstitialAdIds.size() == SplashActivity.interstitialAdIndex) {
                                    SplashActivity.interstitialAdIndex = 0;
                                }
                                adUnitId = SplashActivity.interstitialAdIds.get(SplashActivity.interstitialAdIndex);
                                finishListener = listener;
                                if (adUnitId != null) {
                                    final Dialog dialog = new Dialog(activity, R.style.Adfulldialog);
                                    final View dialogView = LayoutInflater.from(activity).inflate(R.layout.ads_progress_dialog, null);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(dialogView);
                                    dialog.setCancelable(false);
                                    Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    dialog.show();
                                    // Uses AlternatingAdLoadListener, the same class as the main
                                    // alternating path, not BackupAdLoadListener.
                                    InterstitialAd.load(activity, adUnitId, new AdRequest(new AdRequest.Builder()),
                                            new AlternatingAdLoadListener(this, dialog, activity));
                                } else {
                                    this.loading = false;
                                    notifyFinished();
                                }
                            } else {
                                this.loading = false;
                                notifyFinished();
                            }
                            backupInterstitialToggle = 1;
                        } else {
                            // Both alternating paths call the same showOpenAd, so they share
                            // appOpenAdIndex and fullScreenCallback.
                            showOpenAd(activity, listener);
                            backupInterstitialToggle = 0;
                        }
                        return;
                    }
                    backupInterstitialCount++;
                }
            }
        }
        // Same common exit as in showInterstitialAd, for ads off, a busy instance, a zero
        // lastLaunchCode or a call that is not due.
        this.loading = false;
        notifyFinished();
    }

    // ---------------- finish notification ----------------
    public final void notifyFinished() {
        // Clears loading, then calls the listener at most once, because the field is nulled
        // before the call. Later calls only clear loading. A listener assigned from inside
        // onFinished stays for the show that assigned it.
        loading = false;
        if (finishListener != null) {
            AdFinishListener listener = finishListener;
            finishListener = null;
            listener.onFinished();
        }
    }

    // ---------------- names other screens call ----------------
    public static void loadNativeAd(Activity activity, LinearLayout adContainer) {
        // These static names only forward: loadNativeAd and loadSecondaryAdView reach
        // showNativeAd, while loadNativeBannerAd, loadAdView and showBannerAd reach
        // showNativeBannerAd.
        showNativeAd(activity, adContainer);
    }

    public static void loadNativeBannerAd(Activity activity, LinearLayout adContainer) {
        showNativeBannerAd(activity, adContainer);
    }

    public static void loadAdView(Activity activity, LinearLayout adContainer) {
        showNativeBannerAd(activity, adContainer);
    }

    public static void loadSecondaryAdView(Activity activity, LinearLayout adContainer) {
        showNativeAd(activity, adContainer);
    }

    public static void showBannerAd(Activity activity, LinearLayout adContainer) {
        showNativeBannerAd(activity, adContainer);
    }

    public final void showAd(Activity activity, AdFinishListener listener) {
        // Instance alias for showInterstitialAd, so it uses the main counter, toggle, ad slot and
        // finishListener.
        showInterstitialAd(activity, listener);
    }

    // ---------------- preloaded interstitial owners ----------------
    /**
     * The manager and activity of a preloaded main interstitial, for AdLoadCallbackA: its dismiss
     * preloads the next one for that activity.
     */
    public static class PreloadedInterstitialOwner {
        /**
         * Stored as given; as long as the ad's callback holds this owner, the manager and activity
         * stay reachable.
         */
        public final AdManager adManager;
        public final Activity activity;

        public PreloadedInterstitialOwner(AdManager adManager, Activity activity) {
            this.adManager = adManager;
            this.activity = activity;
        }
    }

    /**
     * The same for a preloaded backup interstitial and AdLoadCallbackB.
     */
    public static final class PreloadedBackupInterstitialOwner extends PreloadedInterstitialOwner {
        /**
         * Adds no fields of its own; only its type tells it apart from the main owner.
         */
        public PreloadedBackupInterstitialOwner(AdManager adManager, Activity activity) {
            super(adManager, activity);
        }
    }

    // ---------------- callback interface ----------------
    public interface AdFinishListener {
        /**
         * Called by notifyFinished at most once for each assignment of finishListener, after
         * loading has been cleared.
         */
        void onFinished();
    }
}
