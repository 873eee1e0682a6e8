/* Stand-in for the Appnext SDK's BannerAdRequest: no ad network here; a request carries nothing. */
package com.appnext.banners;

/**
 * A banner load request.
 */
public class BannerAdRequest {
}
