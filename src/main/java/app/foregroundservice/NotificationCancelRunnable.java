package app.foregroundservice;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Defers the cancel call to run(); the id is fixed at construction, so one instance always cancels
 * the same id.
 */
public final class NotificationCancelRunnable implements java.lang.Runnable {

    public final SystemForegroundService service;
    public final int notificationId;

    @Override
    public final void run() {
        this.service.y.cancel(this.notificationId);
    }

    public NotificationCancelRunnable(SystemForegroundService notificationCanceler, int i) {
        this.service = notificationCanceler;
        this.notificationId = i;
    }
}
