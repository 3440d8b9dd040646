package app.foregroundservice;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Defers the notify call to run(); id and notification are fixed at construction, so one instance
 * always posts the same pair.
 */
public final class NotificationPostRunnable implements java.lang.Runnable {

    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    @Override
    public final void run() {
        this.service.y.notify(this.notificationId, this.notification);
    }

    public NotificationPostRunnable(SystemForegroundService notificationPoster, int i, Notification notification) {
        this.service = notificationPoster;
        this.notificationId = i;
        this.notification = notification;
    }
}
