package com.dortanix.multimedia.videodlpro.KK;

import android.app.Application;

import sdk.EventFlag;
import sdk.EventTracker;
import sdk.SdkSettings;

import eventlog.ConfigLoader;

import guard.CrashGuard;

import tracking.AppEventsInit;

public final class AppStartupTask implements Runnable {

    public final String appId;

    public AppStartupTask(String appId) {
        this.appId = appId;
    }

    @Override
    public final void run() {
        // Set application ID
        SdkSettings.applicationId = appId;
        MyApplication myApplication = MyApplication.instance;
        synchronized (SdkSettings.class) {
            SdkSettings.initialize(myApplication);
        }

        // turn on the first setting and store it, or start loading the settings
        if (!CrashGuard.isCrashing(EventTracker.class)) {
            try {
                EventTracker.Setting autoInit = EventTracker.autoInitSetting;
                autoInit.value = Boolean.TRUE;
                autoInit.lastUpdated = System.currentTimeMillis();
                if (EventTracker.initialized.get()) {
                    EventTracker.writeSetting(EventTracker.autoInitSetting);
                } else {
                    EventTracker.initializeIfNeeded();
                }
            } catch (Throwable e) {
                CrashGuard.handle(EventTracker.class, e);
            }
        }
        SdkSettings.fullyInitialized = Boolean.TRUE;

        // turn on the second setting the same way
        if (!CrashGuard.isCrashing(EventTracker.class)) {
            try {
                EventTracker.Setting autoLog = EventTracker.autoLogSetting;
                autoLog.value = Boolean.TRUE;
                autoLog.lastUpdated = System.currentTimeMillis();
                if (EventTracker.initialized.get()) {
                    EventTracker.writeSetting(EventTracker.autoLogSetting);
                } else {
                    EventTracker.initializeIfNeeded();
                }
            } catch (Throwable e) {
                CrashGuard.handle(EventTracker.class, e);
            }
        }
        AppEventsInit.start((Application) SdkSettings.applicationContext, SdkSettings.applicationId);

        // enable app event logging
        EventFlag appEvents = EventFlag.APP_EVENTS;
        synchronized (SdkSettings.loggingFlags) {
            SdkSettings.loggingFlags.add(appEvents);
            if (SdkSettings.loggingFlags.contains(EventFlag.GRAPH_API_DEBUG_INFO)
                    && !SdkSettings.loggingFlags.contains(EventFlag.GRAPH_API_DEBUG_WARNING)) {
                SdkSettings.loggingFlags.add(EventFlag.GRAPH_API_DEBUG_WARNING);
            }
        }

        ConfigLoader loader = new ConfigLoader(MyApplication.instance, null);
        if (!CrashGuard.isCrashing(loader)) {
            try {
                // the value is read only; failures go to the crash guard
                String value = loader.config.value;
            } catch (Throwable e) {
                CrashGuard.handle(loader, e);
            }
        }
    }
}
