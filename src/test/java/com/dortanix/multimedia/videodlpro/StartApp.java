package com.dortanix.multimedia.videodlpro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (`mvn -q test -Dtest=StartApp`): the stand-in servers, then the launcher and each
 * screen the app goes on to. Prints each activity that comes up and leaves a PNG of the screen it
 * reaches in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        AppFlow flow = new AppFlow().launch(60000);
        System.out.println("Screen: " + flow.screenshot(flow.current().getClass().getSimpleName()));
    }
}
