/*
 * Drives the app's start-up through the shared App helpers against the local server's sample data.
 * Each test launches Splash or the home screen. It then changes static settings in
 * Project_Settings and the model classes, or the stored preferences, reloads through
 * FirebaseDataService or a fresh activity, and waits on the main looper for the outcome. Tests
 * that change static fields set them back at their end, and the @After method restores the two
 * purchase flags.
 */
package com.tordaro.masterapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tordaro.masterapp.dialogs.Affiliate_Popup_Dialog;
import com.tordaro.masterapp.dialogs.App_Information_Popup_Dialog;
import com.tordaro.masterapp.dialogs.DisclaimerDialog;
import com.tordaro.masterapp.internetcheck.NoInternetConnection;
import com.tordaro.masterapp.intropage.IntroActivity;
import com.tordaro.masterapp.intropage.PrefManager;
import com.tordaro.masterapp.model.Album;
import com.tordaro.masterapp.model.Inapp_Purchase_Settings;
import com.tordaro.masterapp.model.JSON_Data;
import com.tordaro.masterapp.model.Notice_Model;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.intropage.IntroPageModel;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.model.ads.Applovin_Ads_Model;
import com.tordaro.masterapp.model.ads.Startapp_Ads_Model;
import com.tordaro.masterapp.model.popup.Affiliate_Popup_Model;
import com.tordaro.masterapp.model.popup.App_Information_Popup_Model;
import com.tordaro.masterapp.model.popup.Disclaimer_Setting_Model;
import com.tordaro.masterapp.model.popup.Update_App_Model;
import com.tordaro.masterapp.model.stream.Clone_URL_Updater_Model;
import com.tordaro.masterapp.utils.FirebaseDataService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up: Splash loads the remote settings in order and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Reads the shared album list anew on every call, so a waitFor condition built on it sees a
     * list that a later load replaces.
     */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (Album album : Project_Settings.album_List) names.add(album.getName());
        return names;
    }

    /** The last dialog of this class that was shown. */
    private static <T extends Dialog> T shown(Class<T> cls) {
        // The loop keeps overwriting found, so the last shown dialog of exactly this class wins;
        // subclasses don't match, and null means none was shown.
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.getClass() == cls) found = cls.cast(dialog);
        return found;
    }

    @After
    public void unpaid() {
        // Puts back the unpaid values, ads shown and other players locked, that the purchase tests
        // change, since these static flags outlive a single test.
        Project_Settings.isAdsShown = true;
        Project_Settings.is_Other_Player_Lock = true;
    }

    @Test
    public void splashLoadsEverySectionAndOpensTheHomeScreen() {
        MainActivity home = App.home();
        // The test expects 19 top-level albums from the sample data; the notice text and the
        // banner slider show that the other sections reached the screen.
        assertEquals(19, App.grid(home).getAdapter().getItemCount());
        assertTrue(App.texts(home).contains(Notice_Model.notice_message));
        assertNotNull(home.findViewById(R.id.slider));
        // One value from each kind of section: the database, its ad sub-nodes, the first call and the feed.
        assertEquals("google_ads", Admob_Settings.default_Ads);
        assertTrue(Startapp_Ads_Model.visibility_Percentage > 0 && Applovin_Ads_Model.visibility_Percentage > 0);
        assertEquals("This sample app shows sample data only.", Disclaimer_Setting_Model.initial_disclaimer_message);
        assertTrue(Clone_URL_Updater_Model.swift_URL.endsWith("stream/swift.json"));
        assertEquals("masterapp_feed", JSON_Data.identifier);
        // Nothing is bought: the other players stay locked and casting is not granted.
        assertTrue(Project_Settings.is_Other_Player_Lock && !Project_Settings.is_Chromecast_Support_Granted);
    }

    @Test
    public void trialPicksTrialUrlThenJsonUrlAndDummyPicksDummyUrl() {
        MainActivity home = App.home();
        assertTrue(names().contains("Sample Group"));
        FirebaseDataService data = FirebaseDataService.getInstance();
        // Moves the stored trial start back four days (4 × 24 × 3600 × 1000 = 345,600,000 ms),
        // which the test expects to end the trial so the load reads the trial URL's list.
        data.share_Preferences.edit().putLong("StartDate", System.currentTimeMillis() - 4L * 24 * 3600 * 1000).apply();
        // The list is emptied first so the wait below passes only on albums that the new load
        // added.
        Project_Settings.album_List = new ArrayList<>();
        data.loadDataFromJsonUrl();
        assertTrue(App.waitFor(() -> names().contains("Full Channel List"), 10000));
        assertTrue(Project_Settings.is_Trial_Period_finish);

        // With the dummy flag set, the same load is expected to read the dummy URL's list instead;
        // the flag is static, so it is cleared at the end.
        JSON_Data.isDummy = true;
        JSON_Data.dummy_version = "";
        Project_Settings.album_List = new ArrayList<>();
        data.loadDataFromJsonUrl();
        assertTrue(App.waitFor(() -> names().contains("Sample Website"), 10000));
        JSON_Data.isDummy = false;
    }

    @Test
    public void aWronglyTypedChannelListKeyKeepsTheAlbumsReadBeforeIt() throws Exception {
        App.home();
        FirebaseDataService data = FirebaseDataService.getInstance();
        // The feed's Channel_List holds one album object and then an id key whose value is a plain
        // string, which cannot be read as an album.
        data.share_Preferences.edit().putString("trial_url", App.serve("{\"masterapp_feed\": {\"Channel_List\": {"
                + "\"a01\": {\"id\": 1, \"name\": \"Kept Website\", \"website_url\": \"" + App.BASE + "site/index.html\"}, \"id\": \"first\"}}}")).apply();
        data.loadDataFromJsonUrl();
        // Using equals rather than contains checks that the new list replaced the old one and
        // holds only the album read before the bad key.
        assertTrue(App.waitFor(() -> names().equals(List.of("Kept Website")), 10000));
    }

    @Test
    public void aDatabaseSettingLeftOutStillGoesOnToTheFirstCall() throws Exception {
        App.home();
        // Copies the sample database, removes Settings.facebook_page_id and points the database
        // property at the copy, so exactly one setting is missing.
        JsonObject database = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/data/database.json")), StandardCharsets.UTF_8), JsonObject.class);
        database.getAsJsonObject("masterapp").getAsJsonObject("Settings").remove("facebook_page_id");
        File file = File.createTempFile("database", ".json");
        Files.write(file.toPath(), database.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.url", file.toURI().toString());
        try {
            // Clearing the identifier means the wait succeeds only once this load has reached the
            // first call and set the identifier again.
            JSON_Data.identifier = "";
            FirebaseDataService.getInstance().loadDataFromFirebase();
            assertTrue(App.waitFor(() -> "masterapp_feed".equals(JSON_Data.identifier), 10000));
        } finally {
            // Restores the URL from App's static set-up, because later loads in other tests read
            // this property.
            System.setProperty("firebase.database.url", App.BASE + "database.json");
        }
    }

    @Test
    public void firstLaunchShowsTheIntroOnceThenGoesHome() {
        App.launch();
        // On a first launch Splash still opens the home screen, which then starts the intro.
        assertTrue(App.next(20000) instanceof MainActivity);
        Activity intro = App.next(5000);
        assertTrue(intro instanceof IntroActivity);
        TextView next = intro.findViewById(R.id.btn_next);
        // One tap on next reaches the last slide, where the button's label becomes the start text;
        // the second tap leaves the intro for the home screen.
        next.performClick();
        assertEquals(intro.getString(R.string.start), next.getText().toString());
        next.performClick();
        assertTrue(App.next(5000) instanceof MainActivity);
        assertFalse(new PrefManager(intro).isFirstTimeLaunch());

        // A second launch reaches home with no intent after it, so the stored first-launch flag
        // keeps the intro from coming back.
        App.launch();
        assertTrue(App.next(20000) instanceof MainActivity);
        assertTrue(App.nextIntent(3000) == null);
    }

    @Test
    public void introPageShowsItsTextsAgainAfterARotation() {
        App.launch();
        App.next(20000);
        // The intro is built by hand from its intent so that its controller can recreate it as a
        // rotation does; the short wait runs the main looper so the page is drawn again.
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class, App.nextIntent(5000)).setup();
        intro.recreate();
        App.waitFor(() -> false, 300);
        IntroPageModel first = Project_Settings.introPageModelList.get(0);
        assertTrue(App.texts(intro.get()).containsAll(asList(first.getTitle(), first.getDesc())));
    }

    @Test
    public void offlineShowsTheDialogAndGoesOnOnceTheNetworkIsBack() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline, so Splash shows the no-connection dialog instead
        // of loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        App.launch();
        Dialog offline = shown(NoInternetConnection.class);
        assertTrue(offline.isShowing());
        offline.findViewById(R.id.btn_Retry).performClick();
        // Tapping Retry while still offline leaves the dialog up.
        assertTrue(App.waitFor(offline::isShowing, 2000));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // Start-up goes on to the home screen only after the network is restored and the
        // connectivity broadcast is sent.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(App.next(20000) instanceof MainActivity);
    }

    @Test
    public void updatePromptOffersUpdateGoAndCancel() throws Exception {
        App.home();
        Update_App_Model.update_required = true;
        Update_App_Model.update_store_app_id = "com.sample.newer";
        Update_App_Model.force = false;
        // A fresh home screen is built so that it reads the update settings just set, and the
        // prompt is expected on it.
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog prompt = shown(AlertDialog.class);
        assertTrue(prompt.isShowing());

        // The negative button is expected to open the newer app's page, either as a data URI or
        // through a web_url extra.
        prompt.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        Intent go = App.nextIntent(2000);
        assertTrue(go.getDataString() != null || go.getStringExtra("web_url") != null);

        // The storage permission is granted first so the positive button goes straight to the
        // download; the progress dialog's positive button appears once the download ends.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        prompt.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ProgressDialog download = shown(ProgressDialog.class);
        assertTrue(App.waitFor(() -> download.getButton(Dialog.BUTTON_POSITIVE).getVisibility() == View.VISIBLE, 10000));
        // shareDownloads must run before the install tap so the FileProvider can share the file
        // from the Downloads folder; the install intent then carries the APK mime type.
        App.shareDownloads();
        download.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("application/vnd.android.package-archive", App.nextIntent(2000).getType());

        // The neutral button only dismisses the prompt; update_required is then cleared so later
        // home screens don't show the prompt.
        prompt.getButton(Dialog.BUTTON_NEUTRAL).performClick();
        assertFalse(prompt.isShowing());
        Update_App_Model.update_required = false;
    }

    @Test
    public void relayedPurchasesSetTheFlagsAndAreKept() {
        App.home();
        // Splash receives the purchase list as an extra: Purchase_1 marks the remove-ads sku as
        // bought and Purchase_2 leaves the other-player sku unbought.
        Intent relay = new Intent(RuntimeEnvironment.getApplication(), Splash.class)
                .putExtra("parsing_Type", "tv_guide").putExtra("parsing_ID", "com.sample.purchase")
                .putExtra("purchase_List", "{\"Purchase_List\":{\"Purchase_1\":{\"inapp_sku\":\""
                        + com.tordaro.masterapp.model.popup.Remove_Ads_Setting_Model.inapp_remove_ads_sku
                        + "\",\"is_Purchased\":true},\"Purchase_2\":{\"inapp_sku\":\""
                        + com.tordaro.masterapp.model.popup.Other_Player_Unlock_Model.inapp_other_player_sku
                        + "\",\"is_Purchased\":false}}}");
        Splash splash = Robolectric.buildActivity(Splash.class, relay).setup().get();
        // The relayed list sets each flag by its sku and the flags are kept for the next start.
        assertFalse(Project_Settings.isAdsShown);
        assertTrue(Project_Settings.is_Other_Player_Lock);
        // The stored isAdsShown preference is false as well, which is how the flag is kept for the
        // next start.
        assertFalse(splash.getSharedPreferences(splash.getPackageName(), 0).getBoolean("isAdsShown", true));
        assertTrue(App.next(20000) instanceof MainActivity);
    }

    @Test
    public void ownPurchasePackageRunsTheBillingCheckUnpaidThenGoesHome() {
        App.home();
        // With the purchase package set to this app's own package, Splash runs its own billing
        // check; nothing is bought, so the sku reads unpaid and ads stay shown.
        Inapp_Purchase_Settings.purcahse_package_id = RuntimeEnvironment.getApplication().getPackageName();
        Intent back = new Intent(RuntimeEnvironment.getApplication(), Splash.class)
                .putExtra("parsing_Type", "masterapp").putExtra("parsing_ID", "com.sample.purchase")
                .putExtra("inapp_sku", "remove_ads").putExtra("purchase_List", "{}");
        Robolectric.buildActivity(Splash.class, back).setup();
        assertTrue(App.next(10000) instanceof MainActivity);
        assertFalse(Project_Settings.billingProcessor.isPurchased("remove_ads"));
        assertTrue(Project_Settings.isAdsShown);
        // With no billing service to bind, it goes home unpaid too.
        shadowOf(RuntimeEnvironment.getApplication()).setThrowInBindService(new SecurityException("no store"));
        Robolectric.buildActivity(Splash.class, back).setup();
        assertTrue(App.next(10000) instanceof MainActivity);
        assertTrue(Project_Settings.isAdsShown && Project_Settings.is_Other_Player_Lock);
        // The purchase settings are put back so later tests see the sample purchase package and no
        // sku or list left over from this test.
        Inapp_Purchase_Settings.purcahse_package_id = "com.sample.purchase";
        Project_Settings.inapp_sku = "";
        Project_Settings.purchase_List = "";
    }

    @Test
    public void popupsWithUnsetTextsLeaveTheHomeScreenUp() {
        App.home();
        // Agrees to the disclaimer shown on the first home screen before the popup settings
        // change.
        shown(DisclaimerDialog.class).findViewById(R.id.btn_Agree).performClick();
        // The affiliate remind id and product URL become null, and the info title empty with a
        // null description; a fresh home screen is still expected to show the info popup but no
        // affiliate popup.
        Affiliate_Popup_Model.affiliate_remind_id = Affiliate_Popup_Model.affiliate_product_url = null;
        App_Information_Popup_Model.info_title = "";
        App_Information_Popup_Model.info_initial_description = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(shown(App_Information_Popup_Dialog.class).isShowing());
        assertNull(shown(Affiliate_Popup_Dialog.class));
    }

    @Test
    public void searchFiltersTheGrid() {
        MainActivity home = App.home();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar_Album)).getMenu();
        // The search action is expanded before its SearchView is used; submitting YouTube is
        // expected to leave three albums in the grid.
        menu.performIdentifierAction(R.id.action_search, 0);
        MenuItem search = menu.findItem(R.id.action_search);
        ((SearchView) search.getActionView()).setQuery("YouTube", true);
        assertTrue(App.waitFor(() -> App.grid(home).getAdapter().getItemCount() == 3, 5000));
    }
}
