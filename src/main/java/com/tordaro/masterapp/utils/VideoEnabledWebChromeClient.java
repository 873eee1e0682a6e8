/*
 * Swaps a page's full-screen view in and out: onShowCustomView keeps the view and its callback,
 * hides the non-video view and fills the container with the video view, and onHideCustomView
 * undoes those steps and then tells WebView the view is gone.
 */
package com.tordaro.masterapp.utils;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * A WebChromeClient that shows a page's full-screen video in the given container, hiding the
 * activity's other content meanwhile, and puts things back when the video leaves full screen.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    private final View activityNonVideoView;
    private final ViewGroup activityVideoView;
    private View videoView;
    private CustomViewCallback videoViewCallback;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        activityNonVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        // With no view shown there is nothing to remove and no callback to call, so a second hide
        // does nothing.
        if (videoView == null) {
            return;
        }
        activityVideoView.removeView(videoView);
        activityVideoView.setVisibility(View.INVISIBLE);
        activityNonVideoView.setVisibility(View.VISIBLE);
        // The callback runs after the layout is restored, and the fields are cleared after it so
        // the guard above applies to the next hide.
        videoViewCallback.onCustomViewHidden();
        videoView = null;
        videoViewCallback = null;
    }
}
