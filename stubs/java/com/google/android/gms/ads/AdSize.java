/* Stand-in for the AdMob SDK's AdSize: no ad network here; only the size the code asks for. */
package com.google.android.gms.ads;

/**
 * A banner size.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
