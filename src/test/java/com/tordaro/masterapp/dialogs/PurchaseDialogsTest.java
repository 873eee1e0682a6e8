/*
 * Robolectric tests that open each purchase-related item of the home menu and check the dialog
 * text and the static Project_Settings flags that each path changes. Every test starts from
 * App.home(), opens a dialog with a menu click, presses its buttons, and reads either the next
 * started intent or the shared settings. The settings are static and shared by all tests, so the
 * @After method puts the unpaid state back after each test. Answers from the purchase app are
 * simulated by starting Splash with the extras it reads, through relay.
 */
package com.tordaro.masterapp.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.tordaro.masterapp.App;
import com.tordaro.masterapp.MainActivity;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.Splash;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.model.Inapp_Purchase_Settings;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.popup.Chromecast_Settings_Model;
import com.tordaro.masterapp.model.popup.Other_Player_Unlock_Model;
import com.tordaro.masterapp.model.popup.Remove_Ads_Setting_Model;
import com.tordaro.masterapp.receiver.AddRemoveAppReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The purchase dialogs from the home menu: remove ads (billing, the purchase app, rate or share),
 * purchase restore, the other players, the cast option and donations; billing answers unpaid, and
 * the purchase app's answer comes back through Splash.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseDialogsTest {
    /**
     * Package of the separate purchase app. Tests that install it with App.install expect the
     * Payment button to hand the purchase to this package, and relay names it as the sender of the
     * answer.
     */
    private static final String PURCHASE_APP = "com.sample.purchase";

    /**
     * Runs after every test because these fields are static and would otherwise carry a purchase
     * into the next test. It restores ads shown, the other players locked and sold in-app, and
     * casting not granted, and it empties the sku and the purchase list.
     */
    @After
    public void unpaid() {
        Project_Settings.isAdsShown = true;
        Project_Settings.is_Other_Player_Lock = true;
        Project_Settings.is_Chromecast_Support_Granted = false;
        Other_Player_Unlock_Model.is_Inapp_Purchase = true;
        // The chained assignment gives both fields the same empty string.
        Project_Settings.inapp_sku = Project_Settings.purchase_List = "";
    }

    /**
     * Clicks the home menu item and returns the activity that the click starts, waiting up to 3000
     * ms. The dialogs are activities here, so callers can run findViewById on the result.
     */
    private static Activity open(MainActivity home, int menuItem) {
        shadowOf(home).clickMenuItem(menuItem);
        return App.next(3000);
    }

    /**
     * Throws ClassCastException if the id is not a TextView. Throws NullPointerException if the
     * screen has no view with that id.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The purchase app's answer: it starts this app's Splash with what was bought. */
    private static Splash relay(Intent bought) {
        // The caller's extras (inapp_sku, isPurchased or purchase_List) stay in the intent.
        // setClass only adds Splash as the target, and the two parsing extras are added next to
        // them.
        bought.setClass(RuntimeEnvironment.getApplication(), Splash.class).putExtra("parsing_Type", "tvguide").putExtra("parsing_ID", PURCHASE_APP);
        // setup() runs create, start and resume, so Splash has handled the extras before this
        // returns.
        return Robolectric.buildActivity(Splash.class, bought).setup().get();
    }

    /**
     * Neither Share nor Rate turns the ads off at once. They go off only after the main looper has
     * run for the activation delay, and then the dialog hides all three buttons.
     */
    @Test
    public void rateOrShareRemovesTheAdsForNow() {
        MainActivity home = App.home();
        Activity dialog = open(home, R.id.remove_ads);
        assertEquals("Share or rate the app to remove ads.", text(dialog, R.id.txt_Ads));

        dialog.findViewById(R.id.btn_Ads_Share).performClick();
        assertEquals(Intent.ACTION_SEND, App.nextIntent(1000).getAction());
        dialog.findViewById(R.id.btn_Ads_Rate).performClick();
        assertEquals("market://details?id=com.tordaro.masterapp", App.nextIntent(1000).getDataString());
        assertTrue(Project_Settings.isAdsShown);

        // Advances the paused main looper by exactly
        // Remove_Ads_Setting_Model.delay_Activation_Milisecond, which runs the posted task that
        // turns the ads off.
        ShadowLooper.idleMainLooper(Remove_Ads_Setting_Model.delay_Activation_Milisecond, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(Project_Settings.isAdsShown);
        assertEquals("Ads are off for now.", text(dialog, R.id.txt_Ads));
        assertFalse(App.shown(dialog, R.id.btn_Ads_Rate) || App.shown(dialog, R.id.btn_Ads_Share) || App.shown(dialog, R.id.btn_Payment));
    }

    /**
     * Setting purcahse_package_id to this app's own package sends Payment to in-app billing. The
     * test billing never reports a purchase, so the ads stay on until onProductPurchased is called
     * directly.
     */
    @Test
    public void billingLeavesTheAdsOnUntilTheStoreReportsThePurchase() {
        MainActivity home = App.home();
        Inapp_Purchase_Settings.purcahse_package_id = home.getPackageName();
        RemoveAdsDialog dialog = (RemoveAdsDialog) open(home, R.id.remove_ads);
        dialog.findViewById(R.id.btn_Payment).performClick();
        // The condition is never true, so this just lets 500 ms pass and gives any asynchronous
        // billing answer time to arrive.
        App.waitFor(() -> false, 500);
        assertTrue(Project_Settings.isAdsShown);
        assertFalse(Project_Settings.billingProcessor.isPurchased(Remove_Ads_Setting_Model.inapp_remove_ads_sku));

        // Calls the billing callback directly with the remove-ads sku and no purchase details.
        dialog.onProductPurchased(Remove_Ads_Setting_Model.inapp_remove_ads_sku, null);
        assertFalse(Project_Settings.isAdsShown);
        assertEquals("Ads are removed.", text(dialog, R.id.txt_Ads));
    }

    @Test
    public void thePurchaseAppGetsTheSkuAndItsAnswerRemovesTheAds() {
        MainActivity home = App.home();
        App.install(PURCHASE_APP);
        open(home, R.id.remove_ads).findViewById(R.id.btn_Payment).performClick();
        // With the purchase app installed, Payment starts an intent aimed at that app's package
        // instead of billing.
        Intent handOff = App.nextIntent(1000);
        assertEquals(PURCHASE_APP, handOff.getComponent().getPackageName());

        // The extras are those Splash reads when it is started by an app that hands a purchase over.
        Robolectric.buildActivity(Splash.class, new Intent(home, Splash.class).putExtras(handOff)).create();
        // Splash copied the sku, the public key and this app's package id from the hand-off extras
        // into Project_Settings.
        assertEquals("sample_remove_ads", Project_Settings.inapp_sku);
        assertEquals("sample-key", Project_Settings.inapp_base64EncodedPublicKey);
        assertEquals("com.tordaro.masterapp", Project_Settings.parsing_ID);

        // Only the sku and isPurchased=true come back, and relay adds the extras that name the
        // sender.
        relay(new Intent().putExtra("inapp_sku", handOff.getStringExtra("inapp_sku")).putExtra("isPurchased", true));
        assertFalse(Project_Settings.isAdsShown);
        // After the answer, Splash starts MainActivity again, and the test allows up to 20000 ms
        // for it.
        MainActivity again = (MainActivity) App.next(20000);
        App.waitFor(() -> false, 500);
        assertFalse(App.texts(again).contains("Ad"));
    }

    /**
     * First, with billing, the restore succeeds: the ads stay on because nothing was bought, and
     * the players unlock because they are not sold. Then, with the purchase app, the list it was
     * handed comes back with one entry flipped.
     */
    @Test
    public void restoreAsksBillingOrRelaysThePurchaseList() {
        MainActivity home = App.home();
        Inapp_Purchase_Settings.purcahse_package_id = home.getPackageName();
        Other_Player_Unlock_Model.is_Inapp_Purchase = false; // the other players are not sold
        Activity dialog = open(home, R.id.purchase_restore);
        dialog.findViewById(R.id.btn_Payment).performClick();
        // A hidden Payment button marks the restore as finished.
        App.waitFor(() -> !App.shown(dialog, R.id.btn_Payment), 3000);
        assertEquals("Purchase Restored Successfully...!", text(dialog, R.id.txt_purchase_restore_Message));
        assertTrue(Project_Settings.isAdsShown);
        assertFalse(Project_Settings.is_Other_Player_Lock);

        Inapp_Purchase_Settings.purcahse_package_id = PURCHASE_APP;
        App.install(PURCHASE_APP);
        open(home, R.id.purchase_restore).findViewById(R.id.btn_Payment).performClick();
        String list = App.nextIntent(1000).getStringExtra("purchase_List");
        // Locks the players again so that only the relayed list decides their state.
        Project_Settings.is_Other_Player_Lock = true;
        // replaceFirst flips only the first false in the list. Afterwards only the ads are off
        // while the players and casting stay locked, so that first entry is the ads entry.
        relay(new Intent().putExtra("purchase_List", list.replaceFirst("false", "true")));
        assertFalse(Project_Settings.isAdsShown);
        assertTrue(Project_Settings.is_Other_Player_Lock);
        assertFalse(Project_Settings.is_Chromecast_Support_Granted);
    }

    @Test
    public void theOtherPlayersUnlockWhenTheirPurchaseIsReported() {
        MainActivity home = App.home();
        Inapp_Purchase_Settings.purcahse_package_id = home.getPackageName();
        OtherPlayersDialog dialog = (OtherPlayersDialog) open(home, R.id.unlock_other_player);
        assertEquals("Unlock the other players.", text(dialog, R.id.txt_other_player_Message));
        dialog.findViewById(R.id.btn_Payment).performClick();
        // Clicking Payment alone unlocks nothing; only the purchase callback below does.
        assertTrue(Project_Settings.is_Other_Player_Lock);

        dialog.onProductPurchased(Other_Player_Unlock_Model.inapp_other_player_sku, null);
        assertFalse(Project_Settings.is_Other_Player_Lock);
        assertEquals("Other players are unlocked.", text(dialog, R.id.txt_other_player_Message));
    }

    @Test
    public void theCastOptionIsBoughtInThePurchaseAppThenTheCastAppIsSetUp() {
        MainActivity home = App.home();
        App.install(PURCHASE_APP);
        Activity dialog = open(home, R.id.chromecast_app);
        assertEquals("Unlock casting to your TV.", text(dialog, R.id.txt_Cast_Message));
        // Before casting is granted, the dialog offers only Payment and hides Install.
        assertFalse(App.shown(dialog, R.id.btn_Cast_Install));
        dialog.findViewById(R.id.btn_Payment).performClick();
        assertEquals("sample_cast", App.nextIntent(1000).getStringExtra("inapp_sku"));

        Project_Settings.is_Chromecast_Support_Granted = true;
        // With an empty download_url, the Install button opens the store page of the cast app, as
        // the next assertion checks.
        Chromecast_Settings_Model.download_url = "";
        dialog = open(home, R.id.chromecast_app);
        assertEquals("Install the cast app to watch on TV.", text(dialog, R.id.txt_Cast_Message));
        dialog.findViewById(R.id.btn_Cast_Install).performClick();
        assertEquals("market://details?id=com.sample.cast", App.nextIntent(1000).getDataString());
        // Another app is removed meanwhile (the system hands the receiver this broadcast): the button still opens the store.
        new AddRemoveAppReceiver().onReceive(dialog, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.sample.other")));
        // The dialog's Install button keeps its store target after the receiver handled the
        // removal broadcast.
        dialog.findViewById(R.id.btn_Cast_Install).performClick();
        assertEquals("market://details?id=com.sample.cast", App.nextIntent(1000).getDataString());

        // Once the cast app is installed, the dialog reports it ready and hides both Install and
        // Payment.
        App.install("com.sample.cast");
        dialog = open(home, R.id.chromecast_app);
        assertEquals("The cast app is ready.", text(dialog, R.id.txt_Cast_Message));
        assertFalse(App.shown(dialog, R.id.btn_Cast_Install) || App.shown(dialog, R.id.btn_Payment));
    }

    @Test
    public void donateOpensTheDonationPage() {
        MainActivity home = App.home();
        open(home, R.id.donate_us).findViewById(R.id.btn_donate_us).performClick();
        Intent page = App.nextIntent(1000);
        // Donate opens the in-app browser rather than a system view, and passes the page address
        // in the web_url extra.
        assertEquals(Browser_managerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://localhost:8765/site/index.html", page.getStringExtra("web_url"));
    }
}
