package com.dortanix.multimedia.videodlpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Runs the app as the phone would: starts the stand-in servers, launches the manifest's launcher
 * activity, and brings up each activity the app starts, letting the main looper's clock run.
 */
public final class AppFlow {
    public final List<Activity> activities = new ArrayList<>();

    /**
     * Follows the app until the current activity (not the launcher) has stayed for five seconds of
     * the app's clock, or until the given real time runs out.
     */
    public AppFlow launch(long timeoutMillis) throws Exception {
        StubServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        // A phone always has an Android id; Robolectric's settings start without one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a1b9d8e7f60");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        long end = System.currentTimeMillis() + timeoutMillis;
        long quietMillis = 0;
        while (System.currentTimeMillis() < end && (activities.size() < 2 || quietMillis < 5000)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quietMillis += 100;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                System.out.println("Outside the app: " + next);
            } else if (next != null) {
                start(next);
                quietMillis = 0;
            } else {
                Thread.sleep(10);
            }
        }
        return this;
    }

    public Activity current() {
        return activities.get(activities.size() - 1);
    }

    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Activity: " + type.getSimpleName());
        activities.add(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** Draws the current activity's window into a PNG. */
    public File screenshot(String name) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
