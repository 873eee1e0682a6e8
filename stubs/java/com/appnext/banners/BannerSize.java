/* Stand-in for the Appnext SDK's BannerSize: no ad network here; only the size the code asks for. */
package com.appnext.banners;

/**
 * A banner size.
 */
public enum BannerSize {
    BANNER
}
