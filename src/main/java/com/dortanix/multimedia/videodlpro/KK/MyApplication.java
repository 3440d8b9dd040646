/*
 * Sets up process-wide services at startup: multidex on pre-21 devices, push messaging, Firebase
 * with a root-path value listener, mobile ads initialization, and install attribution. Shared
 * state lives in static fields: instance, the last started activity, and the utm parameters with
 * their gclid flag, which setUtmSource rewrites. The platform calls attachBaseContext before
 * onCreate. The class registers itself for activity and process lifecycle events, so it can mark
 * each new window secure and track the started activity.
 */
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

import d9.InitializeOnFirstExecutorTask;
import d9.InitializeOnSecondExecutorTask;
import d9.InitializationStatusListener;
import d9.MobileAdsManager;

import ea.BackgroundInitSwitch;
import ea.MediationAdapterCreator;
import ea.AdExecutors;
import ea.FeatureFlag;
import ea.AdsLog;
import ea.FeatureFlags;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.AddEventRegistrationTask;

import androidx.appcompat.app.AppCompatDelegate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.google.firebase.database.core.EventRegistration;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.ZombieEventManager;
import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.core.RepoManager;

import app.splash.InstallReferrerListener;

import com.google.firebase.database.core.utilities.Utilities;

public class MyApplication extends Application
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Only onActivityStarted writes this and nothing shown clears it, so it keeps the most
     * recently started activity even after that activity stops.
     */
    public static Activity currentActivity;
    public static boolean useGclid = true;
    public static String utmParams;
    public static MyApplication instance;
    /**
     * Built only when the install preference flag is not yet set; otherwise it stays null.
     */
    public InstallReferrerClient referrerClient;

    static {
        // Matches setUtmSource with any value other than 1, so the defaults equal the gclid
        // branch.
        utmParams = "utm_source=google-play&utm_medium=gclid";
    }

    // Installs secondary dex files when the VM has no native multidex support.
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        Log.i("MultiDex", "Installing application");
        String result;
        // From API 21 the runtime loads multiple dex files itself, so only older devices reach
        // MultiDex.install.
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
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                MultiDex.install(this);
                result = "install done";
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any install failure becomes an unchecked exception, which stops the application
                // from starting.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
        Log.i("MultiDex", result);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Assigned first because FirebaseApp.initializeApp below receives this field.
        MyApplication.instance = this;
        // Forces the light theme for every AppCompat activity, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID");
        OneSignal.getUser().getPushSubscription().optIn();

        FirebaseApp.initializeApp(MyApplication.instance);

        // Registers NoOpCallback as an event listener.
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Creates the database repo at most once, and locking the database object keeps concurrent
        // callers from building two.
        synchronized (database) {
            if (database.repo == null) {
                database.repo = RepoManager.createRepo(database.app, database.repoInfo);
            }
        }
        Repo repo = database.repo;
        Path path = Path.EMPTY_PATH;
        // EMPTY_PATH makes this reference, and the listener registered on it, cover the database
        // root.
        DatabaseReference reference = new DatabaseReference(repo, path);
        NoOpCallback listener = new NoOpCallback();
        ValueEventRegistration registration = new ValueEventRegistration(repo, listener, new QuerySpec(path, reference.params));
        ZombieEventManager eventManager = ZombieEventManager.defaultInstance;
        // Each registration is filed in a map keyed by itself; if its query is not the default
        // one, it is also filed under the default query at the same path.
        synchronized (eventManager.globalEventRegistrations) {
            List<EventRegistration> registrations = eventManager.globalEventRegistrations.get(registration);
            if (registrations == null) {
                registrations = new ArrayList<>();
                eventManager.globalEventRegistrations.put(registration, registrations);
            }
            registrations.add(registration);
            if (!registration.spec.isDefault()) {
                ValueEventRegistration defaultRegistration = registration.clone(QuerySpec.defaultQueryAtPath(registration.spec.path));
                List<EventRegistration> defaultRegistrations = eventManager.globalEventRegistrations.get(defaultRegistration);
                if (defaultRegistrations == null) {
                    defaultRegistrations = new ArrayList<>();
                    eventManager.globalEventRegistrations.put(defaultRegistration, defaultRegistrations);
                }
                defaultRegistrations.add(registration);
            }
            registration.isUserInitiated = true;
            // The asserts require a fresh registration that is not zombied and has no listener
            // yet, and the event manager then becomes its listener.
            Utilities.hardAssert(!registration.zombied.get());
            Utilities.hardAssert(registration.listener == null);
            registration.listener = eventManager;
        }
        // The lines above only record the registration; this queues an AddEventRegistrationTask on
        // the repo to perform the add.
        repo.scheduleNow(new AddEventRegistrationTask(reference, registration));

        // Activity callbacks apply the secure flag and update currentActivity, and the process
        // observer calls onMoveToForeground on each ON_START.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        InitCallback callback = new InitCallback();
        MobileAdsManager mobads = MobileAdsManager.getInstance();

        Object lock = mobads.lock;
        boolean startInitialization = false;
        // There are three cases under the lock. If initialization is running, the callback waits
        // in the queue. If neither flag is set, this call marks initializing, queues the callback
        // and starts the work. If initialization is done, only the status is read and the callback
        // is not queued. For example, a first call sees both flags false and starts, and a second
        // call during that run only queues.
        synchronized (lock) {
            if (mobads.initializing) {
                mobads.pendingListeners.add(callback);
            } else if (!mobads.initialized) {
                mobads.initializing = true;
                mobads.pendingListeners.add(callback);
                startInitialization = true;
            } else {
                mobads.getInitializationStatus();
            }
        }
        // The setup runs outside the first lock, so other callers block only for the queue
        // bookkeeping.
        if (startInitialization) {
            synchronized (mobads.settingManagerLock) {
                try {
                    mobads.createSettingManager(this);

                    InitializationStatusListener statusListener = new InitializationStatusListener(mobads);
                    mobads.settingManager.setInitializationStatusListener(statusListener);

                    MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
                    mobads.settingManager.setAdapterCreator(adapterCreator);

                    // Calling getClass throws if requestConfiguration is null, so it acts as a
                    // null check.
                    mobads.requestConfiguration.getClass();
                    mobads.requestConfiguration.getClass();
                } catch (RemoteException e) {
                    AdsLog.warning("MobileAdsSettingManager initialization failed", e);
                }
                FeatureFlags.load(this);

                FeatureFlag bgKey = FeatureFlags.INIT_ON_BG_THREAD;
                // Uses the first executor when its switch and the flag are both true. Otherwise it
                // applies the same test to the second executor, and if that also fails it runs on
                // the calling thread. For example, a false first switch, a true second switch and
                // a true flag send the work to the second executor.
                if (((Boolean) BackgroundInitSwitch.onFirstExecutor.get()).booleanValue() &&
                        ((Boolean) d9.FlagSource.instance.reader.get(bgKey)).booleanValue()) {
                    AdsLog.debug("Initializing on bg thread");
                    AdExecutors.first.execute(
                            new InitializeOnFirstExecutorTask(mobads, (Context) this, callback));
                } else {
                    FeatureFlag bgKey2 = FeatureFlags.INIT_ON_BG_THREAD;
                    if (((Boolean) BackgroundInitSwitch.onSecondExecutor.get()).booleanValue() &&
                            ((Boolean) d9.FlagSource.instance.reader.get(bgKey2)).booleanValue()) {
                        AdExecutors.second.execute(
                                new InitializeOnSecondExecutorTask(mobads, (Context) this, callback));
                    } else {
                        AdsLog.debug("Initializing on calling thread");
                        mobads.completeInitialization((Context) this);
                    }
                }
            }
        }

        SharedPreferences prefs = this.getSharedPreferences("installpref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getBoolean("dexerto", false)) {
            // With the flag set, attribution is forced to gclid through value 2 and no referrer
            // connection is made.
            setUtmSource(2);
            return;
        } else {
            referrerClient = InstallReferrerClient.newBuilder(this).build();
            // The listener receives an editor for the same preferences file, so it can record its
            // result there.
            referrerClient.startConnection(new InstallReferrerListener(this, editor));
            return;
        }
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }

    /**
     * Only 1 selects organic; every other value, such as the 2 passed from onCreate, selects gclid
     * and sets useGclid true.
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

    /**
     * Runs for each activity created after registration. Passing the same value as flags and mask
     * changes only that bit and keeps the window's other flags.
     */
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

    /**
     * The process observer calls this on each move to the foreground, and the body is empty.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
    }
}
