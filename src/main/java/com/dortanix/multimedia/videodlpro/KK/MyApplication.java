package com.dortanix.multimedia.videodlpro.KK;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.multidex.MultiDex;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.installreferrer.api.InstallReferrerClient;
import com.onesignal.OneSignal;

import d9.j2_2;
import d9.k2_2;
import d9.m2_2;
import d9.n2_2;

import ea.gr;
import ea.hz;
import ea.i70;
import ea.mp;
import ea.r70;
import ea.xp;

import id.f_2;
import id.j_2;

import androidx.appcompat.app.AppCompatDelegate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nd.o_2;
import nd.u0_2;
import nd.x0_2;
import nd.z_2;

import app.splash.InstallReferrerListener;

import qd.l_2;

public class MyApplication extends Application
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Set on every activity start and never cleared, so it can still point at a stopped or
     * destroyed activity.
     */
    public static Activity currentActivity;
    /**
     * setUtmSource keeps useGclid and utmParams in step. The static block supplies the gclid pair
     * before any referrer result arrives.
     */
    public static boolean useGclid = true;
    public static String utmParams;
    public static MyApplication instance;
    public InstallReferrerClient referrerClient;

    static {
        utmParams = "utm_source=google-play&utm_medium=gclid";
    }

    // Installs secondary dex files when the VM has no native multidex support.
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        Log.i("MultiDex", "Installing application");
        String result;
        // When the flag is set the runtime loads every dex file itself, so nothing is patched.
        if (Build.VERSION.SDK_INT >= 21) {
            result = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                // A test context has no application info. This returns early without logging a
                // result.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                MultiDex.install(this);
                result = "install done";
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any install failure is rethrown unchecked, which stops application startup.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
        Log.i("MultiDex", result);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Set first so that everything started below can reach the application through instance.
        MyApplication.instance = this;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID");
        OneSignal.getUser().getPushSubscription().optIn();

        ic.e_2.g(MyApplication.instance);

        // Registers NoOpCallback as an event listener.
        f_2 database = f_2.a();
        // Creates the repo once under the database lock, so concurrent callers share the same one.
        synchronized (database) {
            if (database.c == null) {
                database.c = z_2.a(database.b, database.a);
            }
        }
        o_2 repo = database.c;
        nd.k_2 path = nd.k_2.x;
        id.d_2 reference = new id.d_2(repo, path);
        NoOpCallback listener = new NoOpCallback();
        u0_2 registration = new u0_2(repo, listener, new sd.k_2(path, reference.c));
        x0_2 eventManager = x0_2.b;
        // The registration is indexed under its own key. When its query is not the default, it is
        // also indexed under the default query key, so either lookup finds it.
        synchronized (eventManager.a) {
            List<nd.i_2> registrations = eventManager.a.get(registration);
            if (registrations == null) {
                registrations = new ArrayList<>();
                eventManager.a.put(registration, registrations);
            }
            registrations.add(registration);
            if (!registration.f.b()) {
                u0_2 defaultRegistration = registration.a(sd.k_2.a(registration.f.a));
                List<nd.i_2> defaultRegistrations = eventManager.a.get(defaultRegistration);
                if (defaultRegistrations == null) {
                    defaultRegistrations = new ArrayList<>();
                    eventManager.a.put(defaultRegistration, defaultRegistrations);
                }
                defaultRegistrations.add(registration);
            }
            registration.c = true;
            // The registration must not already be flagged or owned by another manager before this
            // manager is attached.
            l_2.c(!registration.a.get());
            l_2.c(registration.b == null);
            registration.b = eventManager;
        }
        repo.l(new j_2(reference, registration));

        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        InitCallback callback = new InitCallback();
        n2_2 mobads = n2_2.b();

        Object obj = mobads.a;
        boolean startInitialization = false;
        // Only the first caller, while neither flag is set, starts initialization. Callers during
        // it just queue their callback.
        synchronized (obj) {
            if (mobads.c) {
                mobads.b.add(callback);
            } else if (!mobads.d) {
                mobads.c = true;
                mobads.b.add(callback);
                startInitialization = true;
            } else {
                mobads.a();
            }
        }
        // Runs outside the first lock, so callers that only queue are not blocked during setup.
        if (startInitialization) {
            synchronized (mobads.e) {
                try {
                    mobads.e(this);

                    m2_2 statusListener = new m2_2(mobads);
                    mobads.f.S3(statusListener);

                    hz emptyAdListener = new hz();
                    mobads.f.f2(emptyAdListener);

                    mobads.g.getClass();
                    mobads.g.getClass();
                } catch (RemoteException e) {
                    r70.h("MobileAdsSettingManager initialization failed", e);
                }
                xp.b(this);

                // Both checks must pass to initialize on the first executor. Otherwise the second
                // pair is tried, and the calling thread is the last resort.
                mp bgKey = xp.H7;
                if (((Boolean) gr.a.d()).booleanValue() &&
                        ((Boolean) d9.o_2.d.c.a(bgKey)).booleanValue()) {
                    r70.b("Initializing on bg thread");
                    i70.a.execute(
                            new j2_2(mobads, (Context) this, callback));
                } else {
                    mp bgKey2 = xp.H7;
                    if (((Boolean) gr.b.d()).booleanValue() &&
                            ((Boolean) d9.o_2.d.c.a(bgKey2)).booleanValue()) {
                        i70.b.execute(
                                new k2_2(mobads, (Context) this, callback));
                    } else {
                        r70.b("Initializing on calling thread");
                        mobads.d((Context) this);
                    }
                }
            }
        }

        SharedPreferences prefs = this.getSharedPreferences("installpref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Once this stored flag is true, gclid parameters are used directly and the install
        // referrer is not queried.
        if (prefs.getBoolean("dexerto", false)) {
            setUtmSource(2);
            return;
        } else {
            referrerClient = InstallReferrerClient.newBuilder(this).build();
            // The listener gets this preferences editor; nothing is committed here.
            referrerClient.startConnection(new InstallReferrerListener(this, editor));
            return;
        }
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }

    /**
     * A value of 1 selects organic parameters. Any other value, including 2, selects gclid.
     */
    public static void setUtmSource(int utmSource) {
        if (utmSource == 1) {
            useGclid = false;
            utmParams = "utm_source=google-play&utm_medium=organic";
        } else {
            useGclid = true;
            utmParams = "utm_source=google-play&utm_medium=gclid";
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Disable screenshots/screen recording
        activity.getWindow().setFlags(8192, 8192);
    }
    @Override
    public final void onActivityDestroyed(Activity activity) {}
    @Override
    public final void onActivityPaused(Activity activity) {}
    @Override
    public final void onActivityResumed(Activity activity) {}
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        MyApplication.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
    }
}
