/*
 * Tests the crash handler: an exception thrown on a new thread must exit with status 10 and start
 * CrashReportActivity with the stack trace. That screen shows the trace and can mail it. Reset
 * deletes the shared preferences directory, exits with status 0 and starts Splash. The next helper
 * skips intents left over from start-up. The default handler in place before the test is saved in
 * a field and restored afterwards.
 */
package com.tordaro.masterapp.crushhandler;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tordaro.masterapp.App;
import com.tordaro.masterapp.Splash;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The crash handler: an uncaught exception opens the report with its trace; reset and send report. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    /** The next started intent that the test looks for, past those of the start-up still running. */
    private static Intent next(Predicate<Intent> wanted) {
        // Gives null once a one-second wait brings no intent, so the loop ends when nothing
        // matches.
        Intent intent;
        do intent = App.nextIntent(1000);
        while (intent != null && !wanted.test(intent));
        return intent;
    }

    @Test
    public void anUncaughtExceptionOpensTheReportThatResetsOrMailsIt() throws Exception {
        App.launch();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        // The join keeps the crash inside the exitStatus call, which reports the exit status used
        // while the code runs.
        assertEquals(10, App.exitStatus(() -> {
            crashing.start();
            try {
                crashing.join();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }));
        Intent report = next(i -> i.getComponent() != null && i.getComponent().getClassName().equals(CrashReportActivity.class.getName()));
        assertTrue(report.getStringExtra("stackTrace").startsWith("java.lang.IllegalStateException: boom"));

        Activity screen = Robolectric.buildActivity(CrashReportActivity.class, report).setup().get();
        // The trace is the second text on the screen, at index 1.
        assertTrue(App.texts(screen).get(1).startsWith("java.lang.IllegalStateException: boom"));
        screen.findViewById(com.tordaro.masterapp.R.id.btnSendReport).performClick();
        Intent mail = next(i -> Intent.ACTION_SENDTO.equals(i.getAction()));
        assertTrue(mail.getData().getSchemeSpecificPart().contains("java.lang.IllegalStateException: boom"));

        SharedPreferences prefs = screen.getSharedPreferences(screen.getPackageName(), 0);
        // A preference is committed so the shared_prefs directory exists, and its deletion by
        // reset can be checked.
        prefs.edit().putBoolean("dialogShown", true).commit();
        File data = new File(screen.getCacheDir().getParent(), "shared_prefs");
        assertTrue(data.exists());
        assertEquals(0, App.exitStatus(() -> screen.findViewById(com.tordaro.masterapp.R.id.btnReset).performClick()));
        assertFalse(data.exists());
        assertTrue(next(i -> i.getComponent() != null && i.getComponent().getClassName().equals(Splash.class.getName())) != null);
    }
}
