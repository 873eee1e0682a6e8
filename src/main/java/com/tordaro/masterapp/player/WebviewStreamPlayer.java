/*
 * An activity that plays a stream by loading the URL and title from its intent extras into a
 * WebView. onCreate sets up, in order, the ads, the trial-version overlay, a WebViewClient that
 * toggles a loading view, a VideoEnabledWebChromeClient tied to videoLayout, the cast and report
 * buttons, and a touch listener. It loads the URL last. While the cast hand-off or the report
 * dialog is active, and in onPause, the WebView and its timers are paused; onResume and the
 * dialog's dismiss resume them. The lifecycle callbacks renew or hide the banner ad, and onDestroy
 * tears the WebView down.
 */
package com.tordaro.masterapp.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.dialogs.ReportChannelDialog;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.model.popup.Chromecast_Settings_Model;
import com.tordaro.masterapp.utils.AdsUtility;
import com.tordaro.masterapp.utils.Utils;
import com.tordaro.masterapp.utils.VideoEnabledWebChromeClient;

public class WebviewStreamPlayer extends AppCompatActivity {

    /**
     * Callers must put the URL and title under these keys. A missing extra leaves the field null,
     * and null is then passed to loadUrl and setText.
     */
    public static final String EXTRA_STREAM_URL = "stream_url";
    public static final String EXTRA_STREAM_TITLE = "stream_title";
    /**
     * Created lazily by showTitle and kept, so that repeated touches cancel and re-post the same
     * pending hide instead of stacking several.
     */
    Handler handler;
    Runnable task;
    private String streamUrl;
    private String streamTitle;
    private TextView txt_Video_Title, webview_txt_trial;
    private WebView webView;
    private VideoEnabledWebChromeClient webChromeClient;
    private LinearLayout ln_Header, webview_Half_Dark_Screen, videoLoading;
    private ImageButton btn_report_channel, btn_chromecast;
    private RelativeLayout rl_Ads_Container;


    /**
     * When a configuration change reaches this activity, the banner is rebuilt with the same
     * two-flag condition used in onCreate, onStart and onResume. Both the global banner flag and
     * the stream-player flag must be true.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AdsUtility.renewAd(rl_Ads_Container, WebviewStreamPlayer.this, Admob_Settings.is_Banner_Ads && Admob_Settings.is_StreamPlayer_Banner_Ads);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stream_player_webview_activity);
        // Publishes this activity as the shared context in Project_Settings, so other code reading
        // current_context uses this screen.
        Project_Settings.current_context = WebviewStreamPlayer.this;

        this.streamUrl = getIntent().getStringExtra(EXTRA_STREAM_URL);
        this.streamTitle = getIntent().getStringExtra(EXTRA_STREAM_TITLE);

        AdsUtility.showInterstitialAds();

        rl_Ads_Container = findViewById(R.id.rl_Ads_Container);
        AdsUtility.renewAd(rl_Ads_Container, WebviewStreamPlayer.this, Admob_Settings.is_Banner_Ads && Admob_Settings.is_StreamPlayer_Banner_Ads);

        webView = findViewById(R.id.webView);
        txt_Video_Title = findViewById(R.id.txt_Video_Title);
        btn_report_channel = findViewById(R.id.btn_report_channel);
        btn_chromecast = findViewById(R.id.btn_chromecast);

        ln_Header = findViewById(R.id.ln_Header);
        webview_Half_Dark_Screen = (LinearLayout) findViewById(R.id.webview_Half_Dark_Screen);
        videoLoading = findViewById(R.id.videoLoading);
        // The loading view is visible from the start, and the first onPageFinished hides it.
        videoLoading.setVisibility(View.VISIBLE);

        webview_txt_trial = (TextView) findViewById(R.id.webview_txt_trial);
        webview_txt_trial.setText(Settings_Model.trial_Version_Text);

        // Settings_Model.trial_Version_Text must not be null, because length() on null throws.
        // Empty text hides the label instead of showing a blank one.
        if (Settings_Model.trial_Version_Text.length() == 0) {
            webview_txt_trial.setVisibility(View.GONE);
        }

        // The half-dark overlay is shown only in the trial version.
        if (!Settings_Model.is_Trial_Version) {
            webview_Half_Dark_Screen.setVisibility(View.GONE);
        } else {
            webview_Half_Dark_Screen.setVisibility(View.VISIBLE);
        }

        // An anonymous subclass of InsideWebViewClient adds the loading-view callbacks. It is the
        // client actually installed on the WebView.
        webView.setWebViewClient(new InsideWebViewClient() {

            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                videoLoading.setVisibility(View.VISIBLE);
            }


            @Override
            public void onPageFinished(final WebView view, String url) {
                videoLoading.setVisibility(View.GONE);
            }


            // Loading each navigated URL in this same WebView and returning true keeps links
            // inside the player rather than letting the system open them elsewhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                //on below line we are creating our dialog box.
                AlertDialog dialog = new AlertDialog.Builder(view.getContext()).create();

                //on below line we are setting message for our dialog box.
                String message = "SSL Certificate error.";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;

                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;

                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;

                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;

                    default:
                        break;
                }
                message += " Do you want to continue anyway?";

                //on below line we are setting title for our dialog box.
                dialog.setTitle("SSL Certificate Error");

                //on below line we are displaying our message in our dialog box.
                dialog.setMessage(message);

                //on below line we are setting positive button
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //on below line we are proceeding.
                        handler.proceed();
                    }
                });

                //on below line we are setting negative button
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //on below line we are canceling the page load.
                        handler.cancel();
                    }
                });

                //on below line we are displaying our dialog box.
                dialog.show();
            }

        });
        // The chrome client is kept in a field, so onDestroy can drop the reference along with the
        // WebView.
        webChromeClient = new VideoEnabledWebChromeClient(webView, findViewById(R.id.videoLayout));
        webView.setWebChromeClient(webChromeClient);


        // The cast button appears only when cast support is granted and the package named by
        // cast_package_name is installed. If either is false, the button is hidden.
        if (Project_Settings.is_Chromecast_Support_Granted && Utils.isPackageInstalled(getApplicationContext(), Chromecast_Settings_Model.cast_package_name)) {
            btn_chromecast.setVisibility(View.VISIBLE);
        } else {
            btn_chromecast.setVisibility(View.GONE);
        }

        btn_chromecast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page is paused before the hand-off so it stops playing behind the cast app.
                // pauseTimers acts on every WebView in the process, and nothing here resumes them;
                // the later onResume does.
                webView.onPause();
                webView.pauseTimers();
                // Passes the current title and URL plus the agent and referer from
                // Chromecast_Settings_Model.
                StreamPlayer.WebVideoCastPlayUri(getApplicationContext(), streamTitle, streamUrl, Chromecast_Settings_Model.cast_agent, Chromecast_Settings_Model.cast_referer);
            }
        });

        btn_report_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportChannelDialog dialog = new ReportChannelDialog(WebviewStreamPlayer.this, streamTitle, streamUrl);
                // A transparent window background lets the dialog's own layout define its visible
                // shape.
                dialog.getWindow().setBackgroundDrawable(new
                        ColorDrawable(Color.TRANSPARENT));

                // Dismissing resumes the page and timers that onShow paused, so playback halts
                // only while the dialog is open.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        webView.onResume();
                        webView.resumeTimers();
                    }
                });
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        webView.onPause();
                        webView.pauseTimers();
                    }
                });

                dialog.show();
            }
        });

        // Returning false lets the touch still reach the WebView for page interaction. Each touch
        // also restarts the header's hide timer.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showTitle();
                return false;
            }
        });

        txt_Video_Title.setText(streamTitle);
        // The page loads only after both clients are installed, so the first load fires
        // onPageStarted and onPageFinished.
        webView.loadUrl(streamUrl);
    }

    // shows the header and hides it again after three seconds
    private void showTitle() {
        // The header appears immediately on each call, even if it is already visible.
        ln_Header.setVisibility(View.VISIBLE);

        // A single Runnable is reused so removeCallbacks can find and cancel the pending one.
        if (task == null) {
            task = new Runnable() {
                @Override
                public void run() {
                    ln_Header.setVisibility(View.GONE);
                }
            };
        }

        // Cancelling before re-posting extends the timeout. For example, touches at 0 s and at 2 s
        // hide the header at 5 s, not at 3 s.
        if (handler != null) {
            handler.removeCallbacks(task);
        }

        if (handler == null) {
            // new Handler() binds to the calling thread's Looper. Here that is the main thread,
            // since showTitle runs from the touch listener.
            handler = new Handler();
        }

        // 3000 ms is the three-second delay before the header is hidden.
        handler.postDelayed(task, 3000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // If ads are turned off, the banner is hidden through AdsUtility. Otherwise it is renewed
        // with the stream-player condition.
        if (!Project_Settings.isAdsShown) {
            AdsUtility.bannerAdsShown(View.GONE);
        } else {
            AdsUtility.renewAd(rl_Ads_Container, WebviewStreamPlayer.this, Admob_Settings.is_Banner_Ads && Admob_Settings.is_StreamPlayer_Banner_Ads);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A null check is needed because onDestroy sets webView to null.
        if (this.webView != null) {
            this.webView.onPause();
            this.webView.pauseTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This repeats the onStart ad check, because onResume also runs after a pause without a
        // stop, such as when a dialog or another window was on top.
        if (!Project_Settings.isAdsShown) {
            AdsUtility.bannerAdsShown(View.GONE);
        } else {
            AdsUtility.renewAd(rl_Ads_Container, WebviewStreamPlayer.this, Admob_Settings.is_Banner_Ads && Admob_Settings.is_StreamPlayer_Banner_Ads);
        }

        // Resumes the page and the process-wide timers paused by onPause or by the cast button.
        if (this.webView != null) {
            this.webView.onResume();
            this.webView.resumeTimers();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and then nulled, so that the null checks in onPause and
        // onResume skip it.
        if (this.webView != null) {
            this.webView.destroy();
        }
        this.webView = null;
        this.webChromeClient = null;

        // Activity.releaseInstance exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            releaseInstance();
        }

        // super.onDestroy runs last, after the WebView has been torn down.
        super.onDestroy();
    }

    /**
     * A base client that keeps every navigation inside the WebView. onCreate extends it with
     * loading-view handling.
     */
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
