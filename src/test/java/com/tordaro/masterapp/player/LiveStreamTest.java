/*
 * Drives each live-stream album from the home grid under Robolectric and checks the intent it ends
 * in: StreamPlayer with its URL, original-URL and task-tag extras, a web player, or a chooser for
 * another app. Tests set static fields on Project_Settings, Live_Streams_Setting_Model and
 * Settings_Model before tapping, because the tasks and players read their settings from those
 * fields. Players are then built from the captured intent to check loading, errors, reloads,
 * reporting and casting. Some tests start the background URL tasks directly and take the resulting
 * intent with App.nextIntent.
 */
package com.tordaro.masterapp.player;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.tordaro.masterapp.App;
import com.tordaro.masterapp.MainActivity;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.async.streamasync.MyTaskDiltvURLUpdate;
import com.tordaro.masterapp.async.streamasync.MyTaskSwiftURLUpdate;
import com.tordaro.masterapp.model.PlayerConstant;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.popup.Chromecast_Settings_Model;
import com.tordaro.masterapp.model.stream.Clone_URL_Updater_Model;
import com.tordaro.masterapp.model.stream.Live_Streams_Setting_Model;
import com.tordaro.masterapp.utils.Utils;
import com.tordaro.masterapp.utils.VideoEnabledWebChromeClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live-stream albums: the token and URL-update tasks, and the three players they open. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamTest {
    /**
     * Every expected URL in this class is this path plus a query string, so each assertion is an
     * exact string comparison against it.
     */
    private static final String STREAM = App.BASE + "stream/sample.m3u8";

    /**
     * Runs before each test. Emptying swift_Data and diltv_Data clears any fetched list, so the
     * first Swift or Diltv tap in a test fetches the list again.
     */
    @Before
    public void appPlayer() {
        Project_Settings.current_Player = PlayerConstant.APP_PLAYER;
        Project_Settings.swift_Data = "";
        Project_Settings.diltv_Data = "";
    }

    /**
     * Compared with equals, an expected "" only matches an extra that was put as an empty string;
     * an extra left out reads as null and fails. The tag is the one a playback error later reloads
     * through.
     */
    private static void assertPlays(Intent intent, String url, String original, String tag) {
        assertEquals(StreamPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra(StreamPlayer.EXTRA_STREAM_URL));
        assertEquals(original, intent.getStringExtra(StreamPlayer.EXTRA_ORIGINAL_STREAM_URL));
        assertEquals(tag, intent.getStringExtra(StreamPlayer.EXTRA_ACYNC_TAG));
    }

    @Test
    public void eachStreamAlbumReachesTheAppPlayerWithTheUrlItsTaskBuilt() {
        MainActivity home = App.home();
        // With the auto token off, each album's own task fetches its token instead of copying the
        // main URL's.
        Live_Streams_Setting_Model.isAutoTokenUrlFromMainUrl = false;
        // The plain album skips any task: the URL is played unchanged, with empty original URL and
        // tag.
        assertPlays(App.tap(home, "Live Stream", 10000), STREAM, "", "");
        assertPlays(App.tap(home, "Swift Stream", 10000), STREAM + "?ch=swift201", STREAM + "?ch=swift201", "");
        // The token is appended to the album's URL for playing. The original URL stays without it,
        // so a reload can start again from it.
        assertPlays(App.tap(home, "Diltv Stream", 10000), STREAM + "?ch=diltv101&token=dhamaka", STREAM + "?ch=diltv101", "DiltvTask");
        // again, now from the list the first tap fetched and kept
        assertPlays(App.tap(home, "Diltv Stream", 10000), STREAM + "?ch=diltv101&token=dhamaka", STREAM + "?ch=diltv101", "DiltvTask");
        assertPlays(App.tap(home, "Dhamaka Stream", 10000), STREAM + "?ch=dhamaka&token=dhamaka", STREAM + "?ch=dhamaka", "DiltvTask");
        // Expected while loginUrlNew still holds its value; the case at 73 clears it and gets a
        // different token and tag.
        assertPlays(App.tap(home, "Ebound Stream", 10000), STREAM + "?ch=ebound&token=ebound2", STREAM + "?ch=ebound", "MySecondTask");
        assertPlays(App.tap(home, "Hello Stream", 10000), STREAM + "?ch=hello&token=hello", STREAM + "?ch=hello", "HelloTask");
        assertPlays(App.tap(home, "LiveTv Stream", 10000), STREAM + "?ch=livetv&token=livetv", STREAM + "?ch=livetv", "LiveTvTask");
        assertPlays(App.tap(home, "NexgTv Stream", 10000), STREAM + "?ch=nexgtv&token=nexgtv", STREAM + "?ch=nexgtv", "NexgTvTask");
        // Without the new login URL the ebound token goes through MyTaskUrl: "token-prefix:&tokken=ebound"
        // loses its first 13 characters and the 11th from the end.
        Live_Streams_Setting_Model.loginUrlNew = "";
        assertPlays(App.tap(home, "Ebound Stream", 10000), STREAM + "?ch=ebound&token=ebound", STREAM + "?ch=ebound", "MyTaskUrl");
        // With the auto token every non-dhamaka stream takes the main URL's token.
        Live_Streams_Setting_Model.isAutoTokenUrlFromMainUrl = true;
        // With the auto token the original URL already carries the token, so both extras are the
        // same string and the tag is empty.
        String swift = STREAM + "?ch=swift201&token=main";
        assertPlays(App.tap(home, "Swift Stream", 10000), swift, swift, "");
        assertPlays(App.tap(home, "Hello Stream", 10000), STREAM + "?ch=hello&token=main", STREAM + "?ch=hello&token=main", "");
    }

    @Test
    public void streamPlayerPlaysTheUrlItIsGivenAndShowsTheTrialBarsWhenAsked() {
        // A different URL is left in the static field so the test proves the player plays the
        // intent's EXTRA_STREAM_URL, not this leftover.
        StreamPlayer.updated_Stream_Url = App.BASE + "stream/gone.m3u8";    // left by an earlier stream
        Settings_Model.is_Trial_Version = true;
        Settings_Model.trial_Version_Text = "Trial version";
        // as TVSetupActivity starts it, not through Utils.play_Stream
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamPlayer.class)
                .putExtra(StreamPlayer.EXTRA_STREAM_URL, STREAM).putExtra(StreamPlayer.EXTRA_STREAM_TITLE, "Setup video");
        // setup() runs create, start and resume, so playback begins before the wait below.
        StreamPlayer player = Robolectric.buildActivity(StreamPlayer.class, intent).setup().get();
        // The hidden progress bar marks the end of loading; the wait gives up after 5000 ms.
        assertTrue(App.waitFor(() -> !App.shown(player, R.id.exo_progressBar_id), 5000));
        assertTrue(!App.shown(player, R.id.exo_txt_Error) && !App.shown(player, R.id.exo_reload));
        player.onVideoSizeChanged(1280, 720, 0, 1f);    // as the renderer reports the first frame
        // The trial bars are only decided when a video size is reported.
        assertTrue(App.shown(player, R.id.txt_Top) && App.shown(player, R.id.txt_Bottom));
        assertTrue(App.texts(player).contains("Trial version"));
        Settings_Model.is_Trial_Version = false;
        // The flag is read again on each size report, so clearing it and reporting once more hides
        // the bars.
        player.onVideoSizeChanged(1280, 720, 0, 1f);
        assertTrue(!App.shown(player, R.id.txt_Top) && !App.shown(player, R.id.txt_Bottom));
    }

    @Test
    public void aPlaybackErrorReloadsThroughTheTaskItsTagNames() {
        // The reload's token is fetched from this file, whose reply is "hello".
        Live_Streams_Setting_Model.HelloLogin = App.BASE + "stream/token/hello.txt";
        String hello = STREAM + "?ch=hello";
        // Plays a URL that fails, while passing the Hello original URL and HelloTask tag that the
        // error's reload needs.
        Utils.play_Stream(RuntimeEnvironment.getApplication(), App.BASE + "stream/expired.m3u8", "Hello Stream", hello, "HelloTask");
        // Takes the intent play_Stream started, within 1000 ms, and builds the player from it.
        ActivityController<StreamPlayer> controller = Robolectric.buildActivity(StreamPlayer.class, App.nextIntent(1000)).setup();
        StreamPlayer player = controller.get();
        assertTrue(App.waitFor(() -> App.shown(player, R.id.exo_txt_Error), 5000));
        assertTrue(App.texts(player).contains("Video can't be played.\nTry after some time."));
        // Reload reruns the tagged task on the original URL: STREAM?ch=hello plus "&token=hello"
        // from the file.
        player.findViewById(R.id.exo_reload).performClick();
        Intent reload = App.nextIntent(10000);
        assertPlays(reload, hello + "&token=hello", hello, "HelloTask");
        // SINGLE_TOP hands the new intent to the running player, which resumes on the new URL
        assertTrue((reload.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        // Mirrors how the system delivers a SINGLE_TOP intent to a running activity: pause, new
        // intent, resume.
        controller.pause().newIntent(reload).resume();
        assertTrue(App.waitFor(() -> !App.shown(player, R.id.exo_progressBar_id), 5000));
        assertTrue(!App.shown(player, R.id.exo_txt_Error));
    }

    @Test
    public void streamPlayerReportsTheChannelByMailAndCastsTheStream() {
        MainActivity home = App.home();
        // Both the granted flag and the installed cast package are needed before the cast button
        // is shown, as checked at 138.
        Project_Settings.is_Chromecast_Support_Granted = true;
        App.install(Chromecast_Settings_Model.cast_package_name);
        Intent intent = App.tap(home, "Live Stream", 10000);
        StreamPlayer player = Robolectric.buildActivity(StreamPlayer.class, intent).setup().get();
        assertTrue(App.waitFor(() -> !App.shown(player, R.id.exo_progressBar_id), 5000));

        player.findViewById(R.id.exo_report_channel_button).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // The report dialog's text names the channel by the album title.
        assertTrue(App.texts(player).contains("Write us about \"Live Stream\" Channel.\nBy pressing below button."));
        report.findViewById(R.id.btn_Feedback_Mail).performClick();
        Intent mail = App.nextIntent(1000);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail goes to the feedback address with a cc, and its subject starts with the quoted
        // channel name.
        assertTrue(mail.getDataString().startsWith("mailto:feedback@localhost?cc=cc@localhost&subject="));
        assertTrue(mail.getDataString().endsWith(Uri.encode("\"Live Stream\" Channel: ")));
        // Sending the mail also dismisses the report dialog.
        assertTrue(!report.isShowing());

        assertTrue(App.shown(player, R.id.exo_ChromeCast_button));
        player.findViewById(R.id.exo_ChromeCast_button).performClick();
        Intent cast = App.nextIntent(1000);
        assertEquals(Intent.ACTION_VIEW, cast.getAction());
        // The cast intent carries the played URL, addressed to the cast package, with its header
        // and referer extras as name/value string arrays.
        assertEquals(Uri.parse(STREAM), cast.getData());
        assertEquals("video/*", cast.getType());
        assertEquals("com.sample.cast", cast.getPackage());
        assertEquals("Live Stream", cast.getStringExtra("title"));
        assertTrue(cast.getBooleanExtra("secure_uri", false));
        assertArrayEquals(new String[]{"User-Agent", "SampleCast/1.0"}, cast.getStringArrayExtra("headers"));
        assertArrayEquals(new String[]{"Referer", "http://localhost:8765/"}, cast.getStringArrayExtra("referer"));
    }

    @Test
    public void theWebPlayerChosenInTheMenuLoadsTheStreamPage() {
        MainActivity home = App.home();
        // The menu choice changes current_Player, so only later taps use the web player.
        shadowOf(home).clickMenuItem(R.id.web_player);
        Intent intent = App.tap(home, "Live Stream", 10000);
        assertEquals(WebviewStreamPlayer.class.getName(), intent.getComponent().getClassName());
        WebviewStreamPlayer player = Robolectric.buildActivity(WebviewStreamPlayer.class, intent).setup().get();
        WebView page = (WebView) player.findViewById(R.id.webView);
        // The page loaded first is the stream URL itself.
        assertEquals(STREAM, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getWebChromeClient() instanceof VideoEnabledWebChromeClient);
        // A link the page follows is loaded once, by the player; the WebView does not load it again.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, App.BASE + "site/index.html"));
        assertEquals(App.BASE + "site/index.html", shadowOf(page).getLastLoadedUrl());
        // The album title is shown on the web player.
        assertTrue(App.texts(player).contains("Live Stream"));
    }

    @Test
    public void theOtherPlayerChosenInTheMenuOpensTheStreamInAnotherApp() {
        MainActivity home = App.home();
        shadowOf(home).clickMenuItem(R.id.other_player);
        Intent chooser = App.tap(home, "Live Stream", 10000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(STREAM), view.getData());
        assertEquals("video/*", view.getType());
        // and back to the app player
        shadowOf(home).clickMenuItem(R.id.app_player);
        assertPlays(App.tap(home, "Live Stream", 10000), STREAM, "", "");
    }

    @Test
    public void failedTokenOrListFetchesPlayTheUrlTheyHad() {
        MainActivity home = App.home();
        Live_Streams_Setting_Model.isAutoTokenUrlFromMainUrl = false;
        // The token file cannot be fetched, so the URL is played without a token, but the original
        // URL and tag are kept for a later reload.
        Live_Streams_Setting_Model.HelloLogin = App.BASE + "stream/token/none.txt";
        assertPlays(App.tap(home, "Hello Stream", 10000), STREAM + "?ch=hello", STREAM + "?ch=hello", "HelloTask");
        // a token reply too short for MyTaskUrl to cut
        Live_Streams_Setting_Model.loginUrlNew = "";
        // MyTaskUrl cuts 13 characters from the front, and this reply, "hello", has only 5, so the
        // URL goes out without a token.
        Live_Streams_Setting_Model.loginUrl = App.BASE + "stream/token/hello.txt";
        assertPlays(App.tap(home, "Ebound Stream", 10000), STREAM + "?ch=ebound", STREAM + "?ch=ebound", "MyTaskUrl");
        // a swift id missing from the list, or a list that can't be fetched, keeps the album's URL
        new MyTaskSwiftURLUpdate(home, 999, STREAM + "?ch=old", "Swift", null).execute(Clone_URL_Updater_Model.swift_URL);
        assertPlays(App.nextIntent(10000), STREAM + "?ch=old", STREAM + "?ch=old", "");
        // Clears the list kept from the fetch above so the next task fetches again, this time from
        // an address that fails.
        Project_Settings.swift_Data = "";
        new MyTaskSwiftURLUpdate(home, 201, STREAM + "?ch=old", "Swift", null).execute(App.BASE + "stream/none.json");
        assertPlays(App.nextIntent(10000), STREAM + "?ch=old", STREAM + "?ch=old", "");
        // a diltv id missing from the list keeps the album's URL, which is still encoded
        new MyTaskDiltvURLUpdate(home, 999, STREAM + "?ch=old", "Diltv", null).execute(Clone_URL_Updater_Model.diltv_URL);
        assertPlays(App.nextIntent(10000), STREAM + "?ch=old&token=dhamaka", STREAM + "?ch=old", "DiltvTask");
    }
}
