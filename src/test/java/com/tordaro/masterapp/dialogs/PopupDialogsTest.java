/*
 * Covers the app's other dialogs by opening home and driving each dialog through its buttons. The
 * helpers read the app's shared preferences, find the newest dialog or the newest showing one of a
 * kind, click by view id, and skip started intents until one for a given screen arrives. The popup
 * test checks that closing the three start-up popups stores their remind ids, so a second start
 * shows none of them. The other tests cover the ads popup's download and fallbacks, the
 * disclaimer, the exit dialog, the feedback and channel-report mails, and rate-us on the TV setup
 * screen.
 */
package com.tordaro.masterapp.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tordaro.masterapp.App;
import com.tordaro.masterapp.MainActivity;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.model.firebase.setuptv.Setup_TV_Model;
import com.tordaro.masterapp.model.popup.Ads_Popup_Model;
import com.tordaro.masterapp.player.StreamPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other dialogs: the start-up popups and their remind ids, the ads popup, the disclaimer, the
 * exit dialog, feedback and channel-report mails, and rate-us on the TV setup screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupDialogsTest {
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.tordaro.masterapp", 0);
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** The last dialog of that kind that is showing, or null. */
    private static Dialog showing(Class<? extends Dialog> kind) {
        Dialog found = null;
        // Walks every dialog shown so far and keeps the last of the kind still showing, since the
        // latest dialog may be of another kind.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (kind.isInstance(dialog) && dialog.isShowing()) found = dialog;
        return found;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Gives null when one second passes with no intent, which the second home start's checks rely
     * on.
     */
    private static Intent nextStarted(Class<?> screen) {
        Intent intent;
        do intent = App.nextIntent(1000);
        while (intent != null && (intent.getComponent() == null || !intent.getComponent().getClassName().equals(screen.getName())));
        return intent;
    }

    @Test
    public void startUpPopupsShowUntilTheirCloseButtonsKeepTheRemindIds() {
        // With dialogShown stored the disclaimer is skipped, so only the start-up popups appear.
        prefs().edit().putBoolean("dialogShown", true).commit();
        App.home();
        // Ads_Popup_Dialog is an activity, so it is built from the intent home started instead of
        // being looked up among dialogs.
        Activity adsPopup = Robolectric.buildActivity(Ads_Popup_Dialog.class, nextStarted(Ads_Popup_Dialog.class)).setup().get();
        assertTrue(App.texts(adsPopup).contains("Sample Ads App"));
        // Closing the ads popup leaves the affiliate dialog showing, and closing that one leaves
        // the app information dialog.
        adsPopup.findViewById(R.id.btn_No).performClick();
        Dialog affiliate = showing(Affiliate_Popup_Dialog.class);
        click(affiliate, R.id.btn_BuyNow);
        // Buy now opens the product page in the in-app browser, and the affiliate dialog stays
        // open for the close click that follows.
        assertEquals("http://localhost:8765/site/index.html", nextStarted(Browser_managerActivity.class).getStringExtra("web_url"));
        click(affiliate, R.id.btn_Product_No);
        Dialog info = showing(App_Information_Popup_Dialog.class);
        assertEquals("Welcome", ((TextView) info.findViewById(R.id.txt_App_Info_Title)).getText().toString());
        click(info, R.id.btn_App_Info_No);
        assertEquals("ads1", prefs().getString("ads_remind_id", ""));
        assertEquals("info1", prefs().getString("info_remind_id", ""));
        assertEquals("aff1", prefs().getString("affiliate_remind_id", ""));

        // The stored remind ids match the popups' ids, so none of the three comes back.
        App.home();
        assertNull(nextStarted(Ads_Popup_Dialog.class));
        assertNull(showing(App_Information_Popup_Dialog.class));
        assertNull(showing(Affiliate_Popup_Dialog.class));
    }

    @Test
    public void theAdsPopupDownloadsTheAppOrOpensItsStorePageOrSite() throws Exception {
        MainActivity home = App.home();
        // The permission lets the download write the APK into the public Downloads directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity popup = Robolectric.buildActivity(Ads_Popup_Dialog.class, new Intent(home, Ads_Popup_Dialog.class)).setup().get();
        popup.findViewById(R.id.btn_Open).performClick();
        ((android.app.AlertDialog) latest()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "sample_ads_app.apk");
        App.shareDownloads();
        // The message turns to "Install Now" once the file has bytes; the next positive click
        // starts the installer with a content URI for the APK.
        assertTrue(App.waitFor(() -> apk.length() > 0 && "Install Now".equals(
                ((TextView) latest().findViewById(android.R.id.message)).getText().toString()), 10000));
        ((android.app.AlertDialog) latest()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Intent installer = App.nextIntent(1000);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content://com.tordaro.masterapp.provider/external_files/Download/sample_ads_app.apk", installer.getDataString());

        // With no download URL the button opens the store page for the package id; with no package
        // id either, it opens the site in the browser.
        Ads_Popup_Model.download_url = "";
        Robolectric.buildActivity(Ads_Popup_Dialog.class, new Intent(home, Ads_Popup_Dialog.class)).setup().get().findViewById(R.id.btn_Open).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.sample.adsapp", App.nextIntent(1000).getDataString());

        Ads_Popup_Model.ads_app_package_id = "";
        Robolectric.buildActivity(Ads_Popup_Dialog.class, new Intent(home, Ads_Popup_Dialog.class)).setup().get().findViewById(R.id.btn_Open).performClick();
        assertEquals("http://localhost:8765/site/index.html", nextStarted(Browser_managerActivity.class).getStringExtra("web_url"));
    }

    @Test
    public void theDisclaimerAsksOnceAndDisagreeLeaves() {
        MainActivity first = App.home();
        // Disagree finishes home; agreeing is never stored, so the next start shows the disclaimer
        // again.
        click(showing(DisclaimerDialog.class), R.id.btn_Disagree);
        assertTrue(first.isFinishing());

        MainActivity home = App.home();
        click(showing(DisclaimerDialog.class), R.id.btn_Agree);
        assertTrue(prefs().getBoolean("dialogShown", false));
        // Opened from the menu after agreeing, the disclaimer shows only a close button.
        shadowOf(home).clickMenuItem(R.id.disclaimer);
        assertTrue(latest().findViewById(R.id.btn_Close).isShown());
        assertFalse(latest().findViewById(R.id.btn_Agree).isShown());
    }

    @Test
    public void theExitDialogRatesLikesSharesShowsMoreAppsAndExits() {
        MainActivity home = App.home();
        home.onBackPressed();
        Dialog confirm = latest();
        // Each button starts its intent while the dialog stays open, so one dialog serves all four
        // clicks; No then dismisses it.
        click(confirm, R.id.btn_RateUs);
        assertEquals("market://details?id=com.tordaro.masterapp", App.nextIntent(1000).getDataString());
        click(confirm, R.id.btn_LikeUs);
        assertEquals("http://localhost:8765/site/index.html?page=1234567890", App.nextIntent(1000).getDataString());
        click(confirm, R.id.btn_ShareApp);
        assertTrue(App.nextIntent(1000).getStringExtra(Intent.EXTRA_TEXT).startsWith("Try this sample app."));
        click(confirm, R.id.btn_MoreApps);
        assertEquals("market://dev?id=Sample Developer", App.nextIntent(1000).getDataString());
        click(confirm, R.id.btn_No);
        assertFalse(confirm.isShowing());

        home.onBackPressed();
        // Yes exits with status 0.
        assertEquals(0, App.exitStatus(() -> click(latest(), R.id.btn_Yes)));
    }

    @Test
    public void feedbackAndChannelReportWriteTheirMails() {
        MainActivity home = App.home();
        shadowOf(home).clickMenuItem(R.id.feedback);
        click(latest(), R.id.btn_Feedback_Mail);
        Intent mail = App.nextIntent(1000);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@localhost?cc=cc@localhost&subject=Sample%20feedback&body=Tell%20us%20what%20you%20think.", mail.getDataString());

        // The report mail quotes the playing stream's title, so the player is started with one.
        Intent play = new Intent(home, StreamPlayer.class).putExtra(StreamPlayer.EXTRA_STREAM_URL, App.BASE + "stream/sample.m3u8")
                .putExtra(StreamPlayer.EXTRA_STREAM_TITLE, "Live Stream");
        Robolectric.buildActivity(StreamPlayer.class, play).setup().get().findViewById(R.id.exo_report_channel_button).performClick();
        Dialog report = latest();
        assertTrue(report instanceof ReportChannelDialog);
        click(report, R.id.btn_Feedback_Mail);
        mail = App.nextIntent(1000);
        // The subject carries the package name URL-encoded, and the body holds the title in
        // encoded quotes.
        assertTrue(mail.getDataString().startsWith("mailto:feedback@localhost?cc=cc@localhost&subject=Channel%20Report%20%3A%20com.tordaro.masterapp&body="));
        assertTrue(mail.getDataString().contains("%22Live%20Stream%22%20Channel"));
        assertFalse(report.isShowing());
    }

    @Test
    public void rateUsOpensTheStoreAndUnlocksTheTvSetup() {
        MainActivity home = App.home();
        // With the lock on, the setup button asks for a rating first.
        Setup_TV_Model.is_Lock = true;
        RecyclerView grid = App.grid(home);
        // With the home data, the card at position 4 opens the TV setup screen.
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rl_thumb_holder).performClick();
        Activity setup = App.next(3000);
        setup.findViewById(R.id.btn_setup_tv).performClick();
        assertTrue(latest() instanceof RateUsDialog);
        click(latest(), R.id.btn_Rateus);
        assertEquals("market://details?id=com.tordaro.masterapp", App.nextIntent(1000).getDataString());

        // Three seconds of main-looper time let the delayed unlock run: it clears the static lock,
        // stores is_Lock as false and changes the dialog's text.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertFalse(Setup_TV_Model.is_Lock);
        assertFalse(prefs().getBoolean("is_Lock", true));
        assertEquals("Thanks! The setup is unlocked.", ((TextView) latest().findViewById(R.id.txt_Rateus)).getText().toString());
    }
}
