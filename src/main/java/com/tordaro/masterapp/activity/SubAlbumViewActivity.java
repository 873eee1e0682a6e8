/*
 * Shows one level of the album tree held in Project_Settings.menu_List as a banner slider above a
 * filterable grid, and sends a tapped banner to the right screen or player. Start-up waits for
 * connectivity. Then initApp shows a progress dialog while retryDynamicImage fills in automatic
 * thumbnail and banner URLs, some through GetPlaylistAsyncTask lookups whose results come back in
 * handleGetDynamicImageResult. When no lookups remain, initViews builds the grid, the notice bar
 * and the slider, and then sets up the collapsing toolbar. Most settings, and the data handed to
 * later screens, travel through static fields of Project_Settings and other model classes.
 */
package com.tordaro.masterapp.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.api.services.youtube.model.Video;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.adapter.albumlist.AlbumsAdapter;
import com.tordaro.masterapp.async.DownloadFileFromURLAsyncTask;
import com.tordaro.masterapp.async.GetPlaylistAsyncTask;
import com.tordaro.masterapp.async.streamasync.DiltvTask;
import com.tordaro.masterapp.async.streamasync.MySwiftMainTask;
import com.tordaro.masterapp.async.streamasync.MyTaskDiltvURLUpdate;
import com.tordaro.masterapp.async.streamasync.MyTaskSwiftURLUpdate;
import com.tordaro.masterapp.dialogs.ChromecastDialog;
import com.tordaro.masterapp.dialogs.DisclaimerDialog;
import com.tordaro.masterapp.dialogs.DonateUsDialog;
import com.tordaro.masterapp.dialogs.FeedbackDialog;
import com.tordaro.masterapp.dialogs.OtherPlayersDialog;
import com.tordaro.masterapp.dialogs.PurchaseRestoreDialog;
import com.tordaro.masterapp.internetcheck.ConnectivityReceiver;
import com.tordaro.masterapp.internetcheck.NoInternetConnection;
import com.tordaro.masterapp.model.Album;
import com.tordaro.masterapp.model.CustomPlaylistModel;
import com.tordaro.masterapp.model.Display_Settings_Model;
import com.tordaro.masterapp.model.Download_Setting_Model;
import com.tordaro.masterapp.model.Notice_Model;
import com.tordaro.masterapp.model.PlayerConstant;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Satellite_Data_Model;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.model.download.DownloadAsyncTaskModel;
import com.tordaro.masterapp.model.firebase.setuptv.App_Model;
import com.tordaro.masterapp.model.popup.Chromecast_Settings_Model;
import com.tordaro.masterapp.model.popup.Donation_Settings;
import com.tordaro.masterapp.model.popup.Other_Player_Unlock_Model;
import com.tordaro.masterapp.model.popup.Purchase_Restore_Data;
import com.tordaro.masterapp.model.stream.Clone_URL_Updater_Model;
import com.tordaro.masterapp.model.stream.Live_Streams_Setting_Model;
import com.tordaro.masterapp.player.YTPlayer;
import com.tordaro.masterapp.recycler.GridSpacingItemDecoration;
import com.tordaro.masterapp.tab.TabActivity;
import com.tordaro.masterapp.utils.AdsUtility;
import com.tordaro.masterapp.utils.AnimatedColor;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.FirebaseDataService;
import com.tordaro.masterapp.utils.Utils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implements SearchView.OnQueryTextListener so that typing in the action-bar search view filters
 * the album grid through the adapter's filter.
 */
public class SubAlbumViewActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Intent extra key for the page title. This activity reads it in onCreate and also uses it
     * when it opens a nested copy of itself or a TabActivity.
     */
    public static final String EXTRA_TITLE = "extra_title";
    private RecyclerView recyclerView;
    /**
     * Stays null until loadPlaylist runs, so onQueryTextChange checks it before filtering.
     */
    private AlbumsAdapter mAlbumAdapter;
    private String page_Title;
    private FeedbackDialog feedbackDialog;
    private DisclaimerDialog disclaimerDialog;

    Toolbar toolbar;
    private ChromecastDialog chromecastDialog;
    Window window;
    private SliderLayout mDemoSlider;
    private RelativeLayout rl_Ads_Container;
    /**
     * Holds the list taken from Project_Settings.menu_List in initApp. Slider clicks index into it
     * with the position stored in each slide's bundle.
     */
    List<Album> menuList;
    private TextView txt_Notice;
    /**
     * Saved in onCreateOptionsMenu so the player-selection submenu can be refreshed later from
     * onOptionsItemSelected.
     */
    private Menu main_Menu;
    /**
     * Scroll-to-top button. It is found in initViews and shown only while the app bar is fully
     * collapsed.
     */
    FloatingActionButton fab_Up;

    /**
     * One grid manager per orientation (L/P) and device class (Mob/Tab). recycleGridStyle attaches
     * whichever one matches the current configuration.
     */
    GridLayoutManager mLayoutManager_L_Mob, mLayoutManager_P_Mob ,mLayoutManager_L_Tab,mLayoutManager_P_Tab;
    /**
     * Spacing decorations paired with the four managers. Only one is attached at a time, so the
     * spacing is never applied twice.
     */
    GridSpacingItemDecoration decor_L_Mob,decor_P_Mob, decor_L_Tab,decor_P_Tab;
    /**
     * Number of asynchronous image lookups started for this page. It is used as the divisor for
     * each progress step.
     */
    private int totalloadingCounter = 0;
    /**
     * Lookups still outstanding. It is raised in retryDynamicImage and lowered in
     * handleGetDynamicImageResult, and initViews runs when it reaches zero.
     */
    private int loadingCounter = 0;
    private NoInternetConnection noInternetConnection;
    private ConnectivityReceiver.ConnectivityReceiverListener connectivityListener;
    /**
     * Colour helper read on every frame of animateStatusBar. Replacing it before a new animation
     * changes which target colour the status bar moves toward.
     */
    AnimatedColor oneToTwo;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * Becomes true on the first initApp call, so later connectivity changes never start loading a
     * second time.
     */
    Boolean isLoaded = false;
    /**
     * Loading dialog created in initApp, advanced as lookups finish and hidden in loadPlaylist.
     */
    ProgressDialog pd;

    /**
     * Runs when the system hands a configuration change to this activity instead of recreating it.
     * The banner and the grid layout are rebuilt for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // reshow ads according to new screen orientation
        AdsUtility.renewAd(rl_Ads_Container, this , Admob_Settings.is_Banner_Ads);
        // Does nothing until initViews has created the managers and decorations, because of the
        // null checks inside recycleGridStyle.
        recycleGridStyle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The screen is locked to portrait before the layout is inflated, and stays locked while
        // data loads. initViews releases the lock once the grid is ready.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_album_view_activity);

        // Publishes this activity as the current context on a static field that other helpers can
        // read.
        Project_Settings.current_context = SubAlbumViewActivity.this;

        toolbar = findViewById(R.id.toolbar_Album);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which maps it to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Null if the starting intent carried no title. The value is used for the analytics event,
        // the action bar and the collapsed toolbar title.
        page_Title = getIntent().getStringExtra(EXTRA_TITLE);
        FB_Utils.analytic_Channel_Category_Log_Event(page_Title);

        AdsUtility.showInterstitialAds();

        // Find the Ad Container
        rl_Ads_Container = findViewById(R.id.rl_Ads_Container);
        // reshow ads according to new screen orientation
        AdsUtility.renewAd(rl_Ads_Container, this , Admob_Settings.is_Banner_Ads);


        collapsingToolbar = findViewById(R.id.collapsing_album_toolbar);

        appBarLayout = findViewById(R.id.appbar_album);
        // The app bar gets the slider background colour, so the area behind the banner matches it
        // before images load.
        appBarLayout.setBackgroundColor(getResources().getColor(R.color.slider_Bg_Color));

        // Status-bar colouring needs the system-bar flags and setStatusBarColor, which exist only
        // from Lollipop. The colour animation starts from whatever colour the window currently
        // has.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(this, R.color.generalThird_Status));
            animateStatusBar();
        }

        noInternetConnection = new NoInternetConnection(SubAlbumViewActivity.this);
        // A transparent window background lets the dialog's own layout show without the default
        // dialog frame colour.
        noInternetConnection.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dismissing the offline dialog checks the connection again. If the device is still
        // offline, showAlert opens the dialog again at once.
        noInternetConnection.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                checkConnectivity();
            }
        });
        // This first check starts initApp right away when the device is online. Otherwise the
        // offline dialog is shown and loading waits.
        checkConnectivity();
        // The listener is a static field on ConnectivityReceiver, so the most recently created
        // activity that sets it is the one that receives network changes.
        ConnectivityReceiver.connectivityReceiverListener = connectivityListener = new ConnectivityReceiver.ConnectivityReceiverListener() {
            @Override
            public void onNetworkConnectionChanged(boolean isConnected) {
                // No dialogs are shown or hidden, and no loading starts, once the activity is
                // finishing.
                if (!isFinishing())
                    showAlert(isConnected);
            }
        };

    }

    /**
     * Starts the one-time data load. It is reached only through showAlert when the device is
     * connected and isLoaded is still false.
     */
    private void initApp() {
        // The flag is set before any work begins, so a connectivity callback that arrives during
        // loading cannot run initApp again.
        isLoaded = true;

        menuList = Project_Settings.menu_List;


        SpannableString s = new SpannableString("Fetching Data...");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.generalColorPrimaryDark)), 0, s.length(), 0);

        // The dialog is non-cancellable and horizontal, and uses ProgressDialog's default maximum
        // of 100. handleGetDynamicImageResult adds equal shares of that maximum as lookups
        // complete.
        pd = new ProgressDialog(SubAlbumViewActivity.this, R.style.MyAlertDialogStyle);
        pd.setMessage("Fetching Data...");
        pd.setCancelable(false);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.show();

        // This resolves the images and, directly or after the last lookup, builds the views.
        retryDynamicImage(menuList);

    }

    /**
     * Fills in thumbnail and banner URLs for albums marked auto. For each album it picks the first
     * available source: search keyword, then playlist id, then a YouTube video id, then the first
     * custom-playlist entry, otherwise the defaults. Keywords and playlist ids need a network
     * lookup. Every other source is resolved synchronously here.
     */
    private void retryDynamicImage(List<Album> menuList) {
        // With no menu list, the app's own launch intent is started with CLEAR_TOP and the process
        // exits, so this page never tries to build from missing data.
        if (menuList == null) {
            Intent i = getPackageManager()
                    .getLaunchIntentForPackage( getPackageName() );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            System.exit(0);
            return;
        }
        for (int j = 0; j < menuList.size(); j++) {
            final Album final_Album = menuList.get(j);

            String thumbnail_Image = final_Album.getThumbnail_url();

           // Thumbnail and banner URLs must be non-null. An empty string means unset, and the
           // matching Display_Settings_Model default is used in its place.
           if(final_Album.getThumbnail_url().equalsIgnoreCase("")){
                thumbnail_Image = Display_Settings_Model.default_Thumbnail_Url;
            }else{
                thumbnail_Image = final_Album.getThumbnail_url();
            }

           String banner_Image = final_Album.getBanner_url();
           if(final_Album.getBanner_url().equalsIgnoreCase("")){
               banner_Image = Display_Settings_Model.default_Banner_Url;
            }else{
               banner_Image = final_Album.getBanner_url();
            }

            // Albums with neither auto flag keep their URLs exactly as they are. A flag only
            // allows the matching URL to be overwritten.
            if(final_Album.getAuto_thumbnail()||final_Album.getAuto_Banner()){

                // The defaulted or existing URLs are stored before any lookup starts. If the
                // lookup returns nothing, handleGetDynamicImageResult keeps these values.
                if(final_Album.getAuto_thumbnail()){
                    final_Album.setThumbnail_url(thumbnail_Image);
                }
                if(final_Album.getAuto_Banner()){
                    final_Album.setBanner_url(banner_Image);
                }

                // A search keyword takes priority over a playlist id. The task gets the keyword in
                // its constructor but is still executed with the playlist id as its argument.
                if(!final_Album.getSearch_Keyword().equalsIgnoreCase("")){

                    // Both counters are raised before execute. onPostExecute always runs on the
                    // main thread after this loop returns, so loadingCounter already holds the
                    // full count before any result lowers it.
                    totalloadingCounter++;
                    loadingCounter++;

                    // Send Search Query
                    new GetPlaylistAsyncTask(Project_Settings.yt_DataApi ,final_Album.getSearch_Keyword() ) {
                        @Override
                        public void onPostExecute(Pair<String, List<Video>> pair) {
                            // The album is captured as final_Album, so each callback updates the
                            // album that started it, whatever order the results arrive in.
                            handleGetDynamicImageResult(final_Album, pair);
                        }
                    }.execute(final_Album.getPlaylistID());

                }
                else if(!final_Album.getPlaylistID().equalsIgnoreCase("")){

                    // Playlist lookups pass an empty keyword to the same task class and count
                    // toward the same progress total.
                    totalloadingCounter++;
                    loadingCounter++;

                    // Send Playlist Query
                    new GetPlaylistAsyncTask(Project_Settings.yt_DataApi, "") {
                        @Override
                        public void onPostExecute(Pair<String, List<Video>> pair) {
                            handleGetDynamicImageResult(final_Album, pair);
                        }
                    }.execute(final_Album.getPlaylistID());

                }
                else if(!final_Album.getYoutube_video_id().equalsIgnoreCase("")){

                    // A direct video id needs no network call. The URL uses the sddefault variant
                    // when the HD flag is on and mqdefault otherwise, and only for whichever auto
                    // flag is set.
                    if(Display_Settings_Model.is_Hd_Thumbnail){
                        if(final_Album.getAuto_thumbnail()){
                            thumbnail_Image = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id() + "/sddefault.jpg";
                        }
                    }else{
                        if(final_Album.getAuto_thumbnail()){
                            thumbnail_Image = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id()+"/mqdefault.jpg";

                        }
                    }
                    if(Display_Settings_Model.is_Hd_Banner){
                        if(final_Album.getAuto_Banner()){
                            banner_Image = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id() + "/sddefault.jpg";
                        }
                    }else{
                        if(final_Album.getAuto_Banner()){
                            banner_Image = "https://img.youtube.com/vi/" + final_Album.getYoutube_video_id() + "/mqdefault.jpg";

                        }
                    }
                    // Both URLs are written back even if only one auto flag is set. The other
                    // keeps the value resolved above.
                    final_Album.setThumbnail_url(thumbnail_Image);
                    final_Album.setBanner_url(banner_Image);

                }
                else if(!final_Album.getCustom_id().equalsIgnoreCase("")){

                    // The first entry of the custom playlist supplies the video id. An empty or
                    // null custom playlist leaves the defaulted URLs in place.
                    if(final_Album.getCustom_Playlist()!=null&&final_Album.getCustom_Playlist().size()>0){

                        CustomPlaylistModel customPlaylistModel = final_Album.getCustom_Playlist().get(0);
                        if(Display_Settings_Model.is_Hd_Thumbnail){
                            if(final_Album.getAuto_thumbnail()){
                                thumbnail_Image = "https://img.youtube.com/vi/" + customPlaylistModel.getVideoID() + "/sddefault.jpg";
                            }
                        }else{
                            if(final_Album.getAuto_thumbnail()){
                                thumbnail_Image = "https://img.youtube.com/vi/" +  customPlaylistModel.getVideoID()+"/mqdefault.jpg";

                            }
                        }
                        if(Display_Settings_Model.is_Hd_Banner){
                            if(final_Album.getAuto_Banner()){
                                banner_Image = "https://img.youtube.com/vi/" +  customPlaylistModel.getVideoID() + "/sddefault.jpg";
                            }
                        }else{
                            if(final_Album.getAuto_Banner()){
                                banner_Image = "https://img.youtube.com/vi/" +  customPlaylistModel.getVideoID() + "/mqdefault.jpg";

                            }
                        }
                    }
                    final_Album.setThumbnail_url(thumbnail_Image);
                    final_Album.setBanner_url(banner_Image);

                }else{
                    // Auto albums with no lookup source still get any empty URL replaced by the
                    // default values.
                    final_Album.setThumbnail_url(thumbnail_Image);
                    final_Album.setBanner_url(banner_Image);
                }
            }
        }
        // If no album needed a network lookup, nothing will ever lower the counter, so the views
        // are built immediately.
        if (loadingCounter == 0) {
            initViews();
        }
    }

    /**
     * Finishes one lookup. It turns the first returned video into YouTube image URLs for the auto
     * fields, clears both auto flags, advances the progress bar, and builds the views once the
     * last lookup is done.
     */
    private void handleGetDynamicImageResult(Album final_Album, Pair<String, List<Video>> pair) {

        String thumbnail_Image =  final_Album.getThumbnail_url();
        String banner_Image = final_Album.getBanner_url();

        // A null pair, a null list or an empty list leaves the URLs that retryDynamicImage stored
        // before the request.
        if (pair != null && pair.second != null && pair.second.size() > 0) {

            // Only the first video matters. Its id is placed into the img.youtube.com URL, using
            // sddefault or mqdefault depending on the HD flags.
            Video video = pair.second.get(0);

            if(Display_Settings_Model.is_Hd_Thumbnail){
                if(final_Album.getAuto_thumbnail()){
                    thumbnail_Image = "https://img.youtube.com/vi/" + video.getId() + "/sddefault.jpg";
                }
            }else{
                if(final_Album.getAuto_thumbnail()){
                    thumbnail_Image = "https://img.youtube.com/vi/" + video.getId() +"/mqdefault.jpg";

                }
            }

            if(Display_Settings_Model.is_Hd_Banner){
                if(final_Album.getAuto_Banner()){
                    banner_Image = "https://img.youtube.com/vi/" + video.getId() + "/sddefault.jpg";
                }
            }else{
                if(final_Album.getAuto_Banner()){
                    banner_Image = "https://img.youtube.com/vi/" + video.getId() + "/mqdefault.jpg";

                }
            }

        }

        // The Album objects live in the shared static menu list, so clearing the flags means a
        // later pass over the same objects skips the lookup and keeps these URLs.
        final_Album.setAuto_thumbnail(false);
        final_Album.setAuto_banner(false);

        final_Album.setThumbnail_url(thumbnail_Image);
        final_Album.setBanner_url(banner_Image);

        loadingCounter--;
        // Integer division happens before rounding. With 3 lookups, 100 / 3 = 33, so each result
        // adds 33 and the bar ends at 99. The divisor is at least 1 here, because this method runs
        // only for lookups that raised it.
        pd.incrementProgressBy(Math.round( 100 / totalloadingCounter));

        // Only the last outstanding result builds the views, so initViews runs once even when
        // several lookups were started.
        if (loadingCounter == 0) {
            initViews();
        }
    }

    /**
     * Returning false leaves submit handling to the SearchView's default behaviour. Filtering is
     * done as the text changes instead.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {

        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // The adapter does not exist until loading finishes, so text typed before that is ignored.
        if(mAlbumAdapter!=null){
            mAlbumAdapter.getFilter().filter(s);
        }
        return false;
    }

    /**
     * Runs a 250 ms animator from 0 to 1. On each frame it passes the fraction to oneToTwo.with
     * and applies the returned colour to the status bar.
     */
    private void animateStatusBar() {
        ValueAnimator animator = ObjectAnimator.ofFloat(0f, 1f)
                .setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a fraction between 0 and 1, not a colour. Turning it into
                // a colour is left to the AnimatedColor helper.
                float position = (float) animation.getAnimatedValue();
                // The field values are checked on every frame because onDestroy sets window and
                // oneToTwo to null while an animation may still be running.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && window!=null && oneToTwo!=null)
                    window.setStatusBarColor(oneToTwo.with(position));
            }
        });
        animator.start();
    }

    /**
     * Initializing collapsing toolbar
     * Will show and hide the toolbar title on scroll
     */
    private void initCollapsingToolbar() {

        // When the sub-banner is turned off, the slider is hidden, so the plain action bar title
        // shows the page name instead.
        if(Display_Settings_Model.is_Sub_Banner==false){
            getSupportActionBar().setTitle(page_Title);
        }

        // A single space keeps the expanded header free of title text. The page title is set only
        // once the bar has fully collapsed.
        collapsingToolbar.setTitle(" ");

        fab_Up.setVisibility(View.GONE);

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
            oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(this, R.color.generalThird_Status));
            animateStatusBar();
        }

        // Switches the title, the scroll-up button and the status-bar colour when the app bar
        // reaches or leaves the fully collapsed position. isShow stops the same switch from
        // repeating on every scroll step.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is measured once, on the first callback, after layout has given
                // the app bar its height, and is reused afterwards.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();

                }
                // The bar counts as collapsed only at exact full offset. For example, with a range
                // of 300 an offset of -300 gives 0 and collapses the bar, while -120 does not.
                if (scrollRange + verticalOffset == 0) {

                    collapsingToolbar.setTitle(page_Title);
                    fab_Up.setVisibility(View.VISIBLE);

                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
                        oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(SubAlbumViewActivity.this, R.color.generalFirst_Status));
                        animateStatusBar();
                    }

                    isShow = true;
                } else if (isShow) {

                    // This runs only on the first callback after leaving the collapsed state, and
                    // undoes the collapsed look.
                    collapsingToolbar.setTitle(" ");

                    fab_Up.setVisibility(View.GONE);

                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
                        oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(SubAlbumViewActivity.this, R.color.generalThird_Status));
                        animateStatusBar();
                    }

                    isShow = false;
                }
            }
        });
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        // Converts density-independent pixels to pixels and rounds to the nearest pixel. For
        // example, 8 dp at density 2.0 gives 16 px, and 3 dp at density 1.5 gives 4.5, which
        // rounds to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    /**
     * Initializing the album grid, notice bar and scroll-up button
     */
    private void initViews() {
        // The portrait lock taken in onCreate is released once the grid is about to exist, so
        // rotation from here on goes through recycleGridStyle.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        recyclerView = findViewById(R.id.recycler_view_album);
        recyclerView.setHasFixedSize(true);

        // layout manager
        mLayoutManager_L_Mob = new GridLayoutManager(SubAlbumViewActivity.this, Display_Settings_Model.sub_L_Mob);
        // Span counts for each orientation and device class come from Display_Settings_Model.
        // recycleGridStyle later chooses which manager to attach.
        mLayoutManager_P_Mob = new GridLayoutManager(SubAlbumViewActivity.this, Display_Settings_Model.sub_P_Mob);

        mLayoutManager_L_Tab = new GridLayoutManager(SubAlbumViewActivity.this, Display_Settings_Model.sub_L_Tab );
        mLayoutManager_P_Tab = new GridLayoutManager(SubAlbumViewActivity.this, Display_Settings_Model.sub_P_Tab );

        // item margin decoration
        decor_L_Mob =  new GridSpacingItemDecoration( Display_Settings_Model.sub_L_Mob, dpToPx(Display_Settings_Model.sub_Grid_Margin), true );
        // Each decoration uses the same span count as its manager and the configured margin
        // converted to pixels, so the spacing matches the columns.
        decor_P_Mob =  new GridSpacingItemDecoration( Display_Settings_Model.sub_P_Mob, dpToPx(Display_Settings_Model.sub_Grid_Margin), true );

        decor_L_Tab =  new GridSpacingItemDecoration( Display_Settings_Model.sub_L_Tab, dpToPx(Display_Settings_Model.sub_Grid_Margin), true );
        decor_P_Tab =  new GridSpacingItemDecoration( Display_Settings_Model.sub_P_Tab, dpToPx(Display_Settings_Model.sub_Grid_Margin), true );

        txt_Notice = findViewById(R.id.txt_Notice);
        txt_Notice.setVisibility(View.VISIBLE);

        // The notice bar shows only when notices are turned on and the message is not empty.
        // notice_color must be a string that Color.parseColor accepts.
        if( Notice_Model.is_notice) {
            if (Notice_Model.notice_message != null && !Notice_Model.notice_message.equalsIgnoreCase("") ) {

                // Selecting the TextView is what lets a marquee-style text scroll when the layout
                // enables it.
                txt_Notice.setSelected(true);

                txt_Notice.setBackgroundColor(Color.parseColor(Notice_Model.notice_color));
                txt_Notice.setText(Notice_Model.notice_message);
            } else {
                txt_Notice.setVisibility(View.GONE);
            }
        }else{
            txt_Notice.setVisibility(View.GONE);
        }

        fab_Up = findViewById(R.id.fab_Album_Up);
        // The scroll-up button scrolls the grid to the top, expands the app bar and then hides
        // itself. The offset listener shows it again on the next full collapse.
        fab_Up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
                appBarLayout.setExpanded(true);
                fab_Up.setVisibility(View.GONE);
            }
        });

        // Show the album list
        loadPlaylist();
        // The order matters. loadPlaylist sets the adapter and hides the progress dialog, and
        // createSlider then calls recycleGridStyle and initCollapsingToolbar, which need
        // recyclerView and fab_Up to be assigned already.
        createSlider();

    }



    /**
     * Creating Slider
     */
    private void createSlider() {

        BaseSliderView sliderView;

        mDemoSlider = findViewById(R.id.slider);
        // Clearing the existing slides first means calling this again never duplicates banners.
        mDemoSlider.removeAllSliders();

        ViewGroup.LayoutParams params = mDemoSlider.getLayoutParams();
        // The banner height is set in dp from settings and converted to pixels before layout.
        params.height = dpToPx(Display_Settings_Model.sub_Banner_Height);
        // Only albums with a non-empty banner URL get a slide. Each slide keeps its index in
        // menu_List, so a click maps back to the right album even when some albums are skipped.
        for (Integer i = 0; i < Project_Settings.menu_List.size(); i++) {
            final Album album = Project_Settings.menu_List.get(i);
            if (!album.getBanner_url().equalsIgnoreCase("")) {
                sliderView = getSliderView(album, i);
                mDemoSlider.addSlider(sliderView);
            }
        }

        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mDemoSlider. getPagerIndicator().setVisibility(View.GONE);

        // The slider uses the description animation, the default transformer, no page indicator
        // and the configured duration between slides.
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.setDuration(Display_Settings_Model.sub_Banner_Duration);
        mDemoSlider.setVisibility(View.VISIBLE);

        // With the sub-banner turned off, the slider is hidden and the collapsing title is
        // disabled, leaving the plain action bar title set in initCollapsingToolbar.
        if(Display_Settings_Model.is_Sub_Banner==false){
            mDemoSlider.setVisibility(View.GONE);
            collapsingToolbar.setTitleEnabled( false );
        }
        // The page starts scrolled to the top with the bar expanded and the scroll-up button
        // hidden, which matches the offset listener's starting state.
        recyclerView.smoothScrollToPosition(0);
        appBarLayout.setExpanded(true);
        fab_Up.setVisibility(View.GONE);

        recycleGridStyle();
        initCollapsingToolbar();
    }

    private void handleGetPlaylistResult(BaseSliderView sliderView, Pair<String, List<Video>> pair, Album album) {
        String thumbnail_Image = album.getBanner_url();
        String liveTvName = album.getName();
        if( pair != null && pair.second!= null && pair.second.size() > 0 ){

            Video video = pair.second.get(0);
            if(Display_Settings_Model.is_Hd_Banner){
                thumbnail_Image = "https://img.youtube.com/vi/" + video.getId() + "/sddefault.jpg";
            }else{
                thumbnail_Image = "https://img.youtube.com/vi/" + video.getId() + "/mqdefault.jpg";
            }
        }

        sliderView
                .description(liveTvName.trim())
                .image(thumbnail_Image)
                .error(R.mipmap.ic_launcher)
                .setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
    }

    /**
     * Builds one slide: a text slide or a plain slide depending on is_Sub_Banner_Text. Its click
     * handler works out what the album points to and opens the matching screen or player. The
     * position argument is the album's index in menu_List.
     */
    private BaseSliderView getSliderView(final Album album, final Integer position) {
        BaseSliderView sliderView;
        if(Display_Settings_Model.is_Sub_Banner_Text){
             sliderView =  new TextSliderView(this);
        }else{
             sliderView =  new DefaultSliderView(this);
        }

        String thumbnail_Image;
        // A non-empty common image takes precedence over the banner URL for the slide picture.
        if(album.getCommon_image()!=null && !album.getCommon_image().equalsIgnoreCase("")){
            thumbnail_Image = album.getCommon_image();
        }else{
            thumbnail_Image = album.getBanner_url();
        }

        String liveTvName = album.getName().trim();
        int id = album.getId();
        String auto_unique_name = album.getAuto_unique_name();

        // When an automatic unique name is set, the caption becomes that name followed by the
        // album id. For example, a name of ch with id 7 gives ch7.
        if (auto_unique_name != null && !auto_unique_name.equalsIgnoreCase("")) {
            liveTvName = auto_unique_name + id;
        }


        sliderView
                .description(liveTvName)
                .image(thumbnail_Image)
                .setScaleType(BaseSliderView.ScaleType.FitCenterCrop);

        //add your extra information
        sliderView.bundle(new Bundle());
        // The index is stored in the slide's own bundle, so the shared click listener can tell
        // which slide was tapped.
        sliderView.getBundle()
                .putInt("position", position);
        sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                int ps = slider.getBundle().getInt("position");
                // The check is for -1, which means no album. Any other value is used as an index
                // into menuList.
                if (ps != -1) {
                    final Album album = menuList.get(ps);
                    // The shared menu list is replaced with the tapped album's child list before
                    // the check. A new SubAlbumViewActivity then loads that list in its initApp.
                    // For a leaf album, menu_List becomes null here.
                    Project_Settings.menu_List = album.getAlbumList();
                    if (Project_Settings.menu_List != null) {
                        Intent intent = new Intent(SubAlbumViewActivity.this, SubAlbumViewActivity.class);
                        intent.putExtra(EXTRA_TITLE, menuList.get(ps).getName() );
                        startActivity(intent);
                    } else {
                        // For a leaf album, every detail is copied into static Project_Settings
                        // fields. The browser, stream tasks and player screens read their input
                        // from there.
                        Project_Settings.playlist_Id = album.getPlaylistID();
                        Project_Settings.search_keyword = album.getSearch_Keyword();
                        Project_Settings.website_Url = album.getWebsite_url();
                        Project_Settings.satellite_data_url = album.getSatellite_data_url();
                        Project_Settings.stream_Url = album.getStream_url();
                        Project_Settings.title_Name = album.getName();
                        Project_Settings.android_app_id = album.getAndroid_app_id();
                        Project_Settings.android_app_download_url = album.getAndroid_app_download_url();
                        Project_Settings.youtube_video_id = album.getYoutube_video_id();

                        Project_Settings.custom_playlist_Id = album.getCustom_PlaylistIDsJoint();
                        // Albums built from custom playlists are identified by their unique id.
                        // All others are identified by their playlist id.
                        if(!Project_Settings.custom_playlist_Id.equalsIgnoreCase("")){
                            Project_Settings.uniq_Id = album.getUnique_id();
                        }else{
                            Project_Settings.uniq_Id = Project_Settings.playlist_Id;
                        }

                        String liveTvName =  album.getName();
                        String auto_unique_name = album.getAuto_unique_name();

                        // Renaming here keeps the title passed on to players the same as the
                        // caption shown on the slide.
                        if (auto_unique_name != null && !auto_unique_name.equalsIgnoreCase("")) {
                            liveTvName = auto_unique_name + album.getId();
                            Project_Settings.title_Name = liveTvName;
                        }

                        // The checks run in a fixed order: website (only when no Android app id is
                        // set), satellite data, stream, Android app, YouTube video, and finally a
                        // TabActivity. An album with both a website and an app id therefore goes
                        // to the app setup screen.
                        if (!Project_Settings.website_Url.equalsIgnoreCase("") && Project_Settings.android_app_id.equalsIgnoreCase("")) {
                            FB_Utils.analytic_Channel_Log_Event("Browser : " + Project_Settings.title_Name);

                            if( (!Project_Settings.website_Url.startsWith("http://")) && (!Project_Settings.website_Url.startsWith("https://"))) {
                                Project_Settings.website_Url = "http://" + Project_Settings.website_Url;
                            }

                            // The album chooses between the system browser through ACTION_VIEW and
                            // the in-app Browser_managerActivity, which gets the URL in its
                            // web_url extra.
                            if(album.getIs_system_browser()) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Project_Settings.website_Url));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }else{
                                 // Open Website_Url Through Our Custom Browser
                                 Intent intent = new Intent(SubAlbumViewActivity.this, Browser_managerActivity.class);
                                 intent.putExtra("web_url", Project_Settings.website_Url);
                                 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                 startActivity(intent);

                            }

                        }else if(!Project_Settings.satellite_data_url.equalsIgnoreCase("")){

                            // The same scheme rule is applied before the satellite URL is passed
                            // to Satellite_Data_Model together with this activity as context.
                            if( (!Project_Settings.satellite_data_url.startsWith("http://")) && (!Project_Settings.satellite_data_url.startsWith("https://"))) {
                                Project_Settings.satellite_data_url = "http://" + Project_Settings.satellite_data_url;
                            }

                            // Satellite Item Detected
                            Project_Settings.satellite_Data = new Satellite_Data_Model(Project_Settings.satellite_data_url,SubAlbumViewActivity.this);

                        }
                        else if (!Project_Settings.stream_Url.equalsIgnoreCase("") ||   album.getSwift_id()!=null  ||  album.getDiltv_id()!=null ) {

                            // Albums marked as not encoded skip every URL rewrite and play
                            // stream_Url directly, with empty strings for the last two arguments.
                            if(album.getIs_without_encode_stream_url()){
                                Utils.play_Stream(SubAlbumViewActivity.this,Project_Settings.stream_Url,Project_Settings.title_Name,"","");

                            }else{

                                // isAutoTokenUrlFromMainUrl chooses between two dispatch sets.
                                // Both handle diltv albums the same way. In this set, every other
                                // stream goes through MySwiftMainTask on mainUrl, and a swift id
                                // that may be null is passed along.
                                if( Live_Streams_Setting_Model.isAutoTokenUrlFromMainUrl) {
                                    // Stream Item Detected

                                    boolean isDhamakaStreamUrl = false;

                                    // A URL counts as a dhamaka stream when it contains any entry
                                    // of dhamakatvUrl. The scan runs only for albums without a
                                    // diltv id, because having an id already forces the diltv
                                    // path.
                                    if (album.getDiltv_id()==null) {
                                        for (int l = 0; l < Live_Streams_Setting_Model.dhamakatvUrl.size(); l++) {
                                            String dhamakaUrl = Live_Streams_Setting_Model.dhamakatvUrl.get(l);
                                            if (Project_Settings.stream_Url.contains(dhamakaUrl)) {
                                                isDhamakaStreamUrl = true;
                                                break;
                                            }
                                        }
                                    }

                                    // Streams that are neither dhamaka URLs nor diltv albums are
                                    // resolved through the main URL task. Everything else goes to
                                    // the diltv handling below.
                                    if (isDhamakaStreamUrl == false && album.getDiltv_id()==null) {

                                        new MySwiftMainTask(SubAlbumViewActivity.this, album.getSwift_id(),Project_Settings.stream_Url, Project_Settings.title_Name).execute(Live_Streams_Setting_Model.mainUrl);

                                    } else {

                                        // A dhamaka URL with no diltv id is encoded as it is. With
                                        // an id, the current URL for that id is looked up first.
                                        if (album.getDiltv_id()==null) {
                                            // For Dhamaka Method of Encoding the url.
                                            new DiltvTask(SubAlbumViewActivity.this, Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);
                                        } else {

                                            // An empty diltv_Data means nothing is cached, so
                                            // MyTaskDiltvURLUpdate fetches it from diltv_URL.
                                            // Otherwise the cached XML is searched here.
                                            if(!Project_Settings.diltv_Data.equalsIgnoreCase("")) {

                                                Integer i = 0;
                                                Document doc = null;

                                                // The cached text is parsed into a DOM, and each
                                                // items element is read for its programID and
                                                // programURL children.
                                                doc = Utils.getDomElement(Project_Settings.diltv_Data);
                                                NodeList nl = doc.getElementsByTagName("items");

                                                // looping through all item nodes

                                                for (i = 0; i < nl.getLength(); i++) {
                                                    // creating new HashMap
                                                    HashMap<String, String> map = new HashMap<String, String>();
                                                    Element e = (Element) nl.item(i);
                                                    // adding each child node to HashMap key => value

                                                    map.put("programID", Utils.getValue(e, "programID"));
                                                    map.put("programURL", Utils.getValue(e, "programURL"));

                                                    // Each programID is parsed as an integer and
                                                    // compared with equals to the album's diltv id. A
                                                    // match replaces stream_Url and stops the scan. No
                                                    // match leaves the album's own URL for DiltvTask.
                                                    Integer dhamaka_Id = Integer.parseInt(map.get("programID"));

                                                    if (dhamaka_Id.equals(album.getDiltv_id())) {
                                                        // Update the Url
                                                        Project_Settings.stream_Url = map.get("programURL");
                                                        break;

                                                    }


                                                }
                                                // After Update the Url, open the stream
                                                // For Dhamaka Method of Encoding the url.
                                                new DiltvTask(SubAlbumViewActivity.this, Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);

                                            }else{
                                                // fetch the data from the server first
                                                new MyTaskDiltvURLUpdate(SubAlbumViewActivity.this, album.getDiltv_id(),Project_Settings.stream_Url,Project_Settings.title_Name,null ).execute(Clone_URL_Updater_Model.diltv_URL);
                                            }
                                        }

                                    }

                                }else {
                                    // Stream Item Detected

                                    boolean isDhamakaStreamUrl = false;

                                    // The same dhamaka detection as above, for the dispatch set
                                    // where the main-URL token task is not used.
                                    if (album.getDiltv_id()==null) {
                                        for (int l = 0; l < Live_Streams_Setting_Model.dhamakatvUrl.size(); l++) {
                                            String dhamakaUrl = Live_Streams_Setting_Model.dhamakatvUrl.get(l);
                                            if (Project_Settings.stream_Url.contains(dhamakaUrl)) {
                                                isDhamakaStreamUrl = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (isDhamakaStreamUrl == false && album.getDiltv_id()==null) {


                                       // Plain streams with no swift id open directly in the swift
                                       // player with their stored URL.
                                       if(album.getSwift_id()==null){
                                           // directly open the stream through swift player
                                           Utils.loadToSwiftPlayer(SubAlbumViewActivity.this,Project_Settings.stream_Url,Project_Settings.title_Name,null);
                                        }else{
                                            // With a swift id, an empty swift_Data means
                                            // MyTaskSwiftURLUpdate fetches from swift_URL first.
                                            // Otherwise the cached JSON is searched here.
                                            if(!Project_Settings.swift_Data.equalsIgnoreCase("")) {

                                                int i = 0;
                                                // try catch block to catch the exceptions during parsing
                                                try {
                                                    // The cached JSON must hold a LIVETV array of
                                                    // objects that each have an integer id and a
                                                    // channel_url. The first object whose id equals the
                                                    // swift id supplies the new stream_Url.
                                                    JSONObject jsonObj = new JSONObject(Project_Settings.swift_Data);
                                                    JSONArray arr = jsonObj.getJSONArray("LIVETV");

                                                    for (i=0;i<arr.length();i++) {
                                                        JSONObject jsonChildNode = arr.getJSONObject(i);

                                                        int swift_Id = jsonChildNode.getInt("id");

                                                        if (swift_Id==(album.getSwift_id())) {
                                                            // Update the Url
                                                            Project_Settings.stream_Url = jsonChildNode.getString("channel_url");
                                                            break;

                                                        }
                                                    }

                                                }
                                                // Added statement to handle the errors which comes during Parsimg of the Data.
                                                catch (Throwable t) {
                                                    // A parse failure is only logged. Control then falls
                                                    // through, so the stream still opens with whatever
                                                    // stream_Url held before the failure.
                                                    Log.e("Error", t.getMessage());
                                                }
                                                // After Update the Url, open the stream
                                                // directly open the stream through swift player
                                                Utils.loadToSwiftPlayer(SubAlbumViewActivity.this, Project_Settings.stream_Url, Project_Settings.title_Name, null);


                                            }else{
                                                // fetch the data from the server first
                                                new MyTaskSwiftURLUpdate(SubAlbumViewActivity.this, album.getSwift_id(),Project_Settings.stream_Url,Project_Settings.title_Name,null ).execute(Clone_URL_Updater_Model.swift_URL);
                                            }
                                        }

                                    } else {

                                        if (album.getDiltv_id()==null) {
                                            // For Dhamaka Method of Encoding the url.
                                            new DiltvTask(SubAlbumViewActivity.this, Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);
                                        } else {

                                            if(!Project_Settings.diltv_Data.equalsIgnoreCase("")) {

                                                Integer i = 0;
                                                Document doc = null;

                                                doc = Utils.getDomElement(Project_Settings.diltv_Data);
                                                NodeList nl = doc.getElementsByTagName("items");

                                                // looping through all item nodes

                                                for (i = 0; i < nl.getLength(); i++) {
                                                    // creating new HashMap
                                                    HashMap<String, String> map = new HashMap<String, String>();
                                                    Element e = (Element) nl.item(i);
                                                    // adding each child node to HashMap key => value

                                                    map.put("programID", Utils.getValue(e, "programID"));
                                                    map.put("programURL", Utils.getValue(e, "programURL"));

                                                    Integer dhamaka_Id = Integer.parseInt(map.get("programID"));

                                                    if (dhamaka_Id.equals(album.getDiltv_id())) {
                                                        // Update the Url
                                                        Project_Settings.stream_Url = map.get("programURL");
                                                        break;

                                                    }


                                                }
                                                // After Update the Url, open the stream
                                                // For Dhamaka Method of Encoding the url.
                                                new DiltvTask(SubAlbumViewActivity.this, Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);

                                            }else{
                                                // fetch the data from the server first
                                                new MyTaskDiltvURLUpdate(SubAlbumViewActivity.this, album.getDiltv_id(),Project_Settings.stream_Url,Project_Settings.title_Name,null ).execute(Clone_URL_Updater_Model.diltv_URL);
                                            }

                                        }

                                    }
                                }
                            }

                        } else if (!Project_Settings.android_app_id.equalsIgnoreCase("") ) {

                            // Every setup-screen detail is copied to static App_Model fields,
                            // because TVSetupActivity is started without extras and reads from
                            // there.
                            App_Model.website_url = album.getWebsite_url();
                            App_Model.is_system_browser = album.getIs_system_browser();
                            App_Model.app_name = album.getApp_name();
                            App_Model.android_app_id = album.getAndroid_app_id();
                            App_Model.android_app_download_url = album.getAndroid_app_download_url();
                            App_Model.initial_desc = album.getInitial_desc();
                            App_Model.success_desc = album.getSuccess_desc();
                            App_Model.initial_title = album.getInitial_title();
                            App_Model.initial_btn_name = album.getInitial_btn_name();
                            App_Model.success_title = album.getSuccess_title();
                            App_Model.success_btn_name = album.getSuccess_btn_name();
                            App_Model.id = album.getId();
                            App_Model.sub_name = album.getSub_name();
                            App_Model.thumbnail_url = album.getThumbnail_url();
                            App_Model.video_title = album.getVideo_title();
                            App_Model.video_url = album.getVideo_url();
                            App_Model.youtube_video_id = album.getYoutube_video_id();
                            App_Model.intro_youtube_video_id = album.getIntro_youtube_video_id();
                            App_Model.intro_video_url = album.getIntro_video_url();
                            App_Model.intro_video_title = album.getIntro_video_title();


                            Intent tvsetup_Intent = new Intent(SubAlbumViewActivity.this, TVSetupActivity.class);
                            tvsetup_Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(tvsetup_Intent);

                        }else if( !Project_Settings.youtube_video_id.equalsIgnoreCase("")){
                            // A YouTube video id opens YTPlayer with the default style, the audio
                            // UI, error handling turned on and fade animations.
                            YouTubePlayer.PlayerStyle playerStyle = YouTubePlayer.PlayerStyle.DEFAULT;

                            Intent start_intent =  new Intent(SubAlbumViewActivity.this, YTPlayer.class);
                            start_intent.putExtra("video_id", Project_Settings.youtube_video_id);
                            start_intent.putExtra("player_style", playerStyle);
                            start_intent.putExtra("show_audio_ui", true);

                            start_intent.putExtra("handle_error", true);
                            start_intent.putExtra("anim_enter", R.anim.fade_in);
                            start_intent.putExtra("anim_exit", R.anim.fade_out);
                            start_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(start_intent);

                        }else {
                            // An album that matches none of the branches opens a TabActivity
                            // titled through EXTRA_TITLE.
                            Intent intent = new Intent(SubAlbumViewActivity.this, TabActivity.class);
                            intent.putExtra(EXTRA_TITLE, menuList.get(ps).getName() );
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        return sliderView;
    }

    private void download_Install_Launch_Android_App(final String App_ID, String app_download_Url) {
        if (Utils.isPackageInstalled(this, App_ID)) {
            Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(App_ID);
            if (LaunchIntent != null) {
                try {
                    startActivity(LaunchIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), Project_Settings.title_Name+" Not Found.", Toast.LENGTH_SHORT).show();
                }
            }
        }else{
            installApp(this, app_download_Url);
        }

    }


    /**
     in-app installation / upgradation dialog of other app
     *
     * @param context
     * @param appURL
     *            - if app is not installed in the mobile then give the url of
     *            the app to download and install the app
     *
     **/

        public void installApp(final Context context, final String appURL) {
            // Shows a non-cancellable install prompt using the title and text from
            // Download_Setting_Model. Each button gets its own click listener after show(), so a
            // tap does not dismiss the dialog on its own.
            final AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setTitle(Download_Setting_Model.popup_title).setMessage(Download_Setting_Model.popup_description)
                    .setCancelable(false)
                    .setPositiveButton("Install", null)
                    .setNegativeButton("Cancel", null).create();

            alertDialog.show();
            // The dialog creates its buttons only when it is shown, so they are fetched after
            // show().
            Button install = alertDialog
                    .getButton(DialogInterface.BUTTON_POSITIVE);
            install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the permission check fails, the dialog stays open and nothing downloads.
                    // A later tap can try again once permission is granted.
                    if (Utils.checkPermission(SubAlbumViewActivity.this)) {
                        DownloadAsyncTaskModel downloadAsyncTaskModel = new DownloadAsyncTaskModel();
                        // The request is tagged CHANNEL_APP. The download URL is taken from
                        // Project_Settings.android_app_download_url, and the file name from
                        // Download_Setting_Model.
                        downloadAsyncTaskModel.request_From = "CHANNEL_APP";
                        downloadAsyncTaskModel.download_URL = Project_Settings.android_app_download_url;
                        downloadAsyncTaskModel.fileName = Download_Setting_Model.filename;
                        downloadAsyncTaskModel.progress_Downloading_Message = Project_Settings.title_Name;
                        downloadAsyncTaskModel.progress_Install_Message = "Install Now";

                        new DownloadFileFromURLAsyncTask(SubAlbumViewActivity.this, downloadAsyncTaskModel).execute();
                        alertDialog.cancel();
                    }
                }
            });

            Button close = alertDialog
                    .getButton(DialogInterface.BUTTON_NEGATIVE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cancel is recorded as an unsuccessful CHANNEL_APP download event before
                    // the dialog closes.
                    FB_Utils.analytic_download_Log_Event("CHANNEL_APP", false);
                    alertDialog.cancel();
                }
            });
        }

        /**
         * Re-reads the span counts and margin from settings, removes all four decorations, then
         * attaches the manager and decoration that match the current orientation and the isTablet
         * resource.
         */
        private void recycleGridStyle() {
          // Only the L_Mob fields are checked, which relies on initViews creating all four
          // managers and decorations together.
          if(mLayoutManager_L_Mob!=null&& recyclerView!=null&& decor_L_Mob!=null) {
              // Span counts are applied again on every call, so new values in
              // Display_Settings_Model take effect on the next rotation.
              mLayoutManager_L_Mob.setSpanCount(Display_Settings_Model.sub_L_Mob);
              mLayoutManager_P_Mob.setSpanCount(Display_Settings_Model.sub_P_Mob);

              mLayoutManager_L_Tab.setSpanCount(Display_Settings_Model.sub_L_Tab);
              mLayoutManager_P_Tab.setSpanCount(Display_Settings_Model.sub_P_Tab);

              decor_L_Mob.setSpanAndSpacing(Display_Settings_Model.sub_L_Mob, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);
              decor_P_Mob.setSpanAndSpacing(Display_Settings_Model.sub_P_Mob, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);

              decor_L_Tab.setSpanAndSpacing(Display_Settings_Model.sub_L_Tab, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);
              decor_P_Tab.setSpanAndSpacing(Display_Settings_Model.sub_P_Tab, dpToPx(Display_Settings_Model.sub_Grid_Margin), true);

              // Removing all four first keeps exactly one decoration attached. Without this, each
              // rotation would add spacing on top of the previous one.
              recyclerView.removeItemDecoration(decor_P_Tab);
              recyclerView.removeItemDecoration(decor_P_Mob);
              recyclerView.removeItemDecoration(decor_L_Tab);
              recyclerView.removeItemDecoration(decor_L_Mob);
              // For example, a phone in landscape uses mLayoutManager_L_Mob with decor_L_Mob and
              // sub_L_Mob columns.
              if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                  if (getResources().getBoolean(R.bool.isTablet)) {
                      recyclerView.setLayoutManager(mLayoutManager_P_Tab);
                      recyclerView.addItemDecoration(decor_P_Tab);
                      recyclerView.setItemAnimator(new DefaultItemAnimator());
                  } else {
                      recyclerView.setLayoutManager(mLayoutManager_P_Mob);
                      recyclerView.addItemDecoration(decor_P_Mob);
                      recyclerView.setItemAnimator(new DefaultItemAnimator());
                  }
              } else {
                  if (getResources().getBoolean(R.bool.isTablet)) {
                      recyclerView.setLayoutManager(mLayoutManager_L_Tab);
                      recyclerView.addItemDecoration(decor_L_Tab);
                      recyclerView.setItemAnimator(new DefaultItemAnimator());
                  } else {
                      recyclerView.setLayoutManager(mLayoutManager_L_Mob);
                      recyclerView.addItemDecoration(decor_L_Mob);
                      recyclerView.setItemAnimator(new DefaultItemAnimator());
                  }

              }
          }
        }

    /**
     * Loading the albums into RecyclerView
     */
    private void loadPlaylist() {

        // The adapter shows the same shared list that retryDynamicImage has just updated, so the
        // grid displays the resolved thumbnails.
        mAlbumAdapter = new AlbumsAdapter(this, Project_Settings.menu_List);

        recyclerView.setAdapter(mAlbumAdapter);
        recyclerView.smoothScrollToPosition(0);
        // The progress dialog is hidden here, not in handleGetDynamicImageResult, so it stays up
        // until the grid is in place.
        pd.hide();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept because the player submenu is refreshed later, outside this callback.
        main_Menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        //add all necessary code into this method to display and hide menu items
        updateMainMenu(menu);

        return true;
    }
    /**
     * Shows or hides each menu item from the global settings models. Remove-ads appears only while
     * banner or interstitial ads are on.
     */
    private void updateMainMenu(Menu menu) {
        MenuItem remove_ads = menu.findItem(R.id.remove_ads);
        if(Admob_Settings.is_Banner_Ads||Admob_Settings.is_Interstitial_Ads){
            remove_ads.setVisible(true);

        }else{
            remove_ads.setVisible(false);
        }

        // More-apps appears when either a developer id or a more-apps URL is set. Null and empty
        // values both count as unset.
        if( (Settings_Model.developer_Id != null && !Settings_Model.developer_Id.equalsIgnoreCase("")) ||
                (Settings_Model.more_apps_url != null && !Settings_Model.more_apps_url.equalsIgnoreCase("")) ) {
            menu.findItem(R.id.more_app).setVisible(true);
        }else{
            menu.findItem(R.id.more_app).setVisible(false);
        }

        if (Chromecast_Settings_Model.is_chromecast_support) {
            // Chromecast Support
            menu.findItem(R.id.chromecast_app).setVisible(true);
        } else {
            // No Chromecast Support
            menu.findItem(R.id.chromecast_app).setVisible(false);
        }

        if ( Purchase_Restore_Data.is_Purchase_Restore ){
            // Purchase & Restore in app purchase Menu
            menu.findItem(R.id.purchase_restore).setVisible(true);
        }else{
            menu.findItem(R.id.purchase_restore).setVisible(false);
        }

        //Enable disable live tv search bar functionality
        if(Settings_Model.is_Searchbar){
            // Searchbar
            menu.findItem(R.id.action_search).setVisible(true);
        }else{
            menu.findItem(R.id.action_search).setVisible(false);
        }

        MenuItem donate_Us = menu.findItem(R.id.donate_us);
       if(Donation_Settings.isDonation){
           donate_Us.setVisible(true);
        }else{
           donate_Us.setVisible(false);
        }


    }
    /**
     * Refreshes the player submenu. Other-player shows when the option is offered and unlocked,
     * and unlock shows when it is offered but locked. The app and web items follow their flags,
     * and the checked item follows current_Player.
     */
    private void updatePlayerSelectionOptions(Menu menu) {
        // The menu is null until onCreateOptionsMenu has run.
        if (menu == null) return;


        MenuItem unlock_Other_Player = menu.findItem(R.id.unlock_other_player);
        if(Other_Player_Unlock_Model.isOtherPlayerOption) {
            if (Project_Settings.is_Other_Player_Lock) {
                unlock_Other_Player.setVisible(true);
                menu.findItem(R.id.other_player).setVisible(false);
            }else{
                unlock_Other_Player.setVisible(false);
                menu.findItem(R.id.other_player).setVisible(true);
            }
        }else{
            unlock_Other_Player.setVisible(false);
            menu.findItem(R.id.other_player).setVisible(false);
        }

        menu.findItem(R.id.app_player).setVisible(Other_Player_Unlock_Model.isAppPlayer);
        menu.findItem(R.id.web_player).setVisible(Other_Player_Unlock_Model.isWebviewPlayer);

        MenuItem item;

        // Player 3 checks the other-player item and 2 checks the web player. Any other value, such
        // as 0 or 1, checks the app player.
        if (Project_Settings.current_Player == PlayerConstant.OTHER_PLAYER) {
            item = menu.findItem(R.id.other_player);
        }else if(Project_Settings.current_Player == PlayerConstant.WEB_PLAYER){
            item = menu.findItem(R.id.web_player);
        }else{
            item = menu.findItem(R.id.app_player);
        }
        item.setChecked(true);
    }

    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every handled item returns true to consume the event. Unhandled ids are passed to the
        // superclass.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.remove_ads:
                AdsUtility.showRemoveAdsDialog(SubAlbumViewActivity.this);
                return true;

            case R.id.purchase_restore:
                Intent purchase_restore = new Intent(this, PurchaseRestoreDialog.class);
                startActivity(purchase_restore);
                return true;

            case R.id.chromecast_app:
                Intent chromecast_Intent = new Intent(this, ChromecastDialog.class);
                startActivity(chromecast_Intent);
                return true;

            case R.id.action_search:

                // The search listener is attached here, on each tap of the search item, so
                // filtering only works after the item has been selected.
                SearchView actionView = (SearchView) item.getActionView();
                actionView.setBackgroundColor(getResources().getColor(R.color.colorSearchbar));
                actionView.setOnQueryTextListener(this);

                return true;

            case R.id.player_selection:
                // Opening the submenu refreshes it from main_Menu, so it reflects settings that
                // may have changed since the menu was inflated.
                updatePlayerSelectionOptions(main_Menu);
                return true;

            case R.id.app_player:
                // The check is toggled, but the selection is stored as player 1 either way.
                if ( item.isChecked()) {
                    item.setChecked(false);

                } else {

                    item.setChecked(true);
                }
                Project_Settings.current_Player = PlayerConstant.APP_PLAYER;
                // The choice is written to FirebaseDataService's preferences under current_Player.
                // apply writes it in the background without blocking the click.
                SharedPreferences.Editor app_Editor = FirebaseDataService.getInstance().share_Preferences.edit();
                app_Editor.putInt("current_Player", Project_Settings.current_Player);
                app_Editor.apply();
                return true;

            case R.id.web_player:
                if ( item.isChecked()) {
                    item.setChecked(false);

                } else {

                    item.setChecked(true);
                }
                // The web player is stored as 2, using the same preference key as the other
                // choices.
                Project_Settings.current_Player = PlayerConstant.WEB_PLAYER;
                SharedPreferences.Editor webview_Editor = FirebaseDataService.getInstance().share_Preferences.edit();
                webview_Editor.putInt("current_Player", Project_Settings.current_Player);
                webview_Editor.apply();


                return true;

            case R.id.other_player:
                if ( item.isChecked()) {
                    item.setChecked(false);
                } else {

                    item.setChecked(true);
                }
                // The other player is stored as 3.
                Project_Settings. current_Player = PlayerConstant.OTHER_PLAYER;
                SharedPreferences.Editor other_Editor = FirebaseDataService.getInstance().share_Preferences.edit();
                other_Editor.putInt("current_Player", Project_Settings.current_Player);
                other_Editor.apply();
                return true;

            case R.id.unlock_other_player:

                Intent unlock_Other_Player = new Intent(this,OtherPlayersDialog.class);
                startActivity(unlock_Other_Player);

                return true;

            case R.id.more_app:
                Utils.moreApps();
                return true;

            case R.id.rate_app:
                Utils.rateUs();
                return true;

            case R.id.disclaimer:
                disclaimerDialog = new DisclaimerDialog(this);
                disclaimerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                disclaimerDialog.show();
                return true;

            case R.id.feedback:
                feedbackDialog = new FeedbackDialog(this);
                feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                feedbackDialog.show();
                return true;

            case R.id.donate_us:
                Intent donate_Us = new Intent(this,DonateUsDialog.class);
                startActivity(donate_Us);

                return true;

            case R.id.cloud_downnload:
                // Open the system downloads list
                Intent intent = new Intent();
                // This relies on the system having an activity for ACTION_VIEW_DOWNLOADS.
                intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
                startActivity(intent);

                return true;


            case R.id.share_app:

                Utils.shareApp();
                return true;


        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the receiver's current connection state once and passes it to showAlert.
     */
    private void checkConnectivity() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showAlert(isConnected);
    }

    // Method to manually check connection status
    public void showAlert(boolean isConnected) {

        // When online, any open offline dialog is hidden, and the data load starts only the first
        // time.
        if (isConnected) {
            if (noInternetConnection!=null && noInternetConnection.isShowing()) {
                noInternetConnection.hide();
            }
            if (isLoaded==false)
              initApp();
        } else {
            // When offline, the dialog is shown again. Its dismiss listener then checks once more.
            if (noInternetConnection!=null)
                noInternetConnection.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A false isAdsShown hides the banner. Otherwise the banner is renewed in the container
        // that onCreate found, which is always before onStart.
        if (!Project_Settings.isAdsShown )  {
            AdsUtility.bannerAdsShown(View.GONE);
        }else{
            AdsUtility.renewAd(rl_Ads_Container, this,Admob_Settings.is_Banner_Ads);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // On resume, turned-off ads also clear the banner for this activity, so one loaded earlier
        // does not stay on screen.
        if (!Project_Settings.isAdsShown )  {

            AdsUtility.clearBanner(this);
            AdsUtility.bannerAdsShown(View.GONE);

        }else{
            AdsUtility.renewAd(rl_Ads_Container, this,Admob_Settings.is_Banner_Ads);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only the storage request of Utils.checkPermission is handled. On a grant, the user
            // is asked to repeat the action, because nothing here restarts what needed the
            // permission.
            case Project_Settings.EXTERNAL_STORAGE_PERMISSION_CONSTANT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, ask the user to retry
                    Toast.makeText(getApplicationContext(), "Try Once Again.", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
    @Override
    public void onDestroy() {

        // References to views, dialogs, lists and helpers are set to null so that the finished
        // activity keeps fewer objects reachable.
        menuList = null;
        collapsingToolbar = null;
        appBarLayout = null;
        fab_Up = null;

        window = null;
        oneToTwo = null;
        // Another screen may have set its own listener since; only this one's is cleared.
        if (ConnectivityReceiver.connectivityReceiverListener == connectivityListener)
            ConnectivityReceiver.connectivityReceiverListener = null;
        // The hidden dialogs still count as shown; the offline one goes without checking the
        // network again.
        if (noInternetConnection != null) {
            noInternetConnection.setOnDismissListener(null);
            noInternetConnection.dismiss();
        }
        noInternetConnection = null;

        // Decorations and scroll listeners are removed only if the grid was ever created, which
        // happens once initViews has run.
        if(recyclerView!=null){
            recyclerView.clearOnScrollListeners();
            recyclerView.removeItemDecoration(decor_L_Mob);
            recyclerView.removeItemDecoration(decor_P_Mob);
            recyclerView.removeItemDecoration(decor_L_Tab);
            recyclerView.removeItemDecoration(decor_P_Tab);
        }

        recyclerView = null;
        mLayoutManager_L_Tab = null; mLayoutManager_P_Tab = null;  mLayoutManager_L_Mob = null; mLayoutManager_P_Mob = null;
        decor_L_Mob = null; decor_P_Mob = null; decor_L_Tab = null; decor_P_Tab = null;
        if (pd != null) pd.dismiss();
        pd = null;
        // The slider's slides are removed before the reference is dropped.
        if(mDemoSlider!=null){ mDemoSlider.removeAllSliders(); }
        mDemoSlider = null;

        mAlbumAdapter = null;
        // releaseInstance exists only from API 21, so the call is limited to those versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            releaseInstance();
        super.onDestroy();
    }

}
