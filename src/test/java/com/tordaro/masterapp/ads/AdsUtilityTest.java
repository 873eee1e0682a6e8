/*
 * Tests how AdsUtility picks and shows ad networks through static settings. The weights helper
 * sets each network's visibility percentage, banner finds the shown child of a network's holder,
 * and interstitialsShown counts StartAppAd log entries, so it counts only that network's
 * interstitials. Because the settings are static, each test sets what it relies on, and the @After
 * hook turns ads back on.
 */
package com.tordaro.masterapp.ads;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tordaro.masterapp.App;
import com.tordaro.masterapp.MainActivity;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.dialogs.ConfirmDialog;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.model.ads.Applovin_Ads_Model;
import com.tordaro.masterapp.model.ads.Appnext_Ads_Model;
import com.tordaro.masterapp.model.ads.Facebook_Ads_Model;
import com.tordaro.masterapp.model.ads.Google_Ads_Model;
import com.tordaro.masterapp.model.ads.Startapp_Ads_Model;
import com.tordaro.masterapp.utils.AdsUtility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.Set;

import static com.tordaro.masterapp.utils.AdsUtility.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ads: the banner and interstitial rotation over the five networks, the fallback, and ads removed. */
@RunWith(RobolectricTestRunner.class)
public class AdsUtilityTest {
    @After
    public void adsBackOn() {
        Project_Settings.isAdsShown = true;
    }

    /** Weights in the order Google, Facebook, StartApp, Appnext, AppLovin. */
    private static void weights(int google, int facebook, int startapp, int appnext, int applovin) {
        Google_Ads_Model.visibility_Percentage = google;
        Facebook_Ads_Model.visibility_Percentage = facebook;
        Startapp_Ads_Model.visibility_Percentage = startapp;
        Appnext_Ads_Model.visibility_Percentage = appnext;
        Applovin_Ads_Model.visibility_Percentage = applovin;
    }

    /** The banner that the network's holder in the home's banner area shows, or null. */
    private static View banner(MainActivity home, int holder) {
        ViewGroup group = home.findViewById(holder);
        // A holder counts as showing a banner only when its first child exists and is shown.
        return group.getChildCount() == 0 || !group.getChildAt(0).isShown() ? null : group.getChildAt(0);
    }

    /**
     * Log lines accumulate, so the tests compare with a count taken before they act.
     */
    private static int interstitialsShown() {
        return ShadowLog.getLogsForTag("StartAppAd").size();
    }

    @Test
    public void homeShowsABannerOfTheDrawnNetworkAndBackShowsAnInterstitial() {
        MainActivity home = App.home();
        assertTrue(home.findViewById(R.id.rl_Ads_Container).isShown());
        // The banner area shows text "Ad", which the last test uses to tell whether any banner is
        // on screen.
        assertTrue(App.texts(home).contains("Ad"));

        // All weight on the third slot and no cancel delay: back shows exactly one interstitial,
        // then the exit confirmation.
        weights(0, 0, 100, 0, 0);
        Admob_Settings.ads_On_Cancel_Delay = 0;
        int before = interstitialsShown();
        home.onBackPressed();
        assertEquals(before + 1, interstitialsShown());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    }

    @Test
    public void aFailedBannerFallsBackToTheDefaultNetwork() {
        MainActivity home = App.home();
        AdsUtility.clearBanner(home);
        weights(100, 0, 0, 0, 0);
        Admob_Settings.default_Ads = FACEBOOK_ADS;
        // A bad unit id makes the drawn GOOGLE_ADS banner fail, so FACEBOOK_ADS must load in its
        // place while the GOOGLE_ADS holder stays empty.
        Google_Ads_Model.banner_ad_unit_id = "invalid";
        AdsUtility.renewAd(home.findViewById(R.id.rl_Ads_Container), home, true);
        App.waitFor(() -> banner(home, R.id.rl_Facebook) != null, 2000);

        assertTrue(banner(home, R.id.rl_Facebook) != null);
        assertEquals(null, banner(home, R.id.rl_Google));

        // a default network that fails is not loaded again and again
        Admob_Settings.default_Ads = GOOGLE_ADS;
        AdsUtility.renewAd(home.findViewById(R.id.rl_Ads_Container), home, true);
        ViewGroup google = home.findViewById(R.id.rl_Google);
        Set<View> loads = new HashSet<>();
        // Main-looper tasks run one at a time, and each distinct view placed in the holder is
        // collected; a single view means the failing default was loaded only once.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (google.getChildCount() > 0) loads.add(google.getChildAt(0));
        }
        assertEquals(1, loads.size());
    }

    @Test
    public void aBannerThatLoadsAfterAdsAreTurnedOffStaysHidden() {
        MainActivity home = App.home();
        AdsUtility.renewGoogleAd(home.findViewById(R.id.rl_Ads_Container), home, true);
        // Ads are turned off after the load has begun, so the banner that arrives later must stay
        // hidden.
        Project_Settings.isAdsShown = false;
        AdsUtility.bannerAdsShown(View.GONE);
        App.waitFor(() -> false, 300);
        assertEquals(null, banner(home, R.id.rl_Google));
    }

    @Test
    public void theDrawFollowsTheWeightsAndTheTypeFlagsElseTheDefault() {
        weights(50, 50, 0, 0, 0);
        Google_Ads_Model.is_Banner_Ads = false;
        Google_Ads_Model.is_Interstitial_Ads = Facebook_Ads_Model.is_Banner_Ads = Facebook_Ads_Model.is_Interstitial_Ads = true;
        Set<String> banners = new HashSet<>(), interstitials = new HashSet<>();
        // At 50/50, the chance that 100 draws never pick one of the two networks is 2 to the power
        // -100, so both interstitial networks show up.
        for (int i = 0; i < 100; i++) {
            banners.add(AdsUtility.getAdsProvider(BANNER_ADS));
            interstitials.add(AdsUtility.getAdsProvider(INTERSTITIAL_ADS));
        }
        assertEquals(Set.of(FACEBOOK_ADS), banners);
        assertEquals(Set.of(GOOGLE_ADS, FACEBOOK_ADS), interstitials);

        // With every weight zero no network can be drawn, so the default is returned.
        weights(0, 0, 0, 0, 0);
        Admob_Settings.default_Ads = APPNEXT_ADS;
        assertEquals(APPNEXT_ADS, AdsUtility.getAdsProvider(BANNER_ADS));
        // banners off for every network that has a weight: the default, not a draw without end
        weights(50, 50, 0, 0, 0);
        Facebook_Ads_Model.is_Banner_Ads = false;
        assertEquals(APPNEXT_ADS, AdsUtility.getAdsProvider(BANNER_ADS));
        Google_Ads_Model.is_Banner_Ads = Facebook_Ads_Model.is_Banner_Ads = true;
    }

    @Test
    public void theDelayThinsTheInterstitialsAndNoneShowWithAdsRemoved() {
        MainActivity home = App.home();
        weights(0, 0, 100, 0, 0);
        int before = interstitialsShown();
        Admob_Settings.ads_Delay = 0;
        for (int i = 0; i < 5; i++) AdsUtility.showInterstitialAds();
        assertEquals(before + 5, interstitialsShown());
        // A delay of 1000000 blocks all five later calls, so the count stays at before + 5.
        Admob_Settings.ads_Delay = 1000000;
        for (int i = 0; i < 5; i++) AdsUtility.showInterstitialAds();
        assertEquals(before + 5, interstitialsShown());

        Project_Settings.isAdsShown = false;
        Admob_Settings.ads_Delay = Admob_Settings.ads_On_Cancel_Delay = 0;
        AdsUtility.showInterstitialAds();
        AdsUtility.showInterstitialAdsOnConfirm();
        AdsUtility.renewAd(home.findViewById(R.id.rl_Ads_Container), home, true);
        // Running the home's resume path must bring back neither banners nor interstitials while
        // ads are removed.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        App.waitFor(() -> false, 500);
        assertEquals(before + 5, interstitialsShown());
        assertFalse(App.texts(home).contains("Ad"));
    }
}
