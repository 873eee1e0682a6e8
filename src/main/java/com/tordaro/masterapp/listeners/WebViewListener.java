/*
 * Gives a set of web-page callbacks for loading progress, title, icon, page start and finish,
 * downloads and resources, each with an empty body. A subclass overrides only the events it needs
 * and inherits no-ops for the rest.
 */
package com.tordaro.masterapp.listeners;

public abstract class WebViewListener {
    public void onProgressChanged(int progress) {}

    public void onReceivedTitle(String title) {}

    public void onReceivedTouchIconUrl(String url, boolean precomposed) {}

    public void onPageStarted(String url) {}

    public void onPageFinished(String url) {}



    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimeType,
                                long contentLength) {

    }

    public void onLoadResource(String view) {}

    public void onPageCommitVisible(String view) {}
}
