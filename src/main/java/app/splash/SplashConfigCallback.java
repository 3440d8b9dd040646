package app.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.dortanix.multimedia.videodlpro.KK.MyApplication;
import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;
import com.dortanix.multimedia.videodlpro.LoanProceedActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import d9.AdListenerWrapper;
import d9.EmptyAdLoader;
import d9.EmptyAdLoaderBody;

import ea.MediationAdapterCreator;
import ea.AdsLog;
import ea.NativeAdLoadedListenerWrapper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class SplashConfigCallback implements Callback<JsonPrimitive> {

    public final SplashActivity activity;

    public SplashConfigCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onResponse(Call<JsonPrimitive> call, Response<JsonPrimitive> response) {
        if (response.isSuccessful()) {
            String jsonResponse = response.body().getAsString();


            String decryptedData = "";
            String keyString = "mvjfhcbgyrjdnclgoidhcjsyrkalswuq";
            String ivString = "bahdtfyclupowbvh";

            SecretKeySpec key = new SecretKeySpec(keyString.getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec(ivString.getBytes(StandardCharsets.UTF_8));
            try {
                decryptedData = SplashActivity.decryptAes(jsonResponse,key,iv);
            } catch (Exception e) {
                // A reply that does not decrypt holds no config; it is left as onFailure leaves
                // a failed request.
                return;
            }

            JsonParser reader = new JsonParser();
            JsonObject responseRoot
                    = reader.parse(decryptedData).getAsJsonObject();
            if (responseRoot != null) {
                JsonObject google = responseRoot.getAsJsonObject("google");
                if (google != null) {
                    JsonObject google1 = google.getAsJsonObject("google1");
                    JsonElement google_banner1 = google1.get("google_banner");
                    String google_banner_value1 = google_banner1.getAsString();
                    SplashActivity.bannerId1 = google_banner_value1;

                    JsonElement google_inter1 = google1.get("google_inter");
                    String google_inter_value1 = google_inter1.getAsString();
                    SplashActivity.interId1 = google_inter_value1;

                    JsonElement google_native1 = google1.get("google_native");
                    String google_native_value1 = google_native1.getAsString();
                    SplashActivity.nativeId1 = google_native_value1;

                    JsonElement google_native2_1 = google1.get("google_native2");
                    String google_native2_value1 = google_native2_1.getAsString();
                    SplashActivity.native2Id1 = google_native2_value1;

                    JsonElement google_appOpen_1 = google1.get("google_appOpen");
                    String google_appOpen_1_value = google_appOpen_1.getAsString();
                    SplashActivity.appOpenId1 = google_appOpen_1_value;

                    JsonObject google2 = google.getAsJsonObject("google2");
                    JsonElement google_banner2 = google2.get("google_banner");
                    String google_banner_value2 = google_banner2.getAsString();
                    SplashActivity.bannerId2 = google_banner_value2;

                    JsonElement google_inter2 = google2.get("google_inter");
                    String google_inter_value2 = google_inter2.getAsString();
                    SplashActivity.interId2 = google_inter_value2;

                    JsonElement google_native2 = google2.get("google_native");
                    String google_native_value2 = google_native2.getAsString();
                    SplashActivity.nativeId2 = google_native_value2;

                    JsonElement google_native2_2 = google2.get("google_native2");
                    String google_native2_value2 = google_native2_2.getAsString();
                    SplashActivity.native2Id2 = google_native2_value2;

                    JsonElement google_appOpen_2 = google2.get("google_appOpen");
                    String google_appOpen_2_value = google_appOpen_2.getAsString();
                    SplashActivity.appOpenId2 = google_appOpen_2_value;

                    JsonObject google3 = google.getAsJsonObject("google3");
                    JsonElement google_banner3 = google3.get("google_banner");
                    String google_banner_value3 = google_banner3.getAsString();
                    SplashActivity.bannerId3 = google_banner_value3;

                    JsonElement google_inter3 = google3.get("google_inter");
                    String google_inter_value3 = google_inter3.getAsString();
                    SplashActivity.interId3 = google_inter_value3;

                    JsonElement google_native3 = google3.get("google_native");
                    String google_native_value3 = google_native3.getAsString();
                    SplashActivity.nativeId3 = google_native_value3;

                    JsonElement google_native2_3 = google3.get("google_native2");
                    String google_native2_value3 = google_native2_3.getAsString();
                    SplashActivity.native2Id3 = google_native2_value3;

                    JsonElement google_appOpen_3 = google3.get("google_appOpen");
                    String google_appOpen_3_value = google_appOpen_3.getAsString();
                    SplashActivity.appOpenId3 = google_appOpen_3_value;
                }

                JsonObject other_settings = responseRoot.getAsJsonObject("other_settings");
                if (other_settings != null) {
                    JsonElement screenNavigationFull = other_settings.get("screenNavigationFull");
                    String screenNavigationFull_value = screenNavigationFull.getAsString();
                    if (screenNavigationFull_value.equals("show")) {
                        SplashActivity.openFirstActivity = true;
                    } else if (screenNavigationFull_value.equals("hide")) {
                        SplashActivity.openFirstActivity = false;
                    }
                    JsonElement nextScreen = other_settings.get("nextScreen");
                    String nextScreen_value = nextScreen.getAsString();
                    if (nextScreen_value.equals("show") || nextScreen_value.equals("hide")) {
                        SplashProceedCallback proceedCallback = SplashActivity.splashAdContentCallback;
                    }

                    JsonArray additionalFields = other_settings.getAsJsonArray("additionalFields");
                    if (additionalFields != null) {
                        for (JsonElement fieldElement : additionalFields) {

                            JsonObject fieldObject = fieldElement.getAsJsonObject();

                            // Get the name of the field
                            String fieldName = fieldObject.get("field_name").getAsString();

                            if (fieldName.equals("qurekaLink")) {

                                String value = fieldObject.get("value").getAsString();
                                SplashActivity.qurekaLink = value;

                            } else if (fieldName.equals("upiId")) {

                                String value = fieldObject.get("value").getAsString();
                                SplashActivity.savedLanguage = value;

                            } else if (fieldName.equals("premium")) {

                                int value = fieldObject.get("value").getAsInt();
                                SplashActivity.premium = value;

                            } else if (fieldName.equals("GSTPrice")) {

                                int value = fieldObject.get("value").getAsInt();
                                SplashActivity.gstPrice = value;

                            } else if (fieldName.equals("2Days")) {

                                String value = fieldObject.get("value").getAsString();
                                SplashActivity.pendingUrl = value;

                            } else if (fieldName.equals("7Days")) {

                                String value = fieldObject.get("value").getAsString();
                                SplashActivity.pendingTitle = value;

                            } else if (fieldName.equals("30Days")) {

                                String value = fieldObject.get("value").getAsString();
                                SplashActivity.pendingFormat = value;

                            } else if (fieldName.equals("180Days")) {

                                String value = fieldObject.get("value").getAsString();
                                SplashActivity.pendingQuality = value;

                            } else if (fieldName.equals("365Days")) {

                                String value = fieldObject.get("value").getAsString();
                                SplashActivity.pendingPath = value;

                            }  else if (fieldName.equals("showOneBtnScreen")) {

                                String value = fieldObject.get("value").getAsString();
                                if (value.equals("show")) {
                                    SplashActivity.isShowOneBtnScreen = true;
                                } else if (value.equals("hide")) {
                                    SplashActivity.isShowOneBtnScreen = false;
                                }
                                Log.e("---", "isShowOneBtnScreen   =   "+ SplashActivity.isShowOneBtnScreen);

                            } else if (fieldName.equals("showPremiumscreen")) {

                                String value = fieldObject.get("value").getAsString();
                                if (value.equals("show")) {
                                    SplashActivity.isFirstTimeUser = true;
                                } else if (value.equals("hide")) {
                                    SplashActivity.isFirstTimeUser = false;
                                }
                                Log.e("---", "showPremiumscreen   =   "+  SplashActivity.isFirstTimeUser);

                            } else if (fieldName.equals("language1")) {

                                String value = fieldObject.get("value").getAsString();
                                SplashActivity.language1 = value;

                            } else if (fieldName.equals("language2")) {

                                String value = fieldObject.get("value").getAsString();
                                SplashActivity.language2 = value;

                            } else if (fieldName.equals("description")) {

                            String value = fieldObject.get("value").getAsString();
                            SplashActivity.description = value;

                            } else if (fieldName.equals("description2")) {

                                String value = fieldObject.get("value").getAsString();
                                SplashActivity.description2 = value;

                            } else if (fieldName.equals("description3")) {

                                String value = fieldObject.get("value").getAsString();
                                SplashActivity.description3 = value;

                            } else if (fieldName.equals("show_customtab")) {

                                String value = fieldObject.get("value").getAsString();
                                if (value.equals("show")) {
                                    SplashActivity.showCustomTab = true;
                                } else if (value.equals("hide")) {
                                    SplashActivity.showCustomTab = false;
                                }
                                Log.e("---", "show_customtab   =   "+  SplashActivity.showCustomTab);

                            }  else if (fieldName.equals("l1_description")) {

                                String value = fieldObject.get("value").getAsString();
                                SplashActivity.l1Description = value;

                            } else if (fieldName.equals("l2_description")) {

                                String value = fieldObject.get("value").getAsString();
                                SplashActivity.l2Description = value;

                            } else if (fieldName.equals("l3_description")) {

                                String value = fieldObject.get("value").getAsString();
                                SplashActivity.l3Description = value;

                            } else if (fieldName.equals("show_servay")) {

                                String value = fieldObject.get("value").getAsString();
                                if (value.equals("show")) {
                                    SplashActivity.showSurvey = true;
                                } else if (value.equals("hide")) {
                                    SplashActivity.showSurvey = false;
                                }
                                Log.e("---", "show_servay   =   "+  SplashActivity.showSurvey);

                            }


                        }
                    }

                }

                JsonObject ads_settings = responseRoot.getAsJsonObject("ads_settings");
                if (ads_settings != null) {
                    JsonObject nativeObject = ads_settings.getAsJsonObject("native");

                    JsonElement nativeLoading = nativeObject.get("native_loading");
                    String nativeLoading_value = nativeLoading.getAsString();

                    if (nativeLoading_value.equals("preload")) {
                        SplashActivity.isDebuggable = true;
                    } else if (nativeLoading_value.equals("onload")) {
                        SplashActivity.isDebuggable = false;
                    }

                    JsonElement nativeBannerBottom = nativeObject.get("bottom_banner");
                    String nativeBanner_value = nativeBannerBottom.getAsString();
                    SplashActivity.bottomBannerType = nativeBanner_value;

                    JsonElement all_screen_native = nativeObject.get("all_screen_native");
                    String all_screen_native_value = all_screen_native.getAsString();
                    SplashActivity.deviceBrand = all_screen_native_value;

                    JsonElement list_native = nativeObject.get("list_native");
                    String list_native_value = list_native.getAsString();
                    SplashActivity.adVisibility = list_native_value;

                    JsonElement static_native_value = nativeObject.get("static_native_count");
                    static_native_value.getAsInt();

                    JsonElement exit_dialog_native = nativeObject.get("exit_dialog_native");
                    String exit_dialog_native_value = exit_dialog_native.getAsString();
                    SplashActivity.osVersion = exit_dialog_native_value;

                    JsonElement native_button_text = nativeObject.get("native_button_text");
                    String native_button_text_value = native_button_text.getAsString();
                    SplashActivity.nativeButtonText = native_button_text_value;

                    JsonObject colorObject = nativeObject.getAsJsonObject("native_color");
                    JsonElement native_background_value = colorObject.get("background");
                    String native_background_color = native_background_value.getAsString();
                    SplashActivity.nativeBackgroundColor = native_background_color;

                    JsonElement text_color = colorObject.get("text");
                    String text_color_value = text_color.getAsString();
                    SplashActivity.nativeTextColor = text_color_value;

                    JsonElement button_background = colorObject.get("button_background");
                    String button_background_color = button_background.getAsString();
                    SplashActivity.nativeButtonBackgroundColor = button_background_color;

                    JsonElement button_text_color = colorObject.get("button_text");
                    String button_text_color_value = button_text_color.getAsString();
                    SplashActivity.nativeButtonTextColor = button_text_color_value;

                    JsonObject interObject = ads_settings.getAsJsonObject("inter");

                    JsonElement interval = interObject.get("inter_interval");
                    int inter_value = interval.getAsInt();
                    SplashActivity.launchCount = inter_value;

                    JsonElement backAds = interObject.get("back_click_inter");
                    int backAds_value = backAds.getAsInt();
                    SplashActivity.lastLaunchCode = backAds_value;

                    JsonElement interLoading = interObject.get("inter_loading");
                    String interLoading_value = interLoading.getAsString();
                    if (interLoading_value.equals("preload")) {
                        SplashActivity.preloadInterstitials = true;
                    } else if (interLoading_value.equals("onload")) {
                        SplashActivity.preloadInterstitials = false;
                    }

                    JsonElement alternate_app = interObject.get("alternate_app");
                    String alternate_app_value = alternate_app.getAsString();
                    if (alternate_app_value.equals("show")) {
                        SplashActivity.alternateWithAppOpenAd = true;
                    } else if (alternate_app_value.equals("hide")) {
                        SplashActivity.alternateWithAppOpenAd = false;
                    }

                    JsonObject appOpenObject = ads_settings.getAsJsonObject("app_open");

                    JsonElement appOpen = appOpenObject.get("splash_ads");
                    String appOpen_value = appOpen.getAsString();
                    SplashActivity.splashAdType = appOpen_value;
                }

                AdManager.getInstance(activity);

                SplashActivity.appOpenAdIds = Arrays.asList(SplashActivity.appOpenId1,
                        SplashActivity.appOpenId2,SplashActivity.appOpenId3);

                SplashActivity.interstitialAdIds = Arrays.asList(SplashActivity.interId1,SplashActivity.interId2, SplashActivity.interId3);
                if (SplashActivity.preloadInterstitials){
                    AdManager.getInstance(activity).loadInterstitial(activity);
                    AdManager.getInstance(activity).loadBackupInterstitial(activity);
                }
                SplashActivity.nativeAdIds = Arrays.asList(SplashActivity.nativeId1,
                        SplashActivity.nativeId2, SplashActivity.nativeId3);

                SplashActivity.nativeBannerAdIds = Arrays.asList(SplashActivity.native2Id1,
                        SplashActivity.native2Id2, SplashActivity.native2Id3);

                SplashActivity.bannerAdIds = Arrays.asList(SplashActivity.bannerId1,
                        SplashActivity.bannerId2, SplashActivity.bannerId3);



                if (SplashActivity.isDebuggable){
                    // Preload the first native ad
                    AdManager.getInstance(activity);
                    if (!SplashActivity.nativeAdIds.isEmpty()) {
                        if (SplashActivity.nativeAdIds.size() == SplashActivity.nativeAdIndex) {
                            SplashActivity.nativeAdIndex = 0;
                        }
                        String nativeAdUnitId = SplashActivity.nativeAdIds.get(SplashActivity.nativeAdIndex);
                        Preconditions.checkNotNull(activity, "context cannot be null");
                        d9.AdClientFactory clientFactory = d9.AdClientFactoryHolder.instance.clientFactory;
                        MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
                        d9.AdLoaderBuilderCore loaderBuilder = (d9.AdLoaderBuilderCore) new d9.AdLoaderBuilderCreator(clientFactory, activity, nativeAdUnitId, adapterCreator).create(activity, false);
                        PrimaryAdSlotSetter loadedListener = new PrimaryAdSlotSetter();
                        try {
                            loaderBuilder.forNativeAd(new NativeAdLoadedListenerWrapper(loadedListener));
                        } catch (RemoteException e) {
                            AdsLog.warning("Failed to add google native ad listener", e);
                        }
                        RewardCounterListener eventListener = new RewardCounterListener();
                        try {
                            loaderBuilder.withAdListener(new AdListenerWrapper(eventListener));
                        } catch (RemoteException e) {
                            AdsLog.warning("Failed to set AdListener.", e);
                        }
                        AdLoader adLoader;
                        try {
                            adLoader = new AdLoader(activity, loaderBuilder.build());
                        } catch (RemoteException e) {
                            AdsLog.error("Failed to build AdLoader.", e);
                            adLoader = new AdLoader(activity, new EmptyAdLoader(new EmptyAdLoaderBody()));
                        }
                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        adLoader.loadAd(new AdRequest(adRequestBuilder));
                    }

                    // Preload the second native ad
                    AdManager.getInstance(activity);
                    if (!SplashActivity.nativeBannerAdIds.isEmpty()) {
                        if (SplashActivity.nativeBannerAdIds.size() == SplashActivity.nativeBannerAdIndex) {
                            SplashActivity.nativeBannerAdIndex = 0;
                        }
                        String native2AdUnitId = SplashActivity.nativeBannerAdIds.get(SplashActivity.nativeBannerAdIndex);
                        Preconditions.checkNotNull(activity, "context cannot be null");
                        d9.AdClientFactory clientFactory = d9.AdClientFactoryHolder.instance.clientFactory;
                        MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
                        d9.AdLoaderBuilderCore loaderBuilder = (d9.AdLoaderBuilderCore) new d9.AdLoaderBuilderCreator(clientFactory, activity, native2AdUnitId, adapterCreator).create(activity, false);
                        SecondaryAdSlotSetter loadedListener = new SecondaryAdSlotSetter();
                        try {
                            loaderBuilder.forNativeAd(new NativeAdLoadedListenerWrapper(loadedListener));
                        } catch (RemoteException e) {
                            AdsLog.warning("Failed to add google native ad listener", e);
                        }
                        SecondRewardCounterListener eventListener = new SecondRewardCounterListener();
                        try {
                            loaderBuilder.withAdListener(new AdListenerWrapper(eventListener));
                        } catch (RemoteException e) {
                            AdsLog.warning("Failed to set AdListener.", e);
                        }
                        AdLoader adLoader;
                        try {
                            adLoader = new AdLoader(activity, loaderBuilder.build());
                        } catch (RemoteException e) {
                            AdsLog.error("Failed to build AdLoader.", e);
                            adLoader = new AdLoader(activity, new EmptyAdLoader(new EmptyAdLoaderBody()));
                        }
                        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                        adLoader.loadAd(new AdRequest(adRequestBuilder));
                    }
                }


                if (MyApplication.useGclid) {
                    if (MyApplication.utmParams.equals("utm_source=google-play&utm_medium=gclid")) {
                        if (SplashActivity.isShowOneBtnScreen){
                            activity.startActivity(new Intent(activity, LoanProceedActivity.class));
                        } else {
                            activity.openNextScreen();
                        }
                    } else{
                        if (SplashActivity.splashAdType.equals("openads")) {

                            if (SplashActivity.appOpenAdIds.size() == SplashActivity.appOpenAdIndex) {
                                SplashActivity.appOpenAdIndex = 0;
                            }
                            SplashActivity.appOpenAdUnitId = SplashActivity.appOpenAdIds.get(SplashActivity.appOpenAdIndex);

                            SplashActivity.splashAdContentCallback = new SplashProceedCallback(activity);

                            SplashActivity.splashAdLoadCallback = new SplashDelayedAdListener(activity);

                            AdRequest.Builder adRequestBuilder2 = new AdRequest.Builder();

                            AppOpenAd.load(
                                    activity,
                                    SplashActivity.appOpenAdUnitId,
                                    new AdRequest(adRequestBuilder2),
                                    SplashActivity.splashAdLoadCallback
                            );
                        }else if (SplashActivity.splashAdType.equals("inter")){
                            if (SplashActivity.interstitialAdIds.size() == SplashActivity.interstitialAdIndex) {
                                SplashActivity.interstitialAdIndex = 0;
                            }
                            String adUnitId = SplashActivity.interstitialAdIds.get(SplashActivity.interstitialAdIndex);
                            AdRequest.Builder builder = new AdRequest.Builder();
                            InterstitialAd.load(activity, adUnitId, new AdRequest(builder),new SplashInterstitialListener(activity,activity));

                        } else {

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.openNextScreen();
                                }
                            }, 3000);

                        }
                    }
                } else {
                    if (SplashActivity.splashAdType.equals("openads")) {

                        if (SplashActivity.appOpenAdIds.size() == SplashActivity.appOpenAdIndex) {
                            SplashActivity.appOpenAdIndex = 0;
                        }

                        SplashActivity.appOpenAdUnitId = SplashActivity.appOpenAdIds.get(SplashActivity.appOpenAdIndex);

                        SplashActivity.splashAdContentCallback = new SplashProceedCallback(activity);

                        SplashActivity.splashAdLoadCallback = new SplashDelayedAdListener(activity);

                        AdRequest.Builder adRequestBuilder2 = new AdRequest.Builder();

                        AppOpenAd.load(
                                activity,
                                SplashActivity.appOpenAdUnitId,
                                new AdRequest(adRequestBuilder2),
                                SplashActivity.splashAdLoadCallback
                        );
                    }else if (SplashActivity.splashAdType.equals("inter")){
                        if (SplashActivity.interstitialAdIds.size() == SplashActivity.interstitialAdIndex) {
                            SplashActivity.interstitialAdIndex = 0;
                        }
                        String adUnitId = SplashActivity.interstitialAdIds.get(SplashActivity.interstitialAdIndex);
                        AdRequest.Builder builder = new AdRequest.Builder();
                        InterstitialAd.load(activity, adUnitId, new AdRequest(builder),new SplashInterstitialListener(activity,activity));

                    } else {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                activity.openNextScreen();

                            }
                        }, 3000);

                    }

                }




            }
        }
    }

    @Override
    public final void onFailure(Call<JsonPrimitive> call, Throwable t) {

    }

}
