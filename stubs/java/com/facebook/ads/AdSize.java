/* Stand-in for Facebook Audience Network's AdSize: no ad network here; only the size the code asks for. */
package com.facebook.ads;

/**
 * A banner size.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
