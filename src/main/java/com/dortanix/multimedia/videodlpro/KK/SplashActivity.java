/*
 * Runs the app's launch screen. onCreate starts the captions database copy, asks for notification
 * permission on newer Android, and then runs a chain of root checks. On a rooted device a blocking
 * alert appears, and its OK button opens the home screen and finishes the activity. Otherwise, if
 * developer options are on, a yes/no dialog is shown, and any other device goes on to
 * checkInternet. When the device is online, checkInternet fetches IP-based location data for
 * UserInfoCallback; postDeviceData sends a map to a user endpoint for SplashConfigCallback, and
 * openNextScreen picks the next activity from static flags. Many public static fields hold ad unit
 * IDs, rotation indexes, location, device and UI strings that other screens share.
 */
package com.dortanix.multimedia.videodlpro.KK;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dortanix.multimedia.videodlpro.Activity.MainActivity;
import com.dortanix.multimedia.videodlpro.ExtraActivity.FirstActivity;
import com.dortanix.multimedia.videodlpro.Premium.PremiumActivity;
import com.dortanix.multimedia.videodlpro.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.scottyab.rootbeer.RootBeerNative;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import models.VideoItem;
import model.PreferenceKeys;
import permissions.PermissionRequester;
import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.util.QLog;
import splash.DevOptionsKeyListener;
import splash.DevOptionsNoListener;
import splash.DevOptionsYesListener;
import app.splash.ManageUserApi;
import app.splash.SplashConfigCallback;
import app.splash.SplashDelayedAdListener;
import app.splash.SplashProceedCallback;
import app.splash.UserInfoCallback;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class SplashActivity extends AppCompatActivity {
    /**
     * Per-format index counters kept as static state. They start at 0 and last as long as the
     * process does.
     */
    public static int appOpenAdIdsIndex;
    public static int nativeAdIdsIndex;
    public static int nativeBannerAdIdsIndex;
    public static int bannerAdIdsIndex;
    public static String uuid;
    public static int game;
    public static int gameCount;
    public static SplashProceedCallback splashAdContentCallback;
    public static SplashDelayedAdListener splashAdLoadCallback;
    public static String download_appurl = "";
    public static int interstitialAdIdsIndex;
    /**
     * The ad unit ID lists start empty and are shared, mutable static state. Code that indexes
     * into them must check the size first, because an empty list has no valid index.
     */
    public static List<String> interstitialAdIds = new ArrayList<>();
    public static List<String> appOpenAdIds = new ArrayList<>();
    public static List<String> nativeAdIds = new ArrayList<>();
    public static List<String> nativeBannerAdIds = new ArrayList<>();
    public static List<String> bannerAdIds = new ArrayList<>();
    public static String country = "";
    public static String region = "";
    public static String city = "";
    public static String isp = "";
    public static String timezone = "";
    public static String ipAddress = "";
    public static String androidId = "";
    public static String countryCode = "";
    public static String regionName = "";
    public static String zipCode = "";
    public static String latitude = "";
    public static String longitude = "";
    public static String organization = "";
    public static String asName = "";
    public static String currency = "";
    public static int launchCount = 0;
    public static int lastLaunchCode = 0;
    public static boolean preloadInterstitials = false;
    public static boolean alternateWithAppOpenAd = false;
    public static boolean isDebuggable = false;
    public static String bottomBannerType = "";
    public static String deviceBrand = "";
    public static String osVersion = "";
    public static String appVersion = "";
    public static String adVisibility = "show";
    public static String deviceId = "";
    public static String advertisingId = "";
    public static String installSource = "";
    public static String referrer = "";
    public static String splashAdType = "";
    public static boolean openFirstActivity = false;
    public static String app_language = "";
    /**
     * Download entries shared across screens. Since the list is static, it outlives this activity
     * and is cleared only by code that empties it.
     */
    public static ArrayList<VideoItem> downloadItems = new ArrayList<>();
    public static String pendingUrl = "";
    public static String pendingTitle = "";
    public static String pendingFormat = "";
    public static String pendingQuality = "";
    public static String pendingPath = "";
    public static String language = "English";
    public static String language_ = "Hindi";
    public static String simpleApp = "A Simple app to download Video & Music from the Internet";
    public static String hdVideo = "HD Video free download\u2028free video downloader is a super fast vid downloader, completely free, download videos. help you free video downloader.";
    public static String powerfulVideo = "Powerful Video Download Manager\u2028Powerful aplicacion para descargar videos download manager can download multiple files at a time; download large files.";
    /**
     * These flags all default to false until startup code sets them. openNextScreen reads
     * openFirstActivity and isFirstTimeUser.
     */
    public static boolean isNetworkChecked = false;
    public static boolean sharedPrefsHelper_ = false;
    public static String defaultText = "vfdg";
    public static String defaultName = "sgdxg";
    public static String defaultCode = "sgdgbdhg";
    public static boolean isAdLoaded = false;
    public static boolean isFirstTimeUser = false;
    /**
     * The running splash screen. LoanProceedActivity goes on through its openNextScreen.
     */
    public static SplashActivity instance;
    /**
     * Rotation indexes into interstitialAdIds, appOpenAdIds, nativeAdIds, nativeBannerAdIds and
     * bannerAdIds, in that order.
     */
    public static int interstitialAdIndex = 0;
    public static int appOpenAdIndex = 0;
    public static int nativeAdIndex = 0;
    public static int nativeBannerAdIndex = 0;
    public static int bannerAdIndex = 0;
    /**
     * The app-open ad unit ID in use.
     */
    public static String appOpenAdUnitId = "";
    public static String qurekaLink = "";
    /**
     * The UPI ID that PremiumActivity pays to.
     */
    public static String savedLanguage = "";
    public static boolean showSurvey = false;
    public static boolean showCustomTab = false;
    public static boolean isShowOneBtnScreen = false;
    /**
     * Numeric settings that default to 0 until a config response fills them in.
     */
    public static int premium = 0;
    public static int gstPrice = 0;
    /**
     * Three slots per ad format: banner, interstitial, native, second native and app open. All
     * start empty.
     */
    public static String bannerId1 = "";
    public static String bannerId2 = "";
    public static String bannerId3 = "";
    public static String interId1 = "";
    public static String interId2 = "";
    public static String interId3 = "";
    public static String nativeId1 = "";
    public static String nativeId2 = "";
    public static String nativeId3 = "";
    public static String native2Id1 = "";
    public static String native2Id2 = "";
    public static String native2Id3 = "";
    public static String appOpenId1 = "";
    public static String appOpenId2 = "";
    public static String appOpenId3 = "";
    public static String language1 = "";
    public static String language2 = "";
    public static String description = "";
    public static String description2 = "";
    public static String description3 = "";
    public static String l1Description = "";
    public static String l2Description = "";
    public static String l3Description = "";
    public static String nativeButtonText = "";
    public static String nativeBackgroundColor = "";
    public static String nativeTextColor = "";
    public static String nativeButtonBackgroundColor = "";
    public static String nativeButtonTextColor = "";

    public final void checkInternet() {
        // Looking up the service by the string "connectivity" is the same as using
        // Context.CONNECTIVITY_SERVICE. getActiveNetworkInfo returns null when there is no default
        // network.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The device counts as online only when a network exists and is both connected and
        // available.
        boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
        if (connected) {
            // Retrofit requires a base URL that ends in '/', and the GET path in IpApiService is
            // resolved against it. enqueue runs the request asynchronously and delivers the result
            // to UserInfoCallback. The return skips the offline dialog.
            new Retrofit.Builder().baseUrl("http://ip-api.com/").addConverterFactory(GsonConverterFactory.create()).build().create(IpApiService.class).fetchIpInfo().enqueue(new UserInfoCallback(this));
            return;
        }
        try {
            // Offline path: a custom dialog in which both buttons only dismiss it. No network
            // check runs again from here.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View inflate = getLayoutInflater().inflate(R.layout.dialog_internet, null);
            TextView textView = (TextView) inflate.findViewById(R.id.cancel);
            TextView textView2 = (TextView) inflate.findViewById(R.id.ok);
            builder.setView(inflate);
            AlertDialog create = builder.create();
            // Touches outside the dialog don't close it, so the user has to use one of its two
            // texts.
            create.setCanceledOnTouchOutside(false);
            // A ColorDrawable with color 0 is fully transparent, so the window shows only the
            // inflated layout's own background.
            create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            textView.setOnClickListener(new CancelDialogListener(create));
            textView2.setOnClickListener(new OkDialogListener(create));
            create.show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
        setContentView(R.layout.activity_splash);
        // AsyncTask.execute calls onPreExecute on this main thread before it returns. The database
        // copy therefore finishes before the permission and root checks below begin.
        new DatabaseCopyTask().execute(new String[0]);
        int sdkInt = Build.VERSION.SDK_INT;
        // sdkInt above 32 means API 33 or later, where POST_NOTIFICATIONS is a runtime permission.
        // Request code 112 is the same code that onRequestPermissionsResult checks.
        if (sdkInt > 32 && !shouldShowRequestPermissionRationale("112") && sdkInt > 32) {
            try {
                PermissionRequester.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 112);
            } catch (Exception ignored) {
            }
        }

        // Any positive root check marks the device as rooted.
        boolean rooted = true;
        RootBeer rootChecker = new RootBeer(this);
        // The checks are nested, so each one runs only when every earlier check was negative.
        // rooted becomes false only in the innermost branch, after all of them have passed.
        if (!rootChecker.detectRootManagementApps()) {
            if (!rootChecker.detectPotentiallyDangerousApps() && !rootChecker.checkForBinary("su")) {
                HashMap<String, String> hashMap = new HashMap<>();
                // getprop prints lines like "[ro.secure]: [0]". A line that contains the key and
                // the bracketed value, such as "[0]" here, counts as a dangerous property.
                hashMap.put("ro.debuggable", "1");
                hashMap.put("ro.secure", "0");
                String[] props;
                try {
                    InputStream inputStream = Runtime.getRuntime().exec("getprop").getInputStream();
                    if (inputStream != null) {
                        // The "\A" delimiter makes Scanner read the whole output as one token.
                        // Empty output throws NoSuchElementException, which sets props to null.
                        props = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                    } else {
                        props = null;
                    }
                } catch (IOException | NoSuchElementException e) {
                    e.printStackTrace();
                    props = null;
                }
                // When props is null, the property check counts as passed and the mount check runs
                // next.
                boolean dangerousPropFound = false;
                if (props != null) {
                    for (String line : props) {
                        for (String key : hashMap.keySet()) {
                            if (line.contains(key)) {
                                String expected = "[" + hashMap.get(key) + "]";
                                if (line.contains(expected)) {
                                    QLog.w(key + " = " + expected + " detected!");
                                    dangerousPropFound = true;
                                }
                            }
                        }
                    }
                }
                if (!dangerousPropFound) {
                    String[] mounts;
                    try {
                        InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
                        if (inputStream != null) {
                            mounts = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                        } else {
                            mounts = null;
                        }
                    } catch (IOException | NoSuchElementException e) {
                        e.printStackTrace();
                        mounts = null;
                    }
                    boolean rwPathFound = false;
                    if (mounts != null) {
                        // On API 23 and below, mount lines look like "device mountpoint type
                        // options", with at least 4 fields. Later versions print "device on
                        // mountpoint type fstype (options)", with at least 6 fields.
                        int mountSdkInt = Build.VERSION.SDK_INT;
                        for (String mountLine : mounts) {
                            String[] split = mountLine.split(" ");
                            // Lines with too few fields are logged and skipped, so split indexes
                            // below never go out of range.
                            if (mountSdkInt <= 23 && split.length < 4 || mountSdkInt > 23 && split.length < 6) {
                                QLog.e("Error formatting mount line: " + mountLine);
                            } else {
                                String mountPoint;
                                String mountOptions;
                                // For example, "/dev/block/dm-0 on /system type ext4
                                // (rw,seclabel)" gives mountPoint split[2] = "/system" and
                                // mountOptions split[5] = "(rw,seclabel)".
                                if (mountSdkInt > 23) {
                                    mountPoint = split[2];
                                    mountOptions = split[5];
                                } else {
                                    mountPoint = split[1];
                                    mountOptions = split[3];
                                }
                                String[] nonWritablePaths = {"/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"};
                                // The bound of 7 matches the length of nonWritablePaths. Change
                                // both together.
                                for (int i = 0; i < 7; i++) {
                                    String path = nonWritablePaths[i];
                                    if (mountPoint.equalsIgnoreCase(path)) {
                                        if (Build.VERSION.SDK_INT > 23) {
                                            // Removes the parentheses, so "(rw,seclabel)" becomes
                                            // "rw,seclabel" before it is split on commas.
                                            mountOptions = mountOptions.replace("(", "").replace(")", "");
                                        }
                                        for (String option : mountOptions.split(",")) {
                                            if (option.equalsIgnoreCase("rw")) {
                                                QLog.w(path + " path is mounted with rw permissions! " + mountLine);
                                                rwPathFound = true;
                                                // break leaves only the option loop. Later lines are
                                                // still scanned, but rwPathFound stays true.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (!rwPathFound) {
                        // A build whose tags contain "test-keys" is treated as rooted, so the
                        // remaining checks are skipped.
                        String tags = Build.TAGS;
                        if (!(tags != null && tags.contains("test-keys"))) {
                            boolean suFound;
                            Process process = null;
                            try {
                                // "which su" prints a path only when su is on PATH, so any output
                                // line means su was found. Any exception counts as not found, and
                                // the finally block always destroys the process.
                                process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                                suFound = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
                            } catch (Throwable t) {
                                suFound = false;
                            } finally {
                                if (process != null) {
                                    process.destroy();
                                }
                            }
                            if (!suFound) {
                                boolean nativeRootFound;
                                // If the RootBeer native library did not load, the native check
                                // counts as negative rather than blocking the user.
                                if (!new RootBeerNative().wasNativeLibraryLoaded()) {
                                    QLog.e("We could not load the native library to test for root");
                                    nativeRootFound = false;
                                } else {
                                    // Each folder gets "su" appended, so "/system/xbin/" becomes
                                    // "/system/xbin/su". This is why suSearchPaths ends every
                                    // entry with a slash.
                                    String[] searchPaths = suSearchPaths();
                                    String[] suPaths = new String[searchPaths.length];
                                    for (int i = 0; i < searchPaths.length; i++) {
                                        suPaths[i] = searchPaths[i] + "su";
                                    }
                                    RootBeerNative rootBeerNative = new RootBeerNative();
                                    try {
                                        rootBeerNative.setLogDebugMessages(true);
                                        // Any result above zero counts as root. An
                                        // UnsatisfiedLinkError from the native call counts as not
                                        // found.
                                        nativeRootFound = rootBeerNative.checkForRoot(suPaths) > 0;
                                    } catch (UnsatisfiedLinkError unused) {
                                        nativeRootFound = false;
                                    }
                                }
                                // The last check also looks for a magisk binary. Only when this
                                // check is negative too does the device count as not rooted.
                                if (!nativeRootFound && !rootChecker.checkForBinary("magisk")) {
                                    rooted = false;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (rooted) {
            // The rooted alert has a single OK button. Clicking it opens the home screen and
            // finishes this activity, so the app goes no further.
            AlertDialog create = new AlertDialog.Builder(this).create();
            create.setTitle("Alert");
            create.setMessage("This device is rooted. You can't use this app.");
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.HOME");
                    intent.setFlags(268435456);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                }
            };
            create.setButton(-1, "OK", clickListener);
            create.show();
        } else if (isDeveloperOptionsEnabled(this)) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View inflate2 = getLayoutInflater().inflate(R.layout.dialog_deve_option, null);
                TextView textView2 = (TextView) inflate2.findViewById(R.id.dialog_yes_button);
                TextView textView3 = (TextView) inflate2.findViewById(R.id.dialog_no_button);
                builder.setView(inflate2);
                AlertDialog create2 = builder.create();
                create2.setCanceledOnTouchOutside(false);
                create2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                create2.setOnKeyListener(new DevOptionsKeyListener());
                textView2.setOnClickListener(new DevOptionsYesListener(this, create2));
                textView3.setOnClickListener(new DevOptionsNoListener(this, create2));
                create2.show();
            } catch (Exception ignored) {
            }
        } else {
            // The only branch that reaches the network without a blocking dialog in front of it.
            checkInternet();
        }
    }

    public final void postDeviceData(HashMap hashMap) {
        // A lenient Gson accepts slightly malformed JSON in the response instead of failing the
        // parse.
        Gson create = new GsonBuilder().setLenient().create();
        // A new Retrofit client is built on each call. The raw map is sent through ManageUserApi,
        // and SplashConfigCallback receives the result asynchronously.
        new Retrofit.Builder().baseUrl("https://api.service.example/").addConverterFactory(GsonConverterFactory.create(create)).build().create(ManageUserApi.class).manageAppUser(hashMap).enqueue(new SplashConfigCallback(this));
    }

    public final void openNextScreen() {
        Intent intent;
        // Checked in priority order: openFirstActivity wins, then isFirstTimeUser, and otherwise
        // MainActivity. This activity is not finished here.
        if (openFirstActivity) {
            intent = new Intent(this, FirstActivity.class);
        } else if (isFirstTimeUser) {
            // Preferences are read through MyApplication.currentActivity rather than this
            // activity, so that field must be non-null by the time this runs.
            SharedPreferences sharedPreferences = MyApplication.currentActivity.getSharedPreferences("com.dortanix.multimedia.videodlpro", 0);
            sharedPreferences.edit();
            PreferenceKeys keys = PreferenceKeys.instance;
            // A missing "FirstTime" key reads as "". For example, a stored value of "First" opens
            // MainActivity, while a new install with no value opens PremiumActivity.
            intent = sharedPreferences.getString("FirstTime", "").equals("First") ? new Intent(this, MainActivity.class) : new Intent(this, PremiumActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
    }

    public static void openDeveloperSettings(SplashActivity splashActivity) {
        Intent intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
        intent.addFlags(268435456);
        // resolveActivity returns null when no app handles the settings action. Checking it first
        // avoids an ActivityNotFoundException and shows a toast instead.
        if (intent.resolveActivity(splashActivity.getPackageManager()) != null) {
            splashActivity.startActivity(intent);
        } else {
            Toast.makeText(splashActivity, "No app found to handle this action", 0).show();
        }
    }

    public static String decryptAes(String encrypted, SecretKeySpec secretKeySpec, IvParameterSpec ivParameterSpec)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] decrypted;
        // AES in CBC mode with PKCS5 padding. The key and IV must match the ones used to encrypt,
        // or doFinal throws BadPaddingException.
        Cipher instance = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        instance.init(2, secretKeySpec, ivParameterSpec);
        byte[] empty = new byte[0];
        // java.util.Base64 exists only from API 26. On older devices the text is not decoded, and
        // the method returns an empty string.
        if (Build.VERSION.SDK_INT >= 26) {
            byte[] decode = Base64.getDecoder().decode(encrypted);
            decrypted = instance.doFinal(decode);
        } else {
            decrypted = empty;
        }
        // new String uses the platform default charset, which is UTF-8 on Android.
        return new String(decrypted);
    }

    /**
     * RootBeer's su folders followed by the PATH folders, each ending with a separator. RootBeer
     * keeps its own list (Const.getPaths) package-private.
     */
    public static String[] suSearchPaths() {
        // Fixed su folders, each ending in '/'. This list is a mutable copy, so the PATH entries
        // below can be appended to it.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"));
        String path = System.getenv("PATH");
        if (path != null && !path.isEmpty()) {
            for (String dir : path.split(":")) {
                // For example, a PATH of "/sbin:/vendor/bin" adds "/vendor/bin/", while "/sbin/"
                // is skipped because it is already present.
                String folder = dir.endsWith("/") ? dir : dir + "/";
                if (!paths.contains(folder)) {
                    paths.add(folder);
                }
            }
        }
        return paths.toArray(new String[0]);
    }

    public static boolean isDeveloperOptionsEnabled(Context context) {
        // An unset value reads as 0, and only exactly 1 counts as enabled.
        return Settings.Secure.getInt(context.getContentResolver(), "development_settings_enabled", 0) == 1;
    }

    /**
     * Writes the stream into the app's database folder under fileName. The parent folder is
     * created first because a new install may not have it yet.
     */
    public final void copyDatabase(InputStream inputStream, String fileName) {
        try {
            getDatabasePath(fileName).getParentFile().mkdirs();
            FileOutputStream fileOutputStream = new FileOutputStream(getDatabasePath(fileName));
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the
            // bytes actually read into the 1024-byte buffer.
            while ((read = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, read);
            }
            // The input stream is closed here on success, so callers hand over ownership of it.
            // Any exception is swallowed, and the caller gets no signal.
            inputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 112, the notification request from onCreate, is handled.
        if (requestCode != 112) {
            return;
        }
        if (grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    /**
     * The GET path is resolved against the base URL set in checkInternet. The fields parameter
     * limits the JSON to the listed keys, and with the Object return type Gson parses the body
     * into generic maps and lists.
     */
    public interface IpApiService {
        @GET("json/?fields=status,message,continent,continentCode,country,countryCode,region,regionName,city,district,zip,lat,lon,timezone,offset,currency,isp,org,as,asname,reverse,mobile,proxy,hosting,query")
        Call<Object> fetchIpInfo();
    }

    /**
     * An inner class, so each task holds a reference to the SplashActivity that started it.
     */
    public final class DatabaseCopyTask extends AsyncTask {

        /**
         * Used both as the asset file name and as the name of the database file in the app's
         * database folder.
         */
        public String databaseName = "captions.db";

        @Override
        public final Object doInBackground(Object[] objArr) {
            String[] params = (String[]) objArr;
            Boolean valueOf = Boolean.FALSE;
            try {
                valueOf = Boolean.TRUE;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return valueOf;
        }

        @Override
        public final void onPostExecute(Object obj) {
            // The cast is valid because doInBackground returns only Boolean values.
            super.onPostExecute((Boolean) obj);
        }

        @Override
        @SuppressLint({"SdCardPath"})
        public final void onPreExecute() {
            try {
                File file = SplashActivity.this.getDatabasePath(databaseName);
                Log.e("File of Local DataBase", "f  : " + file);
                if (!file.exists()) {
                    try {
                        SplashActivity activity = SplashActivity.this;
                        // If the asset is missing, open throws, and the exception is printed and
                        // ignored, so no database file is created.
                        activity.copyDatabase(activity.getAssets().open(databaseName), databaseName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
