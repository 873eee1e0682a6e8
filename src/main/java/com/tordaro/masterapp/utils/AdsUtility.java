/*
 * Chooses, loads and shows ads from five networks (Google Mobile Ads, Facebook Audience Network,
 * StartApp, Appnext and AppLovin) for interstitials, banners and a Google rewarded video. All
 * state is held in static fields: one interstitial object and one latest banner view per network,
 * plus the provider names last picked. getAdsProvider makes a weighted random pick among networks
 * that have the requested ad type enabled. The show methods then either show a ready interstitial
 * behind a random delay gate or start a load, and load failures fall back to
 * Admob_Settings.default_Ads. initialization, or at least createInterstitial, must run after
 * Project_Settings.base_context is set and before any show or rewarded-video call, because those
 * calls dereference objects created there.
 */
package com.tordaro.masterapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.dialogs.RemoveAdsDialog;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.model.ads.Applovin_Ads_Model;
import com.tordaro.masterapp.model.ads.Appnext_Ads_Model;
import com.tordaro.masterapp.model.ads.Facebook_Ads_Model;
import com.tordaro.masterapp.model.ads.Google_Ads_Model;
import com.tordaro.masterapp.model.ads.Startapp_Ads_Model;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * A static-only holder with no instances. Every field is shared by all callers, and the banner
 * fields keep references to views built with whichever Activity last renewed them.
 */
public class AdsUtility {

    /**
     * Each banner field holds only the most recent view built by its renew method. That view is
     * replaced on every renew, and clearBanner and bannerAdsShown act only on the latest one.
     */
    private static AppLovinAdView mApplovinBannerAd;
    private static AppLovinInterstitialAdDialog mApplovinInterstitialAd;

    private static AdView mFacebookBannerAd;
    private static InterstitialAd mFacebookInterstitialAd;

    private static com.google.android.gms.ads.AdView mGoogleBannerAd;
    private static com.google.android.gms.ads.InterstitialAd mGoogleInterstitialAd;
    /**
     * Assigned in createInterstitial. loadRewardedVideoAd and showRewardedVideo call it without a
     * null check, so they need createInterstitial to have run first.
     */
    private static RewardedVideoAd mRewardedVideoAd;
    public static RemoveAdsDialog removeAdsDialog;

    private static Interstitial mAppnextInterstitialAd;

    private static BannerStandard mStartAppBannerAd;
    private static StartAppAd mStartappInterstitialAd;
    private static BannerView mAppnextBannerAd;

    /**
     * Provider keys returned by getAdsProvider and compared case-insensitively with
     * Admob_Settings.default_Ads and with the current-provider fields.
     */
    public static final String GOOGLE_ADS = "google_ads";
    public static final String APPLOVIN_ADS = "applovin_ads";
    public static final String FACEBOOK_ADS = "facebook_ads";
    public static final String STARTAPP_ADS = "startapp_ads";
    public static final String APPNEXT_ADS = "appnext_ads";
    /**
     * Banner provider of the latest renew, written by both renewAd overloads. The private overload
     * compares against it to stop a fallback from reloading the same network, and the Appnext
     * error listener reads it.
     */
    private static String currentBannerAdsProvider;
    private static String currentInterstitialAdsProvider;
    /**
     * Kept apart from currentInterstitialAdsProvider so a confirm-path pick does not overwrite the
     * provider recorded by the plain show path.
     */
    private static String currentInterstitialOnConfirmAdsProvider;
    /**
     * Ad-type keys for getAdsProvider, which picks only from networks whose matching is_Banner_Ads
     * or is_Interstitial_Ads flag is set.
     */
    public static final String BANNER_ADS="BANNER_ADS";
    public static final String INTERSTITIAL_ADS="INTERSTITIAL_ADS";

    /**
     * Both SDK inits read their app ids from the model classes, so those ids and base_context must
     * be populated before this call.
     */
    public static void initialization() {
        MobileAds.initialize(Project_Settings.base_context, Google_Ads_Model.ads_app_id);
        StartAppSDK.init(Project_Settings.base_context, Startapp_Ads_Model.ads_app_id, true);
        createInterstitial();
    }

    /**
     * Google, Appnext and Facebook interstitials are built only while is_Interstitial_Ads is on,
     * because their request methods return early otherwise and leave those fields null. StartApp
     * and AppLovin interstitial objects are created whatever the flag. A second call keeps the
     * first three objects, since their request methods only create when null, but replaces the
     * StartApp and AppLovin ones.
     */
    public static void createInterstitial() {

        //Rewarded Video
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(Project_Settings.base_context);
        // Starting the rewarded load here gives it time to finish before showRewardedVideo first
        // checks isLoaded.
        loadRewardedVideoAd();

        //Google Ads
        requestGoogleInterstitial();

        //Appnext Ads
        requestAppnextInterstitial();

        //Facebook Ads
        requestFacebookInterstitial();

        //Startapp Ads
        mStartappInterstitialAd = new StartAppAd(Project_Settings.base_context);


        //Applovin Ads
        mApplovinInterstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(Project_Settings.base_context), Project_Settings.base_context);
    }


    /**
     * Also called from the show methods and from onAdClosed. It creates the single Google
     * interstitial and its listener once, then starts a load only when none is loaded or in
     * flight.
     */
    private static void requestGoogleInterstitial() {
        if (!Admob_Settings.is_Interstitial_Ads)
            return;

        // Creating only when null keeps one interstitial and one listener however often this is
        // re-entered.
        if (mGoogleInterstitialAd == null) {
            mGoogleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Project_Settings.base_context);
            mGoogleInterstitialAd.setAdUnitId(Google_Ads_Model.interstitial_ad_unit_id);

            mGoogleInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    // Preloading right after a close means the next show call can find an ad ready
                    // instead of spending its turn on a load.
                    requestGoogleInterstitial();
                }

                // This fires on any failed load, including the preload after a close. The fallback
                // interstitial can therefore appear at that moment rather than on a user action,
                // still subject to the random gate in showInterstitialAds.
                @Override
                public void onAdFailedToLoad(int i) {
                    // Falls back to the default provider's interstitial on any load error, unless
                    // default_Ads is Google itself, whose load just failed.
                    if (!GOOGLE_ADS.equalsIgnoreCase(Admob_Settings.default_Ads))
                        showInterstitialAds(Admob_Settings.default_Ads);
                }

            });
        }

        // The isLoading test keeps two quick show calls during a pending load from sending a
        // second request. The isLoaded test keeps a ready ad from being replaced.
        if (!mGoogleInterstitialAd.isLoading() && !mGoogleInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // If loadAd throws, the exception is only logged. The ad stays unloaded, so the next
            // show call reaches the not-loaded branch and requests again.
            try {
                mGoogleInterstitialAd.loadAd(adRequest);
            } catch (IllegalStateException e) {
                Log.d("Error Ads : ", e.toString());
            }
        }
    }

    /**
     * Follows the Google request flow for Appnext: lazy creation with callbacks, a reload after
     * close, and a default-provider fallback on error. The loaded callback does nothing.
     */
    private static void requestAppnextInterstitial() {
        if (!Admob_Settings.is_Interstitial_Ads)
            return;

        if (mAppnextInterstitialAd == null) {
            mAppnextInterstitialAd = new Interstitial(Project_Settings.base_context, Appnext_Ads_Model.interstitial_ad_unit_id);
            mAppnextInterstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s) {

                }
            });
            mAppnextInterstitialAd.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    requestAppnextInterstitial();
                }
            });
            mAppnextInterstitialAd.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String s) {
                    // Same fallback rule as the Google listener, keyed on APPNEXT_ADS so a failing
                    // Appnext default does not call itself again.
                    if (!APPNEXT_ADS.equalsIgnoreCase(Admob_Settings.default_Ads))
                        showInterstitialAds(Admob_Settings.default_Ads);
                }
            });
        }

        // This checks only isAdLoaded, so a call made while a load is pending reaches loadAd
        // again. Both exception types are logged and the ad is left unloaded.
        if (!mAppnextInterstitialAd.isAdLoaded()) {
            try {
                try {
                    mAppnextInterstitialAd.loadAd();
                } catch (IllegalArgumentException e) {
                    Log.d("Error : ", e.toString());
                }
            } catch (IllegalStateException e) {
                Log.d("Error : ", e.toString());
            }
        }
    }

    /**
     * Facebook counterpart of the Google request flow. onInterstitialDismissed plays the role of
     * onAdClosed, and onError triggers the default-provider fallback.
     */
    private static void requestFacebookInterstitial() {
        if (!Admob_Settings.is_Interstitial_Ads)
            return;

        if (mFacebookInterstitialAd == null) {
            mFacebookInterstitialAd = new InterstitialAd(Project_Settings.base_context, Facebook_Ads_Model.interstitial_ad_unit_id);
            mFacebookInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError e) {
                    // The fallback is skipped when Facebook is itself the default, so a failing
                    // Facebook default does not trigger another Facebook attempt from this
                    // listener.
                    if (!FACEBOOK_ADS.equalsIgnoreCase(Admob_Settings.default_Ads))
                        showInterstitialAds(Admob_Settings.default_Ads);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissal starts the next load so the next show call can find a ready ad.
                    requestFacebookInterstitial();
                }
            });
        }

        // A load starts only when no ad is ready. A thrown IllegalStateException is logged and
        // leaves the ad unloaded.
        if (!mFacebookInterstitialAd.isAdLoaded()) {
            try {
                mFacebookInterstitialAd.loadAd();
            } catch (IllegalStateException e) {
                Log.d("Error : ", e.toString());
            }
        }

    }


    /**
     * Entry point used as the fallback when a provider fails to load:
     * showInterstitialAds(default_Ads) runs the named provider instead of a random one.
     * Load-failure listeners call this only for a default provider other than the one that
     * failed, so a default provider that keeps failing is not retried without end.
     */
    public static void showInterstitialAds(String currentInterstitialAdsProvider) {

        // Both off-switches also turn StartApp return ads off, so turning ads off through either
        // flag disables that StartApp behaviour as well as the interstitial.
        if (!Project_Settings.isAdsShown) {
            StartAppSDK.enableReturnAds(false);
            return;
        } else if (!Admob_Settings.is_Interstitial_Ads) {
            StartAppSDK.enableReturnAds(false);
            return;
        }
        // Return ads are switched back on every time an interstitial is allowed. A later disabled
        // call turns them off again.
        StartAppSDK.enableReturnAds(true);
        
         // The parameter shadows the static field, so the class-qualified name is needed to record
         // the requested provider.
         AdsUtility.currentInterstitialAdsProvider = currentInterstitialAdsProvider;

        //Startapp default behaviour
        if(currentInterstitialAdsProvider==null || currentInterstitialAdsProvider.equalsIgnoreCase("")){
            // An empty name shows the StartApp interstitial at once, with no random gate, and then
            // matches none of the named branches below.
            mStartappInterstitialAd.showAd(Project_Settings.base_context); // show the ad
        }

        if(currentInterstitialAdsProvider.equalsIgnoreCase(STARTAPP_ADS)) {

            // Random delay gate: Math.random() times ads_Delay rounds to 0 only when the product
            // is below 0.5, so the chance is 0.5 / ads_Delay. With ads_Delay 4 the ad shows when
            // the draw is under 0.125, about one call in eight. With ads_Delay 1 it shows half the
            // time, and with 0 it always shows.
            if (mStartappInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_Delay) == 0)
                mStartappInterstitialAd.showAd(Project_Settings.base_context); // show the ad

        }else if(currentInterstitialAdsProvider.equalsIgnoreCase(APPLOVIN_ADS)) {

            if (mApplovinInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_Delay) == 0)
                mApplovinInterstitialAd.show();

        }else if(currentInterstitialAdsProvider.equalsIgnoreCase(GOOGLE_ADS)){

            // If no Google ad is ready, this call only requests one and shows nothing. The gate is
            // tried only on a later call that finds the ad loaded.
            if (mGoogleInterstitialAd != null && !mGoogleInterstitialAd.isLoaded()) {
                requestGoogleInterstitial();
            } else if (mGoogleInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_Delay) == 0) {
                mGoogleInterstitialAd.show();
            }
        }else if(currentInterstitialAdsProvider.equalsIgnoreCase(APPNEXT_ADS)){

            // Same ready-or-request rule as Google. A not-ready Appnext ad spends this call on a
            // load request.
            if (mAppnextInterstitialAd != null && !mAppnextInterstitialAd.isAdLoaded()) {
                requestAppnextInterstitial();
            } else if (mAppnextInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_Delay) == 0) {
                mAppnextInterstitialAd.showAd();
            }

        }else if(currentInterstitialAdsProvider.equalsIgnoreCase(FACEBOOK_ADS)){

            // Same ready-or-request rule for Facebook. The show happens only on a later call,
            // after onAdLoaded, and only if that call also passes the gate.
            if (mFacebookInterstitialAd != null && !mFacebookInterstitialAd.isAdLoaded()) {
                requestFacebookInterstitial();
            } else if (mFacebookInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_Delay) == 0) {
                mFacebookInterstitialAd.show();
            }
        }


    }

    /**
     * Picks the network with getAdsProvider(INTERSTITIAL_ADS), then runs the same gated dispatch
     * as the named overload. getAdsProvider always returns one of the five keys, so no empty-name
     * branch is needed here.
     */
    public static void showInterstitialAds() {

        if (!Project_Settings.isAdsShown) {
            StartAppSDK.enableReturnAds(false);
            return;
        } else if (!Admob_Settings.is_Interstitial_Ads) {
            StartAppSDK.enableReturnAds(false);
            return;
        }
        StartAppSDK.enableReturnAds(true);
        // A new weighted pick is made on every call, so consecutive calls can land on different
        // networks. A pick whose ad is not loaded only starts that network's load.
        currentInterstitialAdsProvider = getAdsProvider(INTERSTITIAL_ADS);


        if(currentInterstitialAdsProvider.equalsIgnoreCase(STARTAPP_ADS)) {

            if (mStartappInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_Delay) == 0)
                mStartappInterstitialAd.showAd(Project_Settings.base_context); // show the ad

        }else if(currentInterstitialAdsProvider.equalsIgnoreCase(APPLOVIN_ADS)) {

            if (mApplovinInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_Delay) == 0)
                mApplovinInterstitialAd.show();

        }else if(currentInterstitialAdsProvider.equalsIgnoreCase(GOOGLE_ADS)){

            if (mGoogleInterstitialAd != null && !mGoogleInterstitialAd.isLoaded()) {
                requestGoogleInterstitial();
            } else if (mGoogleInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_Delay) == 0) {
                mGoogleInterstitialAd.show();
            }
        }else if(currentInterstitialAdsProvider.equalsIgnoreCase(APPNEXT_ADS)){

            if (mAppnextInterstitialAd != null && !mAppnextInterstitialAd.isAdLoaded()) {
                requestAppnextInterstitial();
            } else if (mAppnextInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_Delay) == 0) {
                mAppnextInterstitialAd.showAd();
            }

        }else if(currentInterstitialAdsProvider.equalsIgnoreCase(FACEBOOK_ADS)){

            if (mFacebookInterstitialAd != null && !mFacebookInterstitialAd.isAdLoaded()) {
                requestFacebookInterstitial();
            } else if (mFacebookInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_Delay) == 0) {
                mFacebookInterstitialAd.show();
            }
        }


    }


    /**
     * Same pick-and-dispatch as showInterstitialAds, but the gate uses ads_On_Cancel_Delay and the
     * pick is stored in its own field. For example, ads_On_Cancel_Delay 2 shows a ready ad when
     * Math.random() is under 0.25.
     */
    public static void showInterstitialAdsOnConfirm() {

        if (!Project_Settings.isAdsShown) {
            StartAppSDK.enableReturnAds(false);
            return;
        } else if (!Admob_Settings.is_Interstitial_Ads) {
            StartAppSDK.enableReturnAds(false);
            return;
        }
        StartAppSDK.enableReturnAds(true);
        currentInterstitialOnConfirmAdsProvider = getAdsProvider(INTERSTITIAL_ADS);

        if (!Admob_Settings.is_Interstitial_Ads)
            return;

        if(currentInterstitialOnConfirmAdsProvider.equalsIgnoreCase(STARTAPP_ADS)) {

            // Chance of showing is 0.5 / ads_On_Cancel_Delay, for the same rounding reason as in
            // showInterstitialAds.
            if (mStartappInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_On_Cancel_Delay) == 0)
                mStartappInterstitialAd.showAd(Project_Settings.base_context); // show the ad

        }else if(currentInterstitialOnConfirmAdsProvider.equalsIgnoreCase(APPLOVIN_ADS)) {

            if (mApplovinInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_On_Cancel_Delay) == 0)
                mApplovinInterstitialAd.show();

        }else if(currentInterstitialOnConfirmAdsProvider.equalsIgnoreCase(GOOGLE_ADS)){

            // An unloaded Google ad is requested here and can only be shown on a later confirm or
            // show call.
            if (mGoogleInterstitialAd != null && !mGoogleInterstitialAd.isLoaded()) {
                requestGoogleInterstitial();
            } else if (mGoogleInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_On_Cancel_Delay) == 0) {
                mGoogleInterstitialAd.show();
            }
        }else if(currentInterstitialOnConfirmAdsProvider.equalsIgnoreCase(APPNEXT_ADS)){

            if (mAppnextInterstitialAd != null && !mAppnextInterstitialAd.isAdLoaded()) {
                requestAppnextInterstitial();
            } else if (mAppnextInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_On_Cancel_Delay) == 0) {
                mAppnextInterstitialAd.showAd();
            }

        }else if(currentInterstitialOnConfirmAdsProvider.equalsIgnoreCase(FACEBOOK_ADS)){

            if (mFacebookInterstitialAd != null && !mFacebookInterstitialAd.isAdLoaded()) {
                requestFacebookInterstitial();
            } else if (mFacebookInterstitialAd != null && Math.round(Math.random() * Admob_Settings.ads_On_Cancel_Delay) == 0) {
                mFacebookInterstitialAd.show();
            }
        }

    }

    private static void addCoins(int coins) {
    }


    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, normally the UI thread. The pick and the banner load run 100 ms later, and the
     * chosen provider is stored only at that point.
     */
    public static void renewAd(final RelativeLayout rl_Ads_Container, final Activity activity, final boolean isAdShow) {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                // Only the global switch is tested here. Per-network banner flags are applied by
                // getAdsProvider when it picks.
                if (!Project_Settings.isAdsShown) {
                    StartAppSDK.enableReturnAds(false);
                    return;
                }
                // This overwrites the provider unconditionally, which resets the private
                // overload's same-provider guard so a new fallback chain can begin.
                currentBannerAdsProvider = getAdsProvider(BANNER_ADS);

                // Each renew method clears and refills only its own child container inside
                // rl_Ads_Container, so children left by other networks stay as they are.
                if (currentBannerAdsProvider.equalsIgnoreCase(GOOGLE_ADS))
                    AdsUtility.renewGoogleAd(rl_Ads_Container, activity, isAdShow);
                else if (currentBannerAdsProvider.equalsIgnoreCase(STARTAPP_ADS))
                    AdsUtility.renewStartAppAd(rl_Ads_Container, activity, isAdShow);
                else if (currentBannerAdsProvider.equalsIgnoreCase(APPLOVIN_ADS))
                    AdsUtility.renewApplovinAd(rl_Ads_Container, activity, isAdShow);
                else if (currentBannerAdsProvider.equalsIgnoreCase(APPNEXT_ADS))
                    AdsUtility.renewAppnext(rl_Ads_Container, activity, isAdShow);
                else if (currentBannerAdsProvider.equalsIgnoreCase(FACEBOOK_ADS))
                    AdsUtility.renewFacebook(rl_Ads_Container, activity, isAdShow);


            }
        }, 100);
    }

    /**
     * Banner fallback path used by load-failure listeners. A null or empty provider goes to
     * StartApp, and a default provider that is the one whose banner just failed is not loaded
     * again.
     */
    private static void renewAd(final RelativeLayout rl_Ads_Container, final Activity activity, final boolean isAdShow,String currentBannerAdsProvider) {

        // A null container is accepted here because load-failure callbacks can arrive after the
        // layout is gone.
        if (rl_Ads_Container == null)
            return;

        if (!Project_Settings.isAdsShown) {
            StartAppSDK.enableReturnAds(false);
            return;
        }
        // Worked chain: the current provider is google_ads and default_Ads is startapp_ads. When
        // Google fails, startapp_ads differs from the current provider, so it is stored and
        // StartApp loads. If StartApp then fails too, the default now equals the current provider
        // and the chain stops. With default_Ads google_ads, the first Google failure stops at
        // once.
        if (currentBannerAdsProvider != null && currentBannerAdsProvider.equalsIgnoreCase(AdsUtility.currentBannerAdsProvider))
            return;
        // The provider is stored before the load starts so that this provider's own failure meets
        // the guard above.
        AdsUtility.currentBannerAdsProvider = currentBannerAdsProvider;

        // Null and empty both mean StartApp, matching the empty-name rule of the interstitial
        // path.
        if(AdsUtility.currentBannerAdsProvider==null || AdsUtility.currentBannerAdsProvider.equalsIgnoreCase(""))
        {
            renewStartAppAd(rl_Ads_Container, activity, isAdShow);
        }
        else if (AdsUtility.currentBannerAdsProvider.equalsIgnoreCase(GOOGLE_ADS))
            renewGoogleAd(rl_Ads_Container, activity, isAdShow);
        else if (AdsUtility.currentBannerAdsProvider.equalsIgnoreCase(STARTAPP_ADS))
            renewStartAppAd(rl_Ads_Container, activity, isAdShow);
        else if (AdsUtility.currentBannerAdsProvider.equalsIgnoreCase(APPLOVIN_ADS))
            renewApplovinAd(rl_Ads_Container, activity, isAdShow);
        else if (AdsUtility.currentBannerAdsProvider.equalsIgnoreCase(APPNEXT_ADS))
            renewAppnext(rl_Ads_Container, activity, isAdShow);
        else if (AdsUtility.currentBannerAdsProvider.equalsIgnoreCase(FACEBOOK_ADS))
            renewFacebook(rl_Ads_Container, activity, isAdShow);


    }



    /**
     * Views are looked up on the activity, and a missing container id is skipped.
     * bannerAdsShown(VISIBLE) runs first and touches each banner field that is set, or sets them
     * GONE when ads are off, before each network's view is released and its container emptied.
     */
    public static void clearBanner(Activity activity) {

        AdsUtility.bannerAdsShown(View.VISIBLE);

        RelativeLayout rl_layout =  activity.findViewById(R.id.rl_Google);
        if(rl_layout!=null) {
            if (mGoogleBannerAd != null)
                mGoogleBannerAd.destroy();

            rl_layout.removeAllViews();
        }

        rl_layout =  activity.findViewById(R.id.rl_Startapp);
        if(rl_layout!=null) {
            // The StartApp banner is only hidden before its container is emptied, while the other
            // networks' banner views are destroyed.
            if (mStartAppBannerAd != null)
                mStartAppBannerAd.hideBanner();

            rl_layout.removeAllViews();
        }

        rl_layout =  activity.findViewById(R.id.rl_Applovin);
        if(rl_layout!=null) {
            if (mApplovinBannerAd != null)
                mApplovinBannerAd.destroy();

            rl_layout.removeAllViews();
        }

        rl_layout =  activity.findViewById(R.id.rl_Appnext);
        if(rl_layout!=null) {
            if (mAppnextBannerAd != null)
                mAppnextBannerAd.destroy();

            rl_layout.removeAllViews();
        }

        rl_layout =  activity.findViewById(R.id.rl_Facebook);
        if(rl_layout!=null) {
            if (mFacebookBannerAd != null)
                mFacebookBannerAd.destroy();

            rl_layout.removeAllViews();
        }

    }


    /**
     * Clears the Google child container and, when isAdShow is set, adds a new smart banner there,
     * initially GONE. The banner is revealed on its first load, and a failure goes to the
     * default-provider fallback.
     */
    public static void renewGoogleAd(final RelativeLayout rl_Ads_Container, final Activity activity, final boolean isAdShow) {

        // The container layout must include this child id. Otherwise the lookup gives null and
        // removeAllViews throws.
        RelativeLayout rl_adContainer = rl_Ads_Container.findViewById(R.id.rl_Google);
        rl_adContainer.removeAllViews();

        // With isAdShow false the method only empties this child. The outer container's visibility
        // and other networks' children are left unchanged.
        if (isAdShow) {
            mGoogleBannerAd = new com.google.android.gms.ads.AdView(activity);
            mGoogleBannerAd.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            mGoogleBannerAd.setAdUnitId(Google_Ads_Model.banner_ad_unit_id);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl_adContainer.addView(mGoogleBannerAd, layoutParams);

            // Starting GONE keeps an empty slot from taking space until an ad arrives, and it is
            // the state the onAdLoaded check looks for.
            mGoogleBannerAd.setVisibility(View.GONE);

            mGoogleBannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The GONE check makes the first loaded ad reveal the banner and its
                    // container. Later refreshes do nothing here, and a banner hidden later by
                    // bannerAdsShown(GONE) becomes visible again on its next load, unless ads
                    // are off.
                    if (mGoogleBannerAd.getVisibility() == View.GONE && isAdShow && Project_Settings.isAdsShown) {
                        mGoogleBannerAd.setVisibility(View.VISIBLE);
                        rl_Ads_Container.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // The fallback goes through the private renewAd, whose same-provider guard
                    // ends the chain when default_Ads names the network that just failed.
                    renewAd(rl_Ads_Container, activity,isAdShow,Admob_Settings.default_Ads);
                }
            });

            // A thrown IllegalStateException is only logged, and the view stays GONE in its
            // container.
            try {
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                mGoogleBannerAd.loadAd(adRequest);
            } catch (IllegalStateException e) {
                Log.d("Error : ", e.toString());
            }
        }
    }

    /**
     * Builds a StartApp standard banner, initially GONE, in the rl_Startapp child. Unlike the
     * other renew methods, this method makes no load call, so only the listener callbacks decide
     * when it becomes visible or falls back.
     */
    public static void renewStartAppAd(final RelativeLayout rl_Ads_Container, final Activity activity, final boolean isAdShow) {
        RelativeLayout rl_adContainer = rl_Ads_Container.findViewById(R.id.rl_Startapp);
        rl_adContainer.removeAllViews();

        if (isAdShow) {
            mStartAppBannerAd = new BannerStandard(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl_adContainer.addView(mStartAppBannerAd, layoutParams);
            mStartAppBannerAd.setVisibility(View.GONE);
            mStartAppBannerAd.setBannerListener(new BannerListener() {
                @Override
                public void onReceiveAd(View view) {
                    // The GONE test makes the first received ad reveal both the container and the
                    // banner. Later ads while it is visible change nothing.
                    if (mStartAppBannerAd.getVisibility() == View.GONE && isAdShow && Project_Settings.isAdsShown) {
                        rl_Ads_Container.setVisibility(View.VISIBLE);
                        mStartAppBannerAd.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailedToReceiveAd(View view) {
                    // A failed StartApp banner hands off to default_Ads. If StartApp is the
                    // default and already current, the guard stops the chain.
                    renewAd(rl_Ads_Container, activity,isAdShow,Admob_Settings.default_Ads);
                }

                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * Builds an AppLovin BANNER view in the rl_Applovin child, initially GONE. It is revealed on
     * adReceived and falls back on failedToReceiveAd.
     */
    public static void renewApplovinAd(final RelativeLayout rl_Ads_Container, final Activity activity, final boolean isAdShow) {

        RelativeLayout rl_adContainer = rl_Ads_Container.findViewById(R.id.rl_Applovin);
        rl_adContainer.removeAllViews();

        if (isAdShow) {

            mApplovinBannerAd = new AppLovinAdView(AppLovinAdSize.BANNER, activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl_adContainer.addView(mApplovinBannerAd, layoutParams);

            mApplovinBannerAd.setVisibility(View.GONE);

            // The listener is attached before loadNextAd so the result of the load reaches it.
            mApplovinBannerAd.setAdLoadListener(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {

                    if (mApplovinBannerAd.getVisibility() == View.GONE && isAdShow && Project_Settings.isAdsShown) {
                        rl_Ads_Container.setVisibility(View.VISIBLE);
                        mApplovinBannerAd.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void failedToReceiveAd(int i) {
                    // Fallback to default_Ads, limited by the same-provider guard in the private
                    // renewAd.
                    renewAd(rl_Ads_Container, activity,isAdShow,Admob_Settings.default_Ads);
                }
            });


            mApplovinBannerAd.loadNextAd();
        }
    }

    /**
     * Builds an Appnext BANNER-size view with the model's placement id in the rl_Appnext child,
     * initially GONE. Size, placement and listener are all set before loadAd.
     */
    public static void renewAppnext(final RelativeLayout rl_Ads_Container, final Activity activity, final boolean isAdShow) {
        RelativeLayout rl_adContainer = rl_Ads_Container.findViewById(R.id.rl_Appnext);
        rl_adContainer.removeAllViews();

        if (isAdShow) {
            mAppnextBannerAd = new BannerView(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl_adContainer.addView(mAppnextBannerAd, layoutParams);
            mAppnextBannerAd.setBannerSize(com.appnext.banners.BannerSize.BANNER);
            mAppnextBannerAd.setPlacementId(Appnext_Ads_Model.banner_ad_unit_id);

            mAppnextBannerAd.setVisibility(View.GONE);

            mAppnextBannerAd.setBannerListener(new com.appnext.banners.BannerListener() {
                @Override
                public void onError(AppnextError appnextError) {
                    super.onError(appnextError);
                    // The fallback runs only while Appnext is still the current banner provider.
                    // For example, if the current provider has already become google_ads through
                    // another path, a late Appnext error is ignored.
                    if (currentBannerAdsProvider.equalsIgnoreCase(APPNEXT_ADS))
                        renewAd(rl_Ads_Container, activity,isAdShow,Admob_Settings.default_Ads);
                }

                @Override
                public void onAdLoaded(String s) {
                    super.onAdLoaded(s);
                    // Same first-load reveal rule as the other networks, using the GONE state set
                    // before loading.
                    if (mAppnextBannerAd.getVisibility() == View.GONE && isAdShow && Project_Settings.isAdsShown) {
                        mAppnextBannerAd.setVisibility(View.VISIBLE);
                        rl_Ads_Container.setVisibility(View.VISIBLE);
                    }
                }

            });

            mAppnextBannerAd.loadAd(new BannerAdRequest());
        }
    }

    /**
     * Builds a 50-dp-high Facebook banner in the rl_Facebook child, initially GONE. It is revealed
     * on onAdLoaded and falls back on onError.
     */
    public static void renewFacebook(final RelativeLayout rl_Ads_Container, final Activity activity, final boolean isAdShow) {

        RelativeLayout rl_adContainer = rl_Ads_Container.findViewById(R.id.rl_Facebook);
        if (rl_adContainer != null) {
            rl_adContainer.removeAllViews();
        }

        if (isAdShow) {
            mFacebookBannerAd = new AdView(activity, Facebook_Ads_Model.banner_ad_unit_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl_adContainer.addView(mFacebookBannerAd, layoutParams);
            mFacebookBannerAd.setVisibility(View.GONE);
            mFacebookBannerAd.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Each error hands off to default_Ads, and the same-provider guard stops the
                    // chain when Facebook is itself the default.
                    renewAd(rl_Ads_Container, activity,isAdShow,Admob_Settings.default_Ads);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (mFacebookBannerAd.getVisibility() == View.GONE && isAdShow && Project_Settings.isAdsShown) {
                        mFacebookBannerAd.setVisibility(View.VISIBLE);
                        rl_Ads_Container.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            });
            // The load starts after the listener is attached so that both its success and its
            // error callbacks are received.
            mFacebookBannerAd.loadAd();
        }


    }

    /**
     * Picks one provider at random, weighted by each model's visibility_Percentage, among the
     * providers that have adType enabled. adType is BANNER_ADS or INTERSTITIAL_ADS; any other
     * value never matches a flag, so it gets the default_Ads choice.
     */
    public static String getAdsProvider(String adType) {

        // Running sums turn each percentage into the upper edge of a band. With Google 50,
        // Facebook 20, StartApp 30 and the rest 0, the edges are 50, 70, 100, 100 and 100, so the
        // percentages need not add up to 100.
        int google_ad_vp = Google_Ads_Model.visibility_Percentage;
        int facebook_ad_vp = google_ad_vp + Facebook_Ads_Model.visibility_Percentage;
        int startapp_ad_vp = facebook_ad_vp + Startapp_Ads_Model.visibility_Percentage;
        int appnext_ad_vp = startapp_ad_vp + Appnext_Ads_Model.visibility_Percentage;
        int applovin_ad_vp = appnext_ad_vp + Applovin_Ads_Model.visibility_Percentage;

        // The draw is an integer from 1 to the total, or 0 if Math.random() is exactly 0, which
        // lands in the first band. With the example above, 1–50 picks Google, 51–70 Facebook and
        // 71–100 StartApp.
        double random = Math.ceil(Math.random() * (Google_Ads_Model.visibility_Percentage + Facebook_Ads_Model.visibility_Percentage + Startapp_Ads_Model.visibility_Percentage + Appnext_Ads_Model.visibility_Percentage + Applovin_Ads_Model.visibility_Percentage));

        // A provider whose band is hit but whose flag for this ad type is off makes the method
        // draw again. If every provider with a positive percentage has that type turned off, no
        // draw could end, so the draw is put past every band and the choice falls through to
        // default_Ads.
        boolean banner = adType.equalsIgnoreCase(BANNER_ADS), interstitial = adType.equalsIgnoreCase(INTERSTITIAL_ADS);
        if (!(Google_Ads_Model.visibility_Percentage > 0 && (banner && Google_Ads_Model.is_Banner_Ads || interstitial && Google_Ads_Model.is_Interstitial_Ads)
                || Facebook_Ads_Model.visibility_Percentage > 0 && (banner && Facebook_Ads_Model.is_Banner_Ads || interstitial && Facebook_Ads_Model.is_Interstitial_Ads)
                || Startapp_Ads_Model.visibility_Percentage > 0 && (banner && Startapp_Ads_Model.is_Banner_Ads || interstitial && Startapp_Ads_Model.is_Interstitial_Ads)
                || Appnext_Ads_Model.visibility_Percentage > 0 && (banner && Appnext_Ads_Model.is_Banner_Ads || interstitial && Appnext_Ads_Model.is_Interstitial_Ads)
                || Applovin_Ads_Model.visibility_Percentage > 0 && (banner && Applovin_Ads_Model.is_Banner_Ads || interstitial && Applovin_Ads_Model.is_Interstitial_Ads)))
            random = applovin_ad_vp + 1;

        // A draw in a provider's band returns that provider if its flag for adType is on, and
        // otherwise recurses for a fresh draw. With the example and Facebook banners off, a banner
        // pick redraws 20% of the time, giving Google 50/80 = 62.5% and StartApp 37.5%.
        if (random <= google_ad_vp && Google_Ads_Model.visibility_Percentage > 0) {
            if ((adType.equalsIgnoreCase(BANNER_ADS) && Google_Ads_Model.is_Banner_Ads)||(adType.equalsIgnoreCase(INTERSTITIAL_ADS) && Google_Ads_Model.is_Interstitial_Ads))
                return GOOGLE_ADS;
            else
                return getAdsProvider(adType);

        } else if (random > google_ad_vp && random <= facebook_ad_vp && Facebook_Ads_Model.visibility_Percentage > 0) {
            if (adType.equalsIgnoreCase(BANNER_ADS) && Facebook_Ads_Model.is_Banner_Ads || (adType.equalsIgnoreCase(INTERSTITIAL_ADS) && Facebook_Ads_Model.is_Interstitial_Ads))
                return FACEBOOK_ADS;
            else
                return getAdsProvider(adType);

        } else if (random > facebook_ad_vp && random <= startapp_ad_vp && Startapp_Ads_Model.visibility_Percentage > 0) {
            if ((adType.equalsIgnoreCase(BANNER_ADS) && Startapp_Ads_Model.is_Banner_Ads)||(adType.equalsIgnoreCase(INTERSTITIAL_ADS) && Startapp_Ads_Model.is_Interstitial_Ads))
                return STARTAPP_ADS;
            else
                return getAdsProvider(adType);

        } else if (random > startapp_ad_vp && random <= appnext_ad_vp && Appnext_Ads_Model.visibility_Percentage > 0) {
            if ((adType.equalsIgnoreCase(BANNER_ADS) && Appnext_Ads_Model.is_Banner_Ads )||(adType.equalsIgnoreCase(INTERSTITIAL_ADS) && Appnext_Ads_Model.is_Interstitial_Ads))
                return APPNEXT_ADS;
            else
                return getAdsProvider(adType);

        } else if (random > appnext_ad_vp && random <= applovin_ad_vp && Applovin_Ads_Model.visibility_Percentage > 0) {
            if ((adType.equalsIgnoreCase(BANNER_ADS) && Applovin_Ads_Model.is_Banner_Ads)||(adType.equalsIgnoreCase(INTERSTITIAL_ADS) && Applovin_Ads_Model.is_Interstitial_Ads))
                return APPLOVIN_ADS;
            else
                return getAdsProvider(adType);
        }
        else if(Admob_Settings.default_Ads.equalsIgnoreCase(GOOGLE_ADS)){
            return GOOGLE_ADS;
        }
        else if(Admob_Settings.default_Ads.equalsIgnoreCase(FACEBOOK_ADS)){
            return FACEBOOK_ADS;
        }
        else if(Admob_Settings.default_Ads.equalsIgnoreCase(STARTAPP_ADS)){
            return STARTAPP_ADS;
        }
        else if(Admob_Settings.default_Ads.equalsIgnoreCase(APPLOVIN_ADS)){
            return APPLOVIN_ADS;
        }
        else if(Admob_Settings.default_Ads.equalsIgnoreCase(APPNEXT_ADS)){
            return APPNEXT_ADS;
        }
        // Used when default_Ads names none of the five keys.
        return STARTAPP_ADS;
    }

    /**
     * Applies one visibility to every banner view created so far, but not to the outer container.
     * When ads are off, GONE is forced whatever the caller asked for, and StartApp return ads are
     * disabled.
     */
    public static void bannerAdsShown(int visibility) {
        if (!Project_Settings.isAdsShown) {
            StartAppSDK.enableReturnAds(false);
            visibility = View.GONE;
        }

        if (mGoogleBannerAd != null)
            mGoogleBannerAd.setVisibility(visibility);

        if (mStartAppBannerAd != null)
            mStartAppBannerAd.setVisibility(visibility);

        if (mApplovinBannerAd != null)
            mApplovinBannerAd.setVisibility(visibility);

        if (mAppnextBannerAd != null)
            mAppnextBannerAd.setVisibility(visibility);

        if (mFacebookBannerAd != null)
            mFacebookBannerAd.setVisibility(visibility);

    }

    /**
     * The load is requested only when no video is ready. No listener is attached here, so a new
     * load after a video is shown starts only when showRewardedVideo finds nothing loaded.
     */
    public static void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(Google_Ads_Model.rewarded_video_ad_unit_id, new AdRequest.Builder().build());
        }
    }

    /**
     * If no video is ready, this call only starts a load and shows nothing, so the caller has to
     * call again later to show one.
     */
    public static void showRewardedVideo() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            loadRewardedVideoAd();
        }
    }

    /**
     * RemoveAdsDialog is launched as an Activity. The intent has no new-task flag, so the context
     * passed in should be an Activity.
     */
    public static void showRemoveAdsDialog(Context context) {
        Intent intent = new Intent(context, RemoveAdsDialog.class);
        context.startActivity(intent);
    }
}
