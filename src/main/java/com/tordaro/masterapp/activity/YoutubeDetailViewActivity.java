/*
 * Shows one video's details, passed in as a Parcelable extra, and lets the user play, share,
 * download or favorite it. onCreate copies the model's fields into the views and wires the
 * buttons. initCollapsingToolbar then registers an offset listener that swaps the floating buttons
 * for toolbar menu items as the header collapses and expands. Favoriting flips the model's flag,
 * restyles the screen through updateFavoriteStatus, edits the shared
 * Project_Settings.favorite_List and asks FirebaseDataService to save locally. Several methods
 * dereference the menu field, so they depend on onCreateOptionsMenu having run first.
 */
package com.tordaro.masterapp.activity;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.internetcheck.ConnectivityReceiver;
import com.tordaro.masterapp.internetcheck.NoInternetConnection;
import com.tordaro.masterapp.model.FavoritelistVideos;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.VideoDetailModel;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.player.YTPlayer;
import com.tordaro.masterapp.utils.AdsUtility;
import com.tordaro.masterapp.utils.AnimatedColor;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.FirebaseDataService;
import com.tordaro.masterapp.ytdownload.DownloadActivity;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

public class YoutubeDetailViewActivity extends AppCompatActivity {
    /**
     * Intent extra key under which callers must put a VideoDetailModel; onCreate calls its getters
     * with no null check, so an intent without this extra fails at the first getter.
     */
    public static final String VIDEO_MODEL = "video_model";
    /**
     * Makes initApp run at most once, on the first connected report passed to showAlert.
     */
    Boolean isLoaded = false;
    VideoDetailModel videoDetailModel;

    /**
     * Start and end colors of the current status-bar transition, replaced before every
     * animateStatusBar call; because each frame reads this field, assigning a new value also
     * redirects any animation still running.
     */
    AnimatedColor oneToTwo;
    Window window;
    CollapsingToolbarLayout collapsingToolbar;
    CoordinatorLayout detail_coordinate;
    AppBarLayout appBarLayout;
    RelativeLayout rl_Ads_Container;
    /**
     * Set true while the header is expanded and false once it is fully collapsed.
     */
    private boolean isGreyModeStatusbar = true;

    private static final DecimalFormat sFormatter = new DecimalFormat("#,###,###");
    boolean m_Handler_Error;
    String m_ImageUrl, m_Title, m_Desc, m_Duration, m_View_Count, m_Like_Count, m_Dislike_Count, m_Favorite_Count, m_Comment_Count, m_VideoId;

    TextView mDescriptionText, mTitleText, mDurationText, mViewCountText, mLikeCountText, mDislikeCountText;
    ImageView mThumbnailImage;
    private FloatingActionButton fab_Play, fab_Share, fab_Favorite, fab_Download;

    /**
     * Assigned in onCreateOptionsMenu; hideOption, showOption and updateFavoriteStatus all call
     * findItem on it, so none of them may run before the menu exists.
     */
    private Menu menu;
    private NoInternetConnection noInternetConnection;
    private ConnectivityReceiver.ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the banner in the same container when a configuration change reaches this
        // method instead of recreating the activity.
        AdsUtility.renewAd(rl_Ads_Container, YoutubeDetailViewActivity.this, Admob_Settings.is_Banner_Ads);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_detail_view_activity);

        // Publishes this activity as the shared current context for other classes that read
        // Project_Settings.
        Project_Settings.current_context = this;
        Toolbar mToolbar = findViewById(R.id.toolbar_detail);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //region No Internet Connection
        noInternetConnection = new NoInternetConnection(this);
        // A transparent window, so only the dialog's own layout is drawn.
        noInternetConnection.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Re-checks the network on dismiss, so the dialog shows again if the device is still
        // offline.
        noInternetConnection.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                checkConnectivity();
            }
        });
        // The listener is a static field, so the most recently created activity replaces earlier
        // ones; the isFinishing check keeps a closing activity from showing the dialog.
        ConnectivityReceiver.connectivityReceiverListener = connectivityReceiverListener = new ConnectivityReceiver.ConnectivityReceiverListener() {
            @Override
            public void onNetworkConnectionChanged(boolean isConnected) {
                if (!isFinishing()) {
                    showAlert(isConnected);
                }
            }
        };

        //endregion No Internet Connection

        //region Ads
        AdsUtility.showInterstitialAds();
        // The same container is reused by onConfigurationChanged, onStart and onResume.
        rl_Ads_Container = findViewById(R.id.rl_Ads_Container);
        AdsUtility.renewAd(rl_Ads_Container, YoutubeDetailViewActivity.this, Admob_Settings.is_Banner_Ads);
        //endregion Ads

        mTitleText = findViewById(R.id.video_detail_title);
        detail_coordinate = findViewById(R.id.detail_coordinate);
        mDescriptionText = findViewById(R.id.video_detail_description);
        mThumbnailImage = findViewById(R.id.video_detail_thumbnail);
        mDurationText = findViewById(R.id.video_detail_dutation_text);
        mViewCountText = findViewById(R.id.video_detail_view_count);
        mLikeCountText = findViewById(R.id.video_detail_like_count);
        mDislikeCountText = findViewById(R.id.video_detail_dislike_count);

        // All counts and text are kept as strings from the model and shown as they are.
        videoDetailModel = getIntent().getParcelableExtra(YoutubeDetailViewActivity.VIDEO_MODEL);
        m_Title = videoDetailModel.get_VIDEO_TITLE();
        m_Desc = videoDetailModel.get_VIDEO_DESC();
        m_VideoId = videoDetailModel.get_VIDEO_ID();
        m_ImageUrl = videoDetailModel.get_VIDEO_IMAGE_URL();
        m_Favorite_Count = videoDetailModel.get_VIDEO_FAVORITE_COUNT();
        m_Comment_Count = videoDetailModel.get_VIDEO_COMMENT_COUNT();
        m_Duration = videoDetailModel.get_VIDEO_DURATION();
        m_View_Count = videoDetailModel.get_VIDEO_VIEW_COUNT();
        m_Like_Count = videoDetailModel.get_VIDEO_LIKE_COUNT();
        m_Dislike_Count = videoDetailModel.get_VIDEO_DISLIKE_COUNT();

        FB_Utils.analytic_Screen_Log_Event("Youtube_Detail_View : " + m_Title);

        //region Status Bar Check
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Animates from whatever colour the bar has now to the favorite or non-favorite
            // colour, chosen by the model's flag.
            if (videoDetailModel.get_IS_FAVORITE()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(
                            YoutubeDetailViewActivity.this, R.color.favoriteColor));
                animateStatusBar();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(
                            YoutubeDetailViewActivity.this, R.color.notfavoriteStatusColor));
                animateStatusBar();
            }
        }
        //endregion Statusbar Check


        Picasso.with(this).load(m_ImageUrl).into(mThumbnailImage);
        mTitleText.setText(m_Title);
        mDescriptionText.setText(m_Desc);
        mDurationText.setText(m_Duration);
        mViewCountText.setText(m_View_Count);
        mLikeCountText.setText(m_Like_Count);
        mDislikeCountText.setText(m_Dislike_Count);
        // Tapping the thumbnail sends the same extras to YTPlayer as the play button.
        mThumbnailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YouTubePlayer.PlayerStyle playerStyle = YouTubePlayer.PlayerStyle.DEFAULT;

                Intent intent = new Intent(YoutubeDetailViewActivity.this, YTPlayer.class);
                intent.putExtra("video_id", m_VideoId);
                intent.putExtra("player_style", playerStyle);
                intent.putExtra("show_audio_ui", true);
                intent.putExtra("handle_error", true);
                intent.putExtra("anim_enter", R.anim.fade_in);
                intent.putExtra("anim_exit", R.anim.fade_out);
                // Starts the player in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        fab_Play = findViewById(R.id.fab_Play);
        fab_Play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YouTubePlayer.PlayerStyle playerStyle = YouTubePlayer.PlayerStyle.DEFAULT;

                Intent intent = new Intent(YoutubeDetailViewActivity.this, YTPlayer.class);
                intent.putExtra("video_id", m_VideoId);
                intent.putExtra("player_style", playerStyle);
                intent.putExtra("show_audio_ui", true);
                intent.putExtra("handle_error", true);
                intent.putExtra("anim_enter", R.anim.fade_in);
                intent.putExtra("anim_exit", R.anim.fade_out);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // These listeners call the same methods as the matching menu items, so button and toolbar
        // behave alike.
        View.OnClickListener shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareAction();
            }
        };

        fab_Share = findViewById(R.id.fab_Share);
        fab_Share.setOnClickListener(shareClickListener);

        View.OnClickListener favoriteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFavoriteAction();
            }
        };

        fab_Favorite = findViewById(R.id.fab_Favorite);
        fab_Favorite.setOnClickListener(favoriteClickListener);

        View.OnClickListener downloadClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDownloadAction();
            }
        };

        fab_Download = findViewById(R.id.fab_Download);
        fab_Download.setOnClickListener(downloadClickListener);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar_detail);
        appBarLayout = findViewById(R.id.appbar_Detail);

        // Favorite, download and share buttons start with the primary tint; updateFavoriteStatus
        // later swaps the favorite icon to match the model.
        fab_Favorite.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
        fab_Favorite.setImageResource(R.drawable.ic_menu_favorite);

        fab_Download.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
        fab_Download.setImageResource(R.drawable.ic_menu_download);

        fab_Share.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
        fab_Share.setImageResource(R.drawable.ic_menu_share);


        // Must run last, after the buttons, toolbar views and window have been assigned, because
        // it uses all of them.
        initCollapsingToolbar();
    }

    private void initApp() {

    }

    /**
     * Drives the fraction 0 to 1 over 500 ms and, on every frame, sets the bar to the colour
     * oneToTwo.with returns for that fraction; window is assigned only on API 21 and later, so
     * every call sits behind that check.
     */
    private void animateStatusBar() {
        ValueAnimator oneToTwoAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        oneToTwoAnim
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float mul = (Float) animation.getAnimatedValue();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            window.setStatusBarColor(oneToTwo.with(mul));
                    }
                });
        oneToTwoAnim.start();
    }

    /**
     * Sends plain text with the title in the subject and, as the body, the configured share
     * message followed by the app's store page and the video's watch link; the system chooses the
     * receiving app.
     */
    private void onShareAction() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_SUBJECT, "Watch \"" + m_Title + "\" on YouTube");
        i.putExtra(Intent.EXTRA_TEXT, Settings_Model.share_message +
                " : https://play.google.com/store/apps/details?id=" + getPackageName() +
                "\n\nPlease visit here there is something for you : http://www.youtube.com/watch?v=" +
                m_VideoId);
        i.setType("text/plain");
        startActivity(i);
    }

    /**
     * Targets DownloadActivity explicitly but shapes the intent like a share, with ACTION_SEND and
     * the watch link as EXTRA_TEXT, so that activity can read it the same way as an incoming
     * share.
     */
    private void onDownloadAction() {
        Intent i = new Intent(YoutubeDetailViewActivity.this, DownloadActivity.class);
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, "http://www.youtube.com/watch?v=" + m_VideoId);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Order matters: the flag is flipped first, so updateFavoriteStatus and the add/remove branch
     * both see the new value, and the local save runs last, after the list has changed.
     */
    private void onFavoriteAction() {
        // Changes only this activity's copy of the model, which came from the intent.
        videoDetailModel.set_IS_FAVORITE(!videoDetailModel.get_IS_FAVORITE());
        updateFavoriteStatus();
        if (videoDetailModel.get_IS_FAVORITE()) {
            addToFavorite(videoDetailModel);
        } else {
            removeFromFavorite(videoDetailModel);
        }
        FirebaseDataService.getInstance().storeDataLocally();

    }

    /**
     * Moves the video to the front of the favorites with no duplicates: every entry with the same
     * ID is removed, then the new model is inserted at index 0. For example, [A, B, A] plus A
     * becomes [B] and then [A, B].
     */
    public void addToFavorite(VideoDetailModel videoDetailModelNew) {
        if (Project_Settings.favorite_List == null) {
            Project_Settings.favorite_List = new FavoritelistVideos("");
        }
        if (Project_Settings.favorite_List != null && Project_Settings.favorite_List.arrayList.size() > 0) {
            // Iterates from the end so that removing index i does not shift the entries not yet
            // checked.
            for (int i = Project_Settings.favorite_List.arrayList.size() - 1; i >= 0; i--) {
                if (Project_Settings.favorite_List.arrayList.get(i).get_VIDEO_ID().equals(videoDetailModelNew.get_VIDEO_ID())) {
                    Project_Settings.favorite_List.arrayList.remove(i);
                }
            }
        }
        // Runs even when the list was empty, so the first favorite lands at index 0.
        Project_Settings.favorite_List.arrayList.add(0, videoDetailModelNew);
    }

    /**
     * Removes every entry whose video ID matches, using the same backward loop as addToFavorite;
     * an empty list is left unchanged.
     */
    public void removeFromFavorite(VideoDetailModel videoDetailModelNew) {
        if (Project_Settings.favorite_List != null && Project_Settings.favorite_List.arrayList.size() > 0) {
            for (int i = Project_Settings.favorite_List.arrayList.size() - 1; i >= 0; i--) {
                if (Project_Settings.favorite_List.arrayList.get(i).get_VIDEO_ID().equals(videoDetailModelNew.get_VIDEO_ID())) {
                    Project_Settings.favorite_List.arrayList.remove(i);
                }
            }
        }
    }

    private void initCollapsingToolbar() {

        // A single space leaves the expanded header with no visible title; the title appears only
        // once collapsed.
        collapsingToolbar.setTitle(" ");

        // Starts expanded, so the initial button state below matches the expanded branch of the
        // offset listener.
        appBarLayout.setExpanded(true);


        fab_Play.setVisibility(View.GONE);
        fab_Download.setVisibility(View.GONE);
        fab_Share.setVisibility(View.VISIBLE);
        fab_Favorite.setVisibility(View.VISIBLE);
        isGreyModeStatusbar = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (videoDetailModel.get_IS_FAVORITE()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(
                            YoutubeDetailViewActivity.this, R.color.favoriteColor));
                animateStatusBar();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(
                            YoutubeDetailViewActivity.this, R.color.notfavoriteStatusColor));
                animateStatusBar();
            }
        }


        // verticalOffset runs from 0 when expanded down to minus the total scroll range when fully
        // collapsed. For example, with a range of 400 an offset of -400 gives 400 + -400 = 0,
        // which selects the collapsed branch.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Records that the collapsed layout is showing, so the expanded branch runs once per
            // return from collapse and not on every scroll step.
            boolean isShow = false;
            // Captured on the first callback only; a later change in header height does not update
            // it.
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout1, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout1.getTotalScrollRange();
                }
                // This branch runs on every callback at full collapse, not just the first, so the
                // colour animation may restart while the header stays collapsed.
                if ((scrollRange + verticalOffset) == 0) {
                    isGreyModeStatusbar = false;
                    if (videoDetailModel.get_IS_FAVORITE()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(
                                    YoutubeDetailViewActivity.this, R.color.favoriteColor));
                            animateStatusBar();
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(
                                    YoutubeDetailViewActivity.this, R.color.notfavoriteStatusColor));
                            animateStatusBar();
                        }
                    }

                    // When collapsed, only the play button stays visible; share and favorite move
                    // into the toolbar menu.
                    fab_Play.setVisibility(View.VISIBLE);
                    fab_Download.setVisibility(View.GONE);
                    fab_Share.setVisibility(View.GONE);
                    fab_Favorite.setVisibility(View.GONE);
                    collapsingToolbar.setTitle(m_Title);
                    isShow = true;

                    // These items are only ever shown here; the download item is never made
                    // visible again after onCreateOptionsMenu hides it.
                    showOption(R.id.action_favorite);
                    showOption(R.id.action_share);


                } else if (isShow) {
                    isGreyModeStatusbar = true;
                    if (videoDetailModel.get_IS_FAVORITE()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(
                                    YoutubeDetailViewActivity.this, R.color.favoriteColor));
                            animateStatusBar();
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(
                                    YoutubeDetailViewActivity.this, R.color.notfavoriteStatusColor));
                            animateStatusBar();
                        }
                    }


                    // On return from collapse the share and favorite buttons come back and their
                    // menu items are hidden.
                    fab_Play.setVisibility(View.GONE);
                    fab_Download.setVisibility(View.GONE);
                    fab_Share.setVisibility(View.VISIBLE);
                    fab_Favorite.setVisibility(View.VISIBLE);
                    collapsingToolbar.setTitle(" ");
                    isShow = false;

                    hideOption(R.id.action_favorite);
                    hideOption(R.id.action_share);


                }
            }
        });

    }

    /**
     * Applies the model's favorite flag to the favorite button and menu icon, the description
     * background, the play button tint and the status bar; it reads menu, so it fails if called
     * before the options menu exists.
     */
    private void updateFavoriteStatus() {
        MenuItem favoriteItem = menu.findItem(R.id.action_favorite);
        if (videoDetailModel.get_IS_FAVORITE()) {
            fab_Favorite.setImageResource(R.drawable.ic_red_favorite);
            favoriteItem.setIcon(R.drawable.ic_red_favorite);
            // Both branches set the same gradient; only the description colour, play tint and bar
            // colour differ.
            detail_coordinate.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gradient));
            mDescriptionText.setBackgroundColor(getResources().getColor(R.color.viewFavBg));
            fab_Play.setBackgroundTintList(getResources().getColorStateList(R.color.favoriteColor));
            fab_Play.setImageResource(R.drawable.ic_play_arrow_white_24dp);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(
                        YoutubeDetailViewActivity.this, R.color.favoriteColor));
                animateStatusBar();
            }
        } else {
            fab_Favorite.setImageResource(R.drawable.ic_menu_favorite);
            favoriteItem.setIcon(R.drawable.ic_menu_favorite);
            detail_coordinate.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gradient));
            mDescriptionText.setBackgroundColor(getResources().getColor(R.color.viewNotFavBg));
            fab_Play.setBackgroundTintList(getResources().getColorStateList(R.color.notfavoriteColor));
            fab_Play.setImageResource(R.drawable.ic_play_arrow_white_24dp);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(
                        YoutubeDetailViewActivity.this, R.color.notfavoriteStatusColor));
                animateStatusBar();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before hideOption and updateFavoriteStatus run, because both read this field.
        this.menu = menu;
        // Inflating menu resource file
        getMenuInflater().inflate(R.menu.menu_detail, menu);

        // All three items start hidden; the offset listener shows favorite and share once the
        // header is fully collapsed.
        hideOption(R.id.action_downnload);
        hideOption(R.id.action_favorite);
        hideOption(R.id.action_share);
        // Brings the favorite icon and colours in line with the model's initial flag as soon as a
        // menu is available.
        updateFavoriteStatus();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle menu item selection
        switch (item.getItemId()) {
            case R.id.action_downnload:
                onDownloadAction();
                return true;
            case R.id.action_favorite:
                onFavoriteAction();
                return true;
            case R.id.action_share:
                onShareAction();
                return true;

            // The up arrow enabled in onCreate behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void hideOption(int id) {
        MenuItem item = menu.findItem(id);
        item.setVisible(false);
    }

    private void showOption(int id) {
        MenuItem item = menu.findItem(id);
        item.setVisible(true);
    }

    // Method to manually check connection status
    private void checkConnectivity() {
        // Asks ConnectivityReceiver for the current state instead of waiting for a broadcast.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showAlert(isConnected);
    }

    // Shows or hides the no-connection dialog
    public void showAlert(boolean isConnected) {

        // hide keeps the dialog and does not fire its dismiss listener, so hiding here does not
        // trigger checkConnectivity again.
        if (isConnected) {

            if (noInternetConnection != null && noInternetConnection.isShowing()) {
                noInternetConnection.hide();
            }
            if (!isLoaded) {
                isLoaded = true;
                initApp();
            }
        } else {
            // Shown again on each offline report; the dismiss listener then re-checks when the
            // user closes it.
            if (noInternetConnection != null) {
                noInternetConnection.show();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When ads are switched off, the banner is cleared and hidden on every resume; otherwise
        // it is rebuilt in this activity's container.
        if (!Project_Settings.isAdsShown) {
            AdsUtility.clearBanner(YoutubeDetailViewActivity.this);
            AdsUtility.bannerAdsShown(View.GONE);
        } else {
            AdsUtility.renewAd(rl_Ads_Container, YoutubeDetailViewActivity.this, Admob_Settings.is_Banner_Ads);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Same check as onResume, but when ads are off it only hides the banner without clearing
        // it.
        if (!Project_Settings.isAdsShown) {
            AdsUtility.bannerAdsShown(View.GONE);
        } else {
            AdsUtility.renewAd(rl_Ads_Container, YoutubeDetailViewActivity.this, Admob_Settings.is_Banner_Ads);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops references to views so they are not held after destruction.
        mTitleText = null;
        mDescriptionText = null;
        mThumbnailImage = null;
        mDurationText = null;
        mViewCountText = null;
        mLikeCountText = null;
        mDislikeCountText = null;
        detail_coordinate = null;
        // Lets go of the static listener only if no newer screen has replaced it, and closes the
        // offline dialog without the re-check its dismiss listener would run.
        if (ConnectivityReceiver.connectivityReceiverListener == connectivityReceiverListener) {
            ConnectivityReceiver.connectivityReceiverListener = null;
        }
        if (noInternetConnection != null) {
            noInternetConnection.setOnDismissListener(null);
            noInternetConnection.dismiss();
        }
        // releaseInstance exists from API 21; it asks the system to release this activity
        // instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            releaseInstance();
        }
    }


}
