// Stand-in for the Google Mobile Ads SDK's MobileAds initialisation manager, in its internal package com.google.android.gms.ads.internal.client, under the package name the app's code calls (not served by any registry here).
package d9;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import ea.MediationAdapterCreator;

import java.util.ArrayList;

/**
 * The state behind MobileAds.initialize: the lock, the queued completion listeners, the flags
 * initializing and initialized, the set-up lock, the setting manager and the request
 * configuration. completeInitialization(context) completes initialisation, and the status
 * listener registered on the setting manager hands each queued listener its completion on the
 * main looper.
 */
public final class MobileAdsManager {
    private static MobileAdsManager instance;

    public final Object lock = new Object();
    public final ArrayList<OnInitializationCompleteListener> pendingListeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    public final Object settingManagerLock = new Object();
    public SettingManager settingManager;
    /** The request configuration; the stand-in keeps no settings in it. */
    public final Object requestConfiguration = new Object();

    private MobileAdsManager() {
    }

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }

    /** The initialisation status: true once initialised. */
    public final Object getInitializationStatus() {
        synchronized (lock) {
            return initialized;
        }
    }

    public final void createSettingManager(Context context) {
        if (settingManager == null) {
            settingManager = new SettingManager();
        }
    }

    /** Initialises now, on the calling thread. */
    public final void completeInitialization(Context context) {
        synchronized (lock) {
            initializing = false;
            initialized = true;
        }
        if (settingManager != null && settingManager.statusListener != null) {
            settingManager.statusListener.onInitializationFinished();
        }
    }

    /** The SDK's settings, on its remote side in the real SDK. */
    public static final class SettingManager {
        InitializationStatusListener statusListener;

        SettingManager() {
        }

        /** Registers the listener told when initialisation completes. */
        public void setInitializationStatusListener(InitializationStatusListener listener) throws RemoteException {
            this.statusListener = listener;
        }

        /** Sets the mediation adapter creator; the stand-in has no adapters. */
        public void setAdapterCreator(MediationAdapterCreator adapterCreator) throws RemoteException {
        }
    }
}
