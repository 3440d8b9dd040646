// Stand-in for the OneSignal push SDK (not served by any registry here).
package com.onesignal;

import android.content.Context;

/** Push notifications: the stand-in does nothing. */
public final class OneSignal {
    private static final User user = new User();

    private OneSignal() {
    }

    public static void initWithContext(Context context, String appId) {
    }

    public static User getUser() {
        return user;
    }

    public static final class User {
        private final PushSubscription pushSubscription = new PushSubscription();

        User() {
        }

        public PushSubscription getPushSubscription() {
            return pushSubscription;
        }
    }

    public static final class PushSubscription {
        PushSubscription() {
        }

        public void optIn() {
        }
    }
}
