/*
 * Tests the app's start-up path. AppFlow.launch starts the launcher activity, then builds each
 * activity the app starts while advancing the main looper, so activities.get(0) is the launcher
 * and current() is the last screen reached. One test calls SplashConfigCallback directly with a
 * reply it cannot decrypt. Another swaps in a changed config.json before launching.
 */
package com.dortanix.multimedia.videodlpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dortanix.multimedia.videodlpro.Activity.MainActivity;
import com.dortanix.multimedia.videodlpro.ExtraActivity.FirstActivity;
import com.dortanix.multimedia.videodlpro.KK.SplashActivity;
import com.google.gson.JsonPrimitive;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.splash.SplashConfigCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Runs after every test, including the one that writes its own server data through
     * ServerData.change.
     */
    @After
    public void restoreData() throws Exception {
        ServerData.restore();
    }

    @Test
    public void launcherReachesHomeWithShippedConfig() throws Exception {
        // The flow waits up to 60 s of real time. It ends earlier once a screen after the launcher
        // has stayed for five seconds of looper time.
        AppFlow flow = new AppFlow().launch(60000);
        assertEquals(SplashActivity.class, flow.activities.get(0).getClass());
        assertEquals(MainActivity.class, flow.current().getClass());
    }

    @Test
    public void configReplyThatDoesNotDecryptOpensNoScreen() {
        // Only get() is called, without setup(), because the callback needs just the activity
        // instance and no lifecycle.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        new SplashConfigCallback(splash).onResponse(null, Response.success(new JsonPrimitive("bm90IHRoZSBjb25maWc=")));
        // A reply that cannot be decrypted must start no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void fullScreenNavigationInConfigOpensIntroInstead() throws Exception {
        Path changedData = ServerData.change();
        Path shipped = Paths.get("stubs/server/data");
        // The changed data folder receives ip-api.json unchanged and config.json with one value
        // switched.
        Files.copy(shipped.resolve("ip-api.json"), changedData.resolve("ip-api.json"));
        String config = Files.readString(shipped.resolve("config.json"));
        // The replace matches the exact text, including the space after the colon. If the shipped
        // file is formatted differently, nothing changes and the assertion on FirstActivity fails.
        ServerData.write(changedData, "config.json",
                config.replace("\"screenNavigationFull\": \"hide\"", "\"screenNavigationFull\": \"show\""));

        AppFlow flow = new AppFlow().launch(60000);
        // Index 1 is the first screen the splash starts.
        assertEquals(FirstActivity.class, flow.activities.get(1).getClass());
    }
}
