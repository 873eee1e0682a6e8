/* Stand-in for the StartApp SDK's BannerListener: no ad network here; the stand-in banner calls it on the main Looper. */
package com.startapp.android.publish.ads.banner;

import android.view.View;

/**
 * Callbacks of a banner.
 */
public interface BannerListener {
    void onReceiveAd(View banner);

    void onFailedToReceiveAd(View banner);

    void onClick(View banner);
}
