/*
 * Runs the first-launch intro: a ViewPager of pages from Project_Settings.introPageModelList, a
 * row of dots, Skip and Next buttons, and a background that fades between page colors. onCreate
 * first checks that the shared settings are loaded and restarts the app through its launch intent
 * if they are not; it then builds the pager, banner ad and dialogs. Each page change redraws the
 * dots and buttons through viewPagerPageChangeListener. Network state from ConnectivityReceiver
 * and from the no-internet dialog's dismissal both go to showAlert. Skip, or Next on the last
 * page, marks first launch done and opens MainActivity.
 */
package com.tordaro.masterapp.intropage;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaro.masterapp.MainActivity;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.dialogs.ConfirmDialog;
import com.tordaro.masterapp.internetcheck.ConnectivityReceiver;
import com.tordaro.masterapp.internetcheck.NoInternetConnection;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.model.firebase.setuptv.Setup_TV_Model;
import com.tordaro.masterapp.utils.AdsUtility;
import com.squareup.picasso.Picasso;

public class IntroActivity extends AppCompatActivity {
    private ViewPager viewPager;
    /**
     * PagerAdapter here is this package's own class, built over the intro model list.
     */
    PagerAdapter adapter;
    private PrefManager prefManager;
    public RelativeLayout rl_Main;
    private Button btnSkip, btnNext;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private NoInternetConnection noInternetConnection;
    private RelativeLayout rl_Ads_Container;
    private ConfirmDialog confirmDialog;
    private ImageView img_texture_bg;

    /**
     * Page count taken from the model list in onCreate; the dots, Next and the last-page check all
     * use it.
     */
    private int total_Page = 0;
    /**
     * Kept so onDestroy can tell whether the static listener still belongs to this activity.
     */
    private ConnectivityReceiver.ConnectivityReceiverListener connectivityListener;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the banner ad in its container on every configuration change.
        AdsUtility.renewAd(rl_Ads_Container, IntroActivity.this, Admob_Settings.is_Banner_Ads);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout draw behind the status bar, whose color changeStatusBarColor sets
            // later.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_intro);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Project_Settings.current_context = IntroActivity.this;

        // A missing page color is taken to mean the shared settings are not loaded. The app
        // relaunches from its launch intent and the process exits before any view is used.
        if (Setup_TV_Model.page_Color == null || Setup_TV_Model.page_Color.equalsIgnoreCase("")) {
            Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            System.exit(0);
            return;
        }
        prefManager = new PrefManager(this);
        // Requests an interstitial and a banner once the settings are known to be present.
        AdsUtility.showInterstitialAds();
        rl_Ads_Container = findViewById(R.id.rl_Ads_Container);
        AdsUtility.renewAd(rl_Ads_Container, IntroActivity.this, Admob_Settings.is_Banner_Ads);
        // Relaunches the same way when no intro pages are loaded, since total_Page and the dots
        // need the list.
        if (Project_Settings.introPageModelList == null) {
            Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            System.exit(0);
            return;
        }
        total_Page = Project_Settings.introPageModelList.size();
        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        rl_Main = findViewById(R.id.rl_Main);
        img_texture_bg = findViewById(R.id.img_texture_bg);
        btnSkip = findViewById(R.id.btn_skip);
        btnNext = findViewById(R.id.btn_next);
        // Loads the texture background only when a URL is set. The setting chooses center crop or
        // plain fit, and a blank square shows if loading fails.
        if (!Settings_Model.texture_Bg_url.equalsIgnoreCase("")) {
            if (Settings_Model.is_texture_centercrop) {
                Picasso.with(IntroActivity.this).load(Settings_Model.texture_Bg_url).error(R.drawable.blank_square).fit().centerCrop().into(img_texture_bg);
            } else {
                Picasso.with(IntroActivity.this).load(Settings_Model.texture_Bg_url).error(R.drawable.blank_square).fit().into(img_texture_bg);
            }
        }
        // Draws the dots for page 0 before the adapter is set, since the pager sends no selection
        // event for the first page.
        addBottomDots(0);
        changeStatusBarColor();
        viewPager = findViewById(R.id.view_pager);
        adapter = new PagerAdapter(getSupportFragmentManager(), Project_Settings.introPageModelList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHomeScreen();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next page index: on index 2 of 3 pages this is 3, which is not below total_Page,
                // so the intro ends instead of moving.
                int current = getItem(+1);
                if (current < total_Page) {
                    viewPager.setCurrentItem(current);
                } else {
                    launchHomeScreen();
                }
            }
        });
        // Built once and reused; the transparent window background leaves only the layout's own
        // drawing visible.
        noInternetConnection = new NoInternetConnection(IntroActivity.this);
        noInternetConnection.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Retry dismisses the dialog, and this check shows it again at once if the network is
        // still down.
        noInternetConnection.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                checkConnectivity();
            }
        });
        checkConnectivity();
        // A static field, so it holds only the most recent listener and keeps this activity
        // referenced until onDestroy clears it.
        ConnectivityReceiver.connectivityReceiverListener = connectivityListener = new ConnectivityReceiver.ConnectivityReceiverListener() {
            @Override
            public void onNetworkConnectionChanged(boolean isConnected) {
                showAlert(isConnected);
            }
        };
        // Shown by onBackPressed, which replaces the default back action.
        confirmDialog = new ConfirmDialog(IntroActivity.this);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Reads the current state once; the receiver listener reports later changes.
     */
    private void checkConnectivity() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showAlert(isConnected);
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
            changeButtonState(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Posts the dialog change to the UI thread and skips it while the activity is finishing. When
     * connected, the dialog is hidden rather than dismissed, so the dismiss listener's check does
     * not run. When offline, show is called even if the dialog is already up.
     */
    public void showAlert(boolean isConnected) {
        if (isConnected) {
            if (noInternetConnection != null && noInternetConnection.isShowing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!IntroActivity.this.isFinishing()) {
                            noInternetConnection.hide();
                        }
                    }
                });
            }
        } else {
            if (noInternetConnection != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!IntroActivity.this.isFinishing()) {
                            noInternetConnection.show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Page background colors; a prev_Color of 0 marks that no page has been drawn yet.
     */
    int prev_Color = 0;
    int next_Color = 0;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void addBottomDots(int currentPage) {
        dots = new TextView[total_Page];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor(Project_Settings.introPageModelList.get(currentPage).getDot_InActive_Color()));
            dotsLayout.addView(dots[i]);
        }
        if (dots.length > 0) {
            dots[currentPage].setTextColor(Color.parseColor(Project_Settings.introPageModelList.get(currentPage).getDot_Active_Color()));
            next_Color = Color.parseColor(Project_Settings.introPageModelList.get(currentPage).getPage_Color());
            if (prev_Color == 0) {
                prev_Color = next_Color;
            }
            ColorDrawable[] color = {new ColorDrawable(prev_Color), new ColorDrawable(next_Color)};
            TransitionDrawable trans = new TransitionDrawable(color);
            rl_Main.setBackground(trans);
            trans.startTransition(500);
            prev_Color = next_Color;
        }
    }

    /**
     * Offset from the pager's current index; getItem(+1) on page 0 returns 1.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Records that the intro has been seen, then finishes so that back from MainActivity does not
     * return here.
     */
    private void launchHomeScreen() {
        prefManager.setFirstTimeLaunch(false);
        startActivity(new Intent(IntroActivity.this, MainActivity.class));
        finish();
    }

    /**
     * On the last index (e.g. 2 of 3 pages) Next reads as start and Skip hides; any other page
     * restores both.
     */
    public void changeButtonState(int position) {
        if (position == total_Page - 1) {
            btnNext.setText(getString(R.string.start));
            btnSkip.setVisibility(View.GONE);
        } else {
            btnNext.setText(getString(R.string.next));
            btnSkip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the status bar to the transparent status color from resources; older platforms keep
     * their default color.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status_transperent));
        }
    }

    /**
     * Lets AdsUtility show an interstitial before the exit confirmation appears.
     */
    private void confirmDialog() {
        AdsUtility.showInterstitialAdsOnConfirm();
        confirmDialog.show();
    }

    @Override
    public void onBackPressed() {
        confirmDialog();
    }

    @Override
    protected void onDestroy() {
        // Another screen may have set its own listener since; only this one's is cleared.
        if (ConnectivityReceiver.connectivityReceiverListener == connectivityListener)
            ConnectivityReceiver.connectivityReceiverListener = null;
        // The hidden dialog still counts as shown; it goes without checking the network again.
        if (noInternetConnection != null) {
            noInternetConnection.setOnDismissListener(null);
            noInternetConnection.dismiss();
        }
        super.onDestroy();
    }
}
