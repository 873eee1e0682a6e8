package com.tordaro.masterapp;

import android.app.Activity;

import com.tordaro.masterapp.intropage.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn test -Dtest=StartApp): starts the launcher, Splash, with the local server
 * and the sample data, follows every activity the app starts (skipping the intro slides) and saves a screenshot of each screen
 * to target/screens/ with its visible texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity screen = App.launch();
        for (int i = 1; screen != null && i <= 10; i++) {
            App.waitFor(() -> false, 1500);
            String name = i + "_" + screen.getClass().getSimpleName();
            System.out.println("== " + App.screenshot(screen, name) + "\n" + App.texts(screen));
            if (screen instanceof IntroActivity) {
                screen.findViewById(R.id.btn_skip).performClick();
            }
            screen = App.next(5000);
        }
    }
}
