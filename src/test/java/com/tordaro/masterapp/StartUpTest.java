package com.tordaro.masterapp;

import com.tordaro.masterapp.model.Project_Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Start-up: Splash loads the remote settings and opens the home screen with the channel grid. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @Test
    public void splashLoadsTheSettingsAndOpensTheHomeGrid() {
        MainActivity home = App.home();
        assertEquals(19, Project_Settings.album_List.size());
        assertTrue(App.grid(home).getAdapter().getItemCount() == 19);
        assertTrue(App.texts(home).contains("Sample Group"));
    }
}
