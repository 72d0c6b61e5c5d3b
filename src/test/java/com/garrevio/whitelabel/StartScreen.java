package com.garrevio.whitelabel;

import android.app.Activity;

import com.garrevio.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see the README): the stubs backend on 127.0.0.1, then the app's launcher activity
 * in Robolectric, the Android host here, as the launcher starts it; when the start screen is up it saves
 * a screenshot and prints the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    static final String SCREENSHOT = System.getProperty("start.screenshot", "target/start-screen.png");

    public static void main(String[] args) {
        StubServer server = StubServer.start(AppHost.PORT);
        Result result;
        try {
            result = new JUnitCore().run(StartScreen.class);
        } finally {
            server.stop();
        }
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity activity = AppHost.launch();
        AppHost.screenshot(activity, SCREENSHOT);
        System.out.println("[start] screenshot: " + SCREENSHOT);
        System.out.println("[start] the screen shows:");
        for (String text : AppHost.texts(activity.getWindow().getDecorView())) System.out.println("  " + text);
    }
}
