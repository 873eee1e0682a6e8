/*
 * Robolectric tests for the home screen. Each test taps an album in the grid (App.tap) or a banner
 * slide (slide), checks the intent that is started, and where needed builds the target activity
 * from that intent to check its page. Album content comes from sample pages under App.BASE, and
 * many checks read static Project_Settings or model fields that the taps set. Menu tests click
 * items on MainActivity and read the next intent or the latest dialog from ShadowDialog. Tests
 * that change shared static flags set them back at the end.
 */
package com.tordaro.masterapp.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.daimajia.slider.library.SliderLayout;
import com.tordaro.masterapp.App;
import com.tordaro.masterapp.MainActivity;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.activity.Satellite_Info_Activity;
import com.tordaro.masterapp.activity.SubAlbumViewActivity;
import com.tordaro.masterapp.activity.TVSetupActivity;
import com.tordaro.masterapp.async.DownloadFileFromURLAsyncTask;
import com.tordaro.masterapp.dialogs.Affiliate_Popup_Dialog;
import com.tordaro.masterapp.dialogs.DisclaimerDialog;
import com.tordaro.masterapp.dialogs.FeedbackDialog;
import com.tordaro.masterapp.dialogs.RateUsDialog;
import com.tordaro.masterapp.model.Key_Value_Model;
import com.tordaro.masterapp.model.PlayerConstant;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Satellite_Data_Model;
import com.tordaro.masterapp.model.download.DownloadAsyncTaskModel;
import com.tordaro.masterapp.model.firebase.setuptv.Setup_TV_Model;
import com.tordaro.masterapp.model.popup.Other_Player_Unlock_Model;
import com.tordaro.masterapp.player.StreamPlayer;
import com.tordaro.masterapp.player.YTPlayer;
import com.tordaro.masterapp.tab.TabActivity;
import com.tordaro.masterapp.utils.FirebaseDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: what a tap on each kind of album in the grid or the banner opens, and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class AlbumViewFragmentTest {
    /**
     * Addresses the albums point at, built on App.BASE so that they resolve to the served sample
     * files.
     */
    private static final String SITE = App.BASE + "site/index.html";
    private static final String STREAM = App.BASE + "stream/sample.m3u8";

    /** Taps the banner slide of the album named name; returns the next intent started. */
    private static Intent slide(MainActivity home, String name) {
        // Walks the slide positions upward from 0 until the current slide's description equals
        // name. The loop has no upper bound, so name must be the description of one of the slides.
        SliderLayout slider = (SliderLayout) home.findViewById(R.id.slider);
        int k = 0;
        // The false argument turns off the smooth scroll, so the slide changes at once.
        slider.setCurrentPosition(k, false);
        while (!slider.getCurrentSlider().getDescription().equals(name)) slider.setCurrentPosition(++k, false);
        // Clicks the slide's own view, which is what a user's tap reaches, then waits up to 5000
        // ms for the started intent.
        slider.getCurrentSlider().getView().performClick();
        return App.nextIntent(5000);
    }

    private static <T extends Activity> T open(Intent intent, Class<T> cls) {
        // Fails first if the intent targets another class, so a wrong route shows up as a
        // class-name mismatch instead of a cast error.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent menu(MainActivity home, int id) {
        // Returns the intent the menu item starts, waiting up to 1000 ms.
        shadowOf(home).clickMenuItem(id);
        return App.nextIntent(1000);
    }

    /**
     * The In-App album loads SITE into the WebView of Browser_managerActivity. The Browser album
     * instead sends ACTION_VIEW with SITE as its data.
     */
    @Test
    public void websiteOpensInTheAppBrowserOrTheSystemBrowserAsTheAlbumSays() {
        MainActivity home = App.home();
        Browser_managerActivity browser = open(App.tap(home, "Website In-App", 5000), Browser_managerActivity.class);
        assertEquals(SITE, shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
        Intent system = App.tap(home, "Website Browser", 5000);
        assertEquals(Intent.ACTION_VIEW, system.getAction());
        assertEquals(Uri.parse(SITE), system.getData());
    }

    @Test
    public void satelliteAlbumShowsThePageRowsWithAdRowsAndItsButtonsAct() {
        // Ads must be on before the album is tapped, because the ad rows are added while the list
        // is built.
        Project_Settings.isAdsShown = true;
        MainActivity home = App.home();
        Satellite_Info_Activity page = open(App.tap(home, "Satellite Info", 10000), Satellite_Info_Activity.class);
        // the page's 8 key/value pairs, with an ad row at every third place (satellite_Repeat_Count 3)
        List<Key_Value_Model> rows = Project_Settings.satellite_Data.satellite_key_values_list;
        // The layout is 0-1 data, 2 ad, 3-4 data, 5 ad, 6-7 data, 8 ad, 9-10 data, which gives 8
        // pairs plus 3 ads for 11 rows.
        assertEquals(11, rows.size());
        for (int i : new int[]{2, 5, 8}) assertEquals(Satellite_Data_Model.AD_TYPE, rows.get(i).viewType);
        // Waits until the page shows the title, a key and its value, and an ad row.
        assertTrue(App.waitFor(() -> App.texts(page).containsAll(asList("Satellite Info", "Satellite", "Sample Sat 1", "Frequency", "11778 MHz", "Ad")), 5000));

        page.findViewById(R.id.btn_share_app).performClick();
        // Share sends the sample share text.
        assertEquals("Try this sample app.", App.nextIntent(1000).getStringExtra(Intent.EXTRA_TEXT));
        page.findViewById(R.id.btn_fb_like).performClick();
        // The like button opens SITE with the page id appended as a query parameter.
        assertEquals(Uri.parse(SITE + "?page=1234567890"), App.nextIntent(1000).getData());

        // Refresh reads the page again, now without ads, and shows it anew
        Project_Settings.isAdsShown = false;
        // Refresh reads the page again and starts a new Satellite_Info_Activity, so the rebuilt
        // list has the 8 pairs and no ad rows.
        page.findViewById(R.id.btn_Refresh).performClick();
        assertEquals(Satellite_Info_Activity.class.getName(), App.nextIntent(10000).getComponent().getClassName());
        assertEquals(8, Project_Settings.satellite_Data.satellite_key_values_list.size());
        // Restores the ads flag for the tests that follow.
        Project_Settings.isAdsShown = true;
    }

    @Test
    public void aSatellitePageWithAKeyLackingItsValueShowsThePairedRows() throws Exception {
        MainActivity home = App.home();
        // App.serve returns the address of a page with two keys and one value: Satellite has
        // Sample Sat 1, and Frequency has none.
        String page = App.serve("<div class=\"technical-details__list\"><span class=\"technical-details__item-key\">Satellite</span>"
                + "<span class=\"technical-details__item-value\">Sample Sat 1</span><span class=\"technical-details__item-key\">Frequency</span></div>");
        // A one-element array lets the lambda hand the intent out, since a lambda can only capture
        // effectively final locals.
        Intent[] info = new Intent[1];
        // The parse runs inside App.exitStatus, which the test expects to return -1, and it still
        // starts the info page.
        assertEquals(-1, App.exitStatus(() -> {
            Project_Settings.satellite_Data = new Satellite_Data_Model(page, home);
            info[0] = App.nextIntent(10000);
        }));
        open(info[0], Satellite_Info_Activity.class);
        // Only the complete pair becomes a row; the Frequency key without a value is dropped.
        assertEquals(1, Project_Settings.satellite_Data.satellite_key_values_list.size());
    }

    @Test
    public void tvSetupAlbumPlaysTheSetupAndIntroVideosAndLaunchesTheInstalledApp() {
        MainActivity home = App.home();
        // Unlocked so that the page shows the setup content rather than the rate-us lock.
        Setup_TV_Model.is_Lock = false;
        TVSetupActivity setup = open(App.tap(home, "TV Setup", 5000), TVSetupActivity.class);
        assertTrue(App.texts(setup).containsAll(asList("Set up your TV", "Install the companion app to watch on your TV.", "How To", "Intro", "Install")));
        setup.findViewById(R.id.btn_setup_tv_video).performClick();
        // How To plays STREAM in StreamPlayer, while Intro plays a video id in YTPlayer.
        assertEquals(STREAM, App.nextIntent(1000).getStringExtra(StreamPlayer.EXTRA_STREAM_URL));
        setup.findViewById(R.id.btn_play_again).performClick();
        Intent intro = App.nextIntent(1000);
        assertEquals(YTPlayer.class.getName(), intro.getComponent().getClassName());
        assertEquals("vidsample002", intro.getStringExtra("video_id"));

        // with the companion app installed the page says so, and its button launches the app
        ComponentName main = App.install("com.sample.tvsetup");
        // The page is opened again so that it is built after the install.
        setup = open(App.tap(home, "TV Setup", 5000), TVSetupActivity.class);
        assertTrue(App.texts(setup).containsAll(asList("All set", "Open")));
        setup.findViewById(R.id.btn_setup_tv).performClick();
        // The Open button launches the component that App.install returned.
        assertEquals(main, App.nextIntent(1000).getComponent());
    }

    @Test
    public void lockedTvSetupAsksForARatingAndUnlocksAfterIt() {
        MainActivity home = App.home();
        Setup_TV_Model.is_Lock = true;
        TVSetupActivity setup = open(App.tap(home, "TV Setup", 5000), TVSetupActivity.class);
        assertTrue(App.texts(setup).containsAll(asList("Locked", "Rate us to unlock.", "Rate Us")));
        setup.findViewById(R.id.btn_setup_tv).performClick();
        // On a locked page the button shows a RateUsDialog instead of starting an activity.
        RateUsDialog rate = (RateUsDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate us to unlock the setup.", rate.txt_Rateus.getText().toString());
        rate.btn_Rateus.performClick();
        assertEquals(Uri.parse("market://details?id=com.tordaro.masterapp"), App.nextIntent(1000).getData());
        // unlocked after the settings' delay, and kept
        assertTrue(App.waitFor(() -> !Setup_TV_Model.is_Lock, 10000));
        assertEquals("Thanks! The setup is unlocked.", rate.txt_Rateus.getText().toString());
        // The default of true means the check passes only if false was actually written to the
        // preferences.
        assertFalse(FirebaseDataService.getInstance().share_Preferences.getBoolean("is_Lock", true));
        // A new page opened after the unlock shows the setup content instead of the lock.
        setup = open(App.tap(home, "TV Setup", 5000), TVSetupActivity.class);
        assertTrue(App.texts(setup).contains("Set up your TV"));
    }

    @Test
    public void appDownloadAlbumDownloadsTheApkInTheDownloadPopup() throws Exception {
        MainActivity home = App.home();
        Setup_TV_Model.is_Lock = false;
        // The permission is granted first because the download writes to the public Downloads
        // directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TVSetupActivity setup = open(App.tap(home, "Sample App", 5000), TVSetupActivity.class);
        assertTrue(App.texts(setup).containsAll(asList("Get the app", "Download the sample app.", "Download")));
        setup.findViewById(R.id.btn_setup_tv).performClick();
        // The latest dialog is the download progress popup, and its positive button becomes
        // visible once the file is complete.
        ProgressDialog popup = (ProgressDialog) ShadowDialog.getLatestDialog();
        Button install = popup.getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(App.waitFor(() -> install.getVisibility() == View.VISIBLE, 10000));
        assertTrue(App.texts(setup).contains("Install Now"));
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "sample_setup.apk");
        // The saved APK must match the stub file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/apk/sample.apk")), Files.readAllBytes(apk.toPath()));

        // a download that fails says so and offers nothing to install
        DownloadAsyncTaskModel gone = new DownloadAsyncTaskModel();
        // The test expects the download from this address to fail.
        gone.download_URL = App.BASE + "apk/none.apk";
        gone.fileName = "none.apk";
        new DownloadFileFromURLAsyncTask(setup, gone).execute();
        ProgressDialog failed = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The failed download closes its own popup and reports the failure in a toast.
        assertTrue(App.waitFor(() -> !failed.isShowing(), 10000));
        assertEquals("Download failed. Try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void youTubeVideoOpensThePlayerAndPlaylistOrKeywordOpenTheTabs() {
        MainActivity home = App.home();
        Intent video = App.tap(home, "YouTube Video", 5000);
        assertEquals(YTPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals("vidsample001", video.getStringExtra("video_id"));
        // App.open builds the player from the intent so that its page and key handling can be
        // checked.
        YTPlayer player = (YTPlayer) App.open(video);
        assertTrue(App.waitFor(() -> App.texts(player).containsAll(asList("vidsample001", "DEFAULT")), 1000));
        int[] adjusted = new int[3]; // the stream, direction and flags of the last volume change
        // Replaces the player's audio service with an AudioManager that records the call instead
        // of changing the volume.
        Shadow.<ShadowContextImpl>extract(player.getBaseContext()).setSystemService(Context.AUDIO_SERVICE, new AudioManager(player) {
            @Override
            public void adjustStreamVolume(int stream, int direction, int flags) {
                adjusted[0] = stream;
                adjusted[1] = direction;
                adjusted[2] = flags;
            }
        });
        // onKeyDown returns true, meaning the player handled the volume key itself.
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Volume up raises STREAM_MUSIC and shows the system volume UI.
        assertArrayEquals(new int[]{AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI}, adjusted);
        Intent playlist = App.tap(home, "YouTube Playlist", 5000);
        assertEquals(TabActivity.class.getName(), playlist.getComponent().getClassName());
        assertEquals("YouTube Playlist", playlist.getStringExtra(TabActivity.EXTRA_TITLE));
        // The playlist tap stores the playlist id in Project_Settings before the tabs open, and
        // the search tap stores its keyword in the same way.
        assertEquals("PLsample0001", Project_Settings.playlist_Id);
        Intent search = App.tap(home, "YouTube Search", 5000);
        assertEquals(TabActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("news", Project_Settings.search_keyword);
    }

    @Test
    public void affiliateAlbumShowsThePopupWhoseButtonOpensTheProduct() {
        MainActivity home = App.home();
        // The affiliate album starts no activity, so App.tap returns null after 1000 ms and a
        // popup is shown instead.
        assertNull(App.tap(home, "Affiliate Product", 1000));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof Affiliate_Popup_Dialog && popup.isShowing());
        assertTrue(App.texts(home).containsAll(asList("Featured product", "Sample Antenna", "Buy Now")));
        popup.findViewById(R.id.btn_BuyNow).performClick();
        // Buy Now opens the in-app browser with the product address in EXTRA_WEB_URL.
        assertEquals(SITE, App.nextIntent(1000).getStringExtra(Browser_managerActivity.EXTRA_WEB_URL));
    }

    @Test
    public void bannerSlidesRouteTheirAlbumsAndALiveStreamReachesThePlayer() {
        MainActivity home = App.home();
        // The app player is chosen so that a live stream is routed to StreamPlayer.
        Project_Settings.current_Player = PlayerConstant.APP_PLAYER;
        Intent stream = slide(home, "Live Stream");
        assertEquals(StreamPlayer.class.getName(), stream.getComponent().getClassName());
        assertEquals(STREAM, stream.getStringExtra(StreamPlayer.EXTRA_STREAM_URL));
        Intent group = slide(home, "Sample Group");
        assertEquals(SubAlbumViewActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("Sample Group", group.getStringExtra(SubAlbumViewActivity.EXTRA_TITLE));
        assertEquals("vidsample001", slide(home, "YouTube Video").getStringExtra("video_id"));
        assertEquals(Satellite_Info_Activity.class.getName(), slide(home, "Satellite Info").getComponent().getClassName());
    }

    @Test
    public void theBannerOfANewViewOfTheHomeScreenHasItsSlides() {
        MainActivity home = App.home();
        // Detaching and then attaching the album fragment destroys and recreates its view, so the
        // new banner must be filled with the slides again.
        home.getSupportFragmentManager().beginTransaction().detach(home.albumfragment).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(home.albumfragment).commitNow();
        assertEquals("vidsample001", slide(home, "YouTube Video").getStringExtra("video_id"));
    }

    @Test
    public void menuRatesSharesShowsMoreAppsAndOpensTheSystemDownloads() {
        MainActivity home = App.home();
        assertEquals(Uri.parse("market://details?id=com.tordaro.masterapp"), menu(home, R.id.rate_app).getData());
        Intent share = menu(home, R.id.share_app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the sample text followed, after a newline, by the app's store address.
        assertEquals("Try this sample app.\nhttps://play.google.com/store/apps/details?id=com.tordaro.masterapp",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // More apps opens the developer's store page under its name.
        assertEquals(Uri.parse("market://dev?id=Sample Developer"), menu(home, R.id.more_app).getData());
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, menu(home, R.id.cloud_downnload).getAction());
    }

    @Test
    public void menuFeedbackWritesTheMailAndDisclaimerShowsItsText() {
        MainActivity home = App.home();
        shadowOf(home).clickMenuItem(R.id.feedback);
        FeedbackDialog feedback = (FeedbackDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your feedback", feedback.txt_Feedback.getText().toString());
        feedback.btn_Feedback_Mail.performClick();
        Intent mail = App.nextIntent(1000);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto address carries cc, subject and body as query parameters, with spaces encoded
        // as %20.
        assertEquals("mailto:feedback@localhost?cc=cc@localhost&subject=Sample%20feedback&body=Tell%20us%20what%20you%20think.",
                mail.getDataString());
        shadowOf(home).clickMenuItem(R.id.disclaimer);
        DisclaimerDialog disclaimer = (DisclaimerDialog) ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        assertEquals("This sample app shows sample data only.", disclaimer.txt_Disclaimer.getText().toString());
    }

    @Test
    public void playerChoiceIsKeptInThePreferencesAndRestoredAtStart() {
        MainActivity home = App.home();
        // Choosing the web player stores it under current_Player in the shared preferences.
        shadowOf(home).clickMenuItem(R.id.web_player);
        assertEquals(PlayerConstant.WEB_PLAYER, FirebaseDataService.getInstance().share_Preferences.getInt("current_Player", 0));

        // Resets the static field so that only the preferences can bring WEB_PLAYER back when the
        // home screen starts again.
        Project_Settings.current_Player = PlayerConstant.APP_PLAYER;
        MainActivity again = App.home();
        assertEquals(PlayerConstant.WEB_PLAYER, Project_Settings.current_Player);
        Menu menu = ((Toolbar) again.findViewById(R.id.toolbar_Album)).getMenu();
        // Opens the player submenu, where the kept choice must be checked.
        menu.performIdentifierAction(R.id.player_selection, 0);
        assertTrue(menu.findItem(R.id.web_player).isChecked());

        // a kept choice the settings no longer offer starts as the app player
        Other_Player_Unlock_Model.isWebviewPlayer = false;
        App.home();
        assertEquals(PlayerConstant.APP_PLAYER, Project_Settings.current_Player);
        // Restores the setting for the tests that follow.
        Other_Player_Unlock_Model.isWebviewPlayer = true;
    }
}
