/* Stand-in for the AdMob SDK's AdRequest and its Builder: no ad network here; a request carries nothing. */
package com.google.android.gms.ads;

/**
 * An ad request, made with {@link Builder}.
 */
public class AdRequest {

    /** Builds an {@link AdRequest}; test devices are accepted and ignored. */
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
