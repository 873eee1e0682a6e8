/* Stand-in for the Appnext SDK's AppnextError: no ad network here; the stand-ins never fail, so none is made. */
package com.appnext.core;

/**
 * The error passed to a banner's onError.
 */
public class AppnextError {
}
