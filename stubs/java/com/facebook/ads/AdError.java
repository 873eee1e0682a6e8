/* Stand-in for Facebook Audience Network's AdError: no ad network here; the stand-ins never fail, so none is made. */
package com.facebook.ads;

/**
 * The error passed to onError.
 */
public class AdError {
}
