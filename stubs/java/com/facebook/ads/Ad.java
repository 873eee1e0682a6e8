/* Stand-in for Facebook Audience Network's Ad interface: no ad network here; the stand-in banner and interstitial are Ads. */
package com.facebook.ads;

/**
 * An ad, as passed to the listeners.
 */
public interface Ad {
}
