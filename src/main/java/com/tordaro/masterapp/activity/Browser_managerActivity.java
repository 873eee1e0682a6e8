/*
 * One-screen activity with no state of its own: onCreate reads the address from the starting
 * intent and hands every navigation to a WebViewClient.
 */
package com.tordaro.masterapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordaro.masterapp.R;

/**
 * In-app browser: loads the intent extra web_url in a WebView with JavaScript and keeps followed
 * links inside it.
 */
public class Browser_managerActivity extends AppCompatActivity {

    public static final String EXTRA_WEB_URL = "web_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_manager_activity);

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here tells WebView the click is handled, so
                // links do not leave for an external browser app.
                view.loadUrl(url);
                return true;
            }
        });
        // getStringExtra returns null when the caller did not put EXTRA_WEB_URL in the intent.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_WEB_URL));
    }
}
