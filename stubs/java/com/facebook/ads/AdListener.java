/* Stand-in for Facebook Audience Network's AdListener: no ad network here; the stand-in ads call it on the main Looper. */
package com.facebook.ads;

/**
 * Callbacks of an ad.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
