/*
 * Builds the app's home screen from the shared Project_Settings.album_List. It shows a banner
 * slider of albums that have a banner image, and a grid of all albums through AlbumsAdapter,
 * inside a collapsing app bar. onCreateView sets up the toolbar, the notice strip and the status
 * bar, then calls initViews, which creates the grid managers, fills the adapter and calls
 * createSlider; createSlider in turn applies the grid style and sets up the collapsing toolbar.
 * All layout values come from static settings models. A slide click copies the album into
 * Project_Settings statics and picks one destination: sub-albums, a browser, satellite data, an
 * app setup screen, a video player, an affiliate dialog, a tab screen or one of several stream
 * loaders.
 */
package com.tordaro.masterapp.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.activity.SubAlbumViewActivity;
import com.tordaro.masterapp.activity.TVSetupActivity;
import com.tordaro.masterapp.adapter.albumlist.AlbumsAdapter;
import com.tordaro.masterapp.async.DownloadFileFromURLAsyncTask;
import com.tordaro.masterapp.async.streamasync.DiltvTask;
import com.tordaro.masterapp.async.streamasync.MySwiftMainTask;
import com.tordaro.masterapp.async.streamasync.MyTaskDiltvURLUpdate;
import com.tordaro.masterapp.async.streamasync.MyTaskSwiftURLUpdate;
import com.tordaro.masterapp.dialogs.Affiliate_Popup_Dialog;
import com.tordaro.masterapp.dialogs.ChromecastDialog;
import com.tordaro.masterapp.dialogs.DisclaimerDialog;
import com.tordaro.masterapp.dialogs.DonateUsDialog;
import com.tordaro.masterapp.dialogs.FeedbackDialog;
import com.tordaro.masterapp.dialogs.OtherPlayersDialog;
import com.tordaro.masterapp.dialogs.PurchaseRestoreDialog;
import com.tordaro.masterapp.model.Album;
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

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implements the SearchView listeners so that the search action view in the menu can filter the
 * grid adapter as the user types.
 */
public class AlbumViewFragment extends Fragment implements SearchView.OnQueryTextListener,
        SearchView.OnSuggestionListener {

    /**
     * Used both as the log tag and as the screen name sent to analytics in onCreateView.
     */
    public static final String TAG = "HOME PAGE";
    /**
     * Created in loadPlaylist and null until then, which is why onQueryTextChange checks it before
     * filtering.
     */
    public AlbumsAdapter mAlbumAdapter;
    AppCompatActivity appCompatActivity;
    CollapsingToolbarLayout collapsingToolbar;
    FloatingActionButton fab_Up;
    Toolbar toolbar;
    View rootView;
    AppBarLayout appBarLayout;
    /**
     * Shown at the start of initViews and hidden by loadPlaylist, so it is visible only while the
     * adapter is built.
     */
    ProgressDialog pd;
    private RecyclerView recyclerView;
    /**
     * Holds the current status bar colour transition. Each status bar change replaces it and then
     * calls animateStatusBar, which reads this field on every frame.
     */
    AnimatedColor oneToTwo;
    /**
     * Assigned only on Lollipop and later, and every use is behind the same SDK check, so it is
     * never read on older devices.
     */
    Window window;
    private ChromecastDialog chromecastDialog;
    private DisclaimerDialog disclaimerDialog;
    private FeedbackDialog feedbackDialog;
    private SliderLayout mDemoSlider;
    /**
     * Set from the host activity in onAttach; attaching to an activity that does not implement the
     * interface fails there.
     */
    onSomeEventListener someEventListener;
    /**
     * One grid manager per orientation and device class. recycleGridStyle attaches only one at a
     * time. All four stay null if initViews ran without an activity.
     */
    GridLayoutManager mLayoutManager_L_Mob, mLayoutManager_P_Mob, mLayoutManager_L_Tab, mLayoutManager_P_Tab;
    /**
     * Spacing decorations that pair one to one with the four grid managers; their span counts must
     * match the manager attached alongside them.
     */
    GridSpacingItemDecoration decor_P_Mob, decor_L_Mob, decor_P_Tab, decor_L_Tab;
    private TextView txt_Notice;


    /**
     * Casts the host to onSomeEventListener so that a wrong host fails at attach time, with the
     * activity's name in the message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            someEventListener = (onSomeEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onSomeEventListener");
        }
    }

    /**
     * recycleGridStyle does nothing until initViews has built the managers, so a rotation before
     * the view exists is ignored.
     */
    public void onConfigurationChanged(final Configuration newConfig) {
        // Re-apply the grid layout for the new orientation
        super.onConfigurationChanged(newConfig);
        recycleGridStyle();
    }

    /**
     * Order matters: rootView must be inflated before any lookup, and the toolbar must become the
     * support action bar before initViews. Through createSlider, initViews calls
     * initCollapsingToolbar, which sets the title on that action bar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.youtube_album_view_activity, container, false);

        // Records a screen view event under the TAG name each time the view is created.
        FB_Utils.analytic_Screen_Log_Event(TAG);

        collapsingToolbar = rootView.findViewById(R.id.collapsing_album_toolbar);
        appBarLayout = rootView.findViewById(R.id.appbar_album);
        // Gives the app bar the slider background colour, so the area behind the banner matches
        // while images load.
        appBarLayout.setBackgroundColor(rootView.getResources().getColor(R.color.slider_Bg_Color));

        txt_Notice = rootView.findViewById(R.id.txt_Notice);
        // The notice strip is shown only when is_notice is on and the message is non-null and
        // non-empty; every other case sets it to GONE.
        txt_Notice.setVisibility(View.VISIBLE);
        if (Notice_Model.is_notice) {
            if (Notice_Model.notice_message != null && !Notice_Model.notice_message.equalsIgnoreCase("")) {
                // A TextView must be selected for a marquee to scroll, so this is set before the
                // text is applied.
                txt_Notice.setSelected(true);
                // notice_color goes through Color.parseColor, which throws
                // IllegalArgumentException for a string it cannot parse, so a bad value fails view
                // creation.
                txt_Notice.setBackgroundColor(Color.parseColor(Notice_Model.notice_color));
                txt_Notice.setText(Notice_Model.notice_message);
            } else txt_Notice.setVisibility(View.GONE);
        } else txt_Notice.setVisibility(View.GONE);

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);

        appCompatActivity = (AppCompatActivity) getActivity();
        toolbar = rootView.findViewById(R.id.toolbar_Album);
        toolbar.setVisibility(View.VISIBLE);
        // From here on getSupportActionBar refers to this toolbar, which initCollapsingToolbar
        // relies on when it sets the app name.
        appCompatActivity.setSupportActionBar(toolbar);

        // The system bar background flag must be set and the translucent flag cleared, otherwise
        // setStatusBarColor has no visible effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Starts a transition from whatever colour the status bar has now to the third status
            // colour used while the app bar is expanded.
            oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(getContext(), R.color.generalThird_Status));
            animateStatusBar();
        }

        // initViews uses rootView and the window fields, so it must come after the inflation and
        // status bar setup above.
        initViews();

        return rootView;
    }

    /**
     * Kept so that the player_selection item can refresh the player sub-items later; it is null
     * until the menu is first created.
     */
    private Menu main_Menu;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is stored before inflating; the same reference stays valid after inflation, so
        // updatePlayerSelectionOptions can use it later.
        main_Menu = menu;
        inflater.inflate(R.menu.main, menu);
        // Applies the settings-driven visibility right after inflation, before the menu is first
        // drawn.
        updateMainMenu(menu);
    }

    /**
     * Every item here is shown or hidden only from static settings, so the menu reflects whatever
     * the settings models held when the menu was created.
     */
    private void updateMainMenu(Menu menu) {
        MenuItem remove_Ads = menu.findItem(R.id.remove_ads);
        // Remove ads is offered when either banner or interstitial ads are enabled, and hidden
        // only when both are off.
        if (Admob_Settings.is_Banner_Ads || Admob_Settings.is_Interstitial_Ads) {
            remove_Ads.setVisible(true);
        } else remove_Ads.setVisible(false);

        // More apps is shown when at least one of the developer id or the more-apps URL is
        // non-null and non-empty.
        if ((Settings_Model.developer_Id != null && !Settings_Model.developer_Id.equalsIgnoreCase(""))
                || (Settings_Model.more_apps_url != null && !Settings_Model.more_apps_url.equalsIgnoreCase("")))
            menu.findItem(R.id.more_app).setVisible(true);
        else menu.findItem(R.id.more_app).setVisible(false);

        // These items follow their boolean settings directly, with no extra conditions.
        menu.findItem(R.id.chromecast_app).setVisible(Chromecast_Settings_Model.is_chromecast_support);
        menu.findItem(R.id.purchase_restore).setVisible(Purchase_Restore_Data.is_Purchase_Restore);

        menu.findItem(R.id.action_search).setVisible(Settings_Model.is_Searchbar);

        MenuItem donate_us = menu.findItem(R.id.donate_us);
        if (Donation_Settings.isDonation)
            donate_us.setVisible(true);
        else donate_us.setVisible(false);
    }

    /**
     * Returns early when the menu has not been created yet, because player_selection can only be
     * tapped after creation.
     */
    private void updatePlayerSelectionOptions(Menu menu) {
        if (menu == null)
            return;
        MenuItem unlock_Other_Player = menu.findItem(R.id.unlock_other_player);
        // With the other-player option on, a locked state shows the unlock item and hides the
        // player, and an unlocked state does the opposite. With the option off, both are hidden.
        if (Other_Player_Unlock_Model.isOtherPlayerOption) {
            if (Project_Settings.is_Other_Player_Lock) {
                unlock_Other_Player.setVisible(true);
                menu.findItem(R.id.other_player).setVisible(false);
            } else {
                unlock_Other_Player.setVisible(false);
                menu.findItem(R.id.other_player).setVisible(true);
            }
        } else {
            unlock_Other_Player.setVisible(false);
            menu.findItem(R.id.other_player).setVisible(false);
        }
        // The app and web player items depend only on their own flags, apart from the lock logic
        // above.
        menu.findItem(R.id.app_player).setVisible(Other_Player_Unlock_Model.isAppPlayer);
        menu.findItem(R.id.web_player).setVisible(Other_Player_Unlock_Model.isWebviewPlayer);

        //----------------- Set Checked Player
        MenuItem menuItem;
        // Maps current_Player to the item to check: 3 is the other player, 2 is the web player,
        // and any other value, for example 1 or 0, falls through to the app player.
        if (Project_Settings.current_Player == PlayerConstant.OTHER_PLAYER)
            menuItem = menu.findItem(R.id.other_player);
        else if (Project_Settings.current_Player == PlayerConstant.WEB_PLAYER)
            menuItem = menu.findItem(R.id.web_player);
        else menuItem = menu.findItem(R.id.app_player);

        menuItem.setChecked(true);

    }

    /**
     * Returns true for every handled item so the event is consumed, and false for unknown ids so
     * the activity can handle them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // The query listeners are attached only when the search item is selected, so
                // filtering starts after the first tap on it.
                SearchView searchView = (SearchView) item.getActionView();

                // Tints the expanded search view with the search bar colour each time the item is
                // selected.
                searchView.setBackgroundColor(getResources().getColor(R.color.colorSearchbar));

                searchView.setOnSuggestionListener(this);
                searchView.setOnQueryTextListener(this);
                return true;
            case R.id.disclaimer:
                // Each selection creates a new dialog and stores it in the field; a transparent
                // window background lets the dialog layout draw its own shape.
                disclaimerDialog = new DisclaimerDialog(getActivity());
                disclaimerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                disclaimerDialog.show();
                return true;
            case R.id.feedback:
                feedbackDialog = new FeedbackDialog(getActivity());
                feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                feedbackDialog.show();
                return true;
            case R.id.rate_app:
                Utils.rateUs();
                return true;
            case R.id.other_player:
                // The tick is toggled, but current_Player is set to 3 in both cases. apply()
                // writes the preference asynchronously under the key current_Player.
                if (item.isChecked()) item.setChecked(false);
                else item.setChecked(true);
                Project_Settings.current_Player = PlayerConstant.OTHER_PLAYER;

                SharedPreferences.Editor edit = FirebaseDataService.getInstance().share_Preferences.edit();
                edit.putInt("current_Player", Project_Settings.current_Player);
                edit.apply();
                return true;
            case R.id.web_player:
                if (item.isChecked()) item.setChecked(false);
                else item.setChecked(true);
                // Same pattern for the web player, stored as 2 under the same preference key.
                Project_Settings.current_Player = PlayerConstant.WEB_PLAYER;

                edit = FirebaseDataService.getInstance().share_Preferences.edit();
                edit.putInt("current_Player", Project_Settings.current_Player);
                edit.apply();
                return true;
            case R.id.app_player:
                if (item.isChecked()) item.setChecked(false);
                else item.setChecked(true);
                // Same pattern for the app player, stored as 1.
                Project_Settings.current_Player = PlayerConstant.APP_PLAYER;
                edit = FirebaseDataService.getInstance().share_Preferences.edit();
                edit.putInt("current_Player", Project_Settings.current_Player);
                edit.apply();
                return true;
            case R.id.remove_ads:
                // Opens the remove-ads dialog from AdsUtility using the fragment's context.
                AdsUtility.showRemoveAdsDialog(getContext());

                return true;
            case R.id.more_app:
                Utils.moreApps();
                return true;
            case R.id.purchase_restore:
                // PurchaseRestoreDialog, DonateUsDialog, OtherPlayersDialog and ChromecastDialog
                // are started as activities through explicit intents.
                startActivity(new Intent(getContext(), PurchaseRestoreDialog.class));
                return true;
            case R.id.donate_us:
                startActivity(new Intent(getContext(), DonateUsDialog.class));
                return true;
            case R.id.cloud_downnload:
                // Opens the system downloads list. If no activity handles ACTION_VIEW_DOWNLOADS,
                // startActivity throws ActivityNotFoundException.
                Intent openDM = new Intent();
                openDM.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
                startActivity(openDM);
                return true;

            case R.id.unlock_other_player:
                startActivity(new Intent(getContext(), OtherPlayersDialog.class));
                return true;

            case R.id.chromecast_app:
                startActivity(new Intent(getContext(), ChromecastDialog.class));
                return true;
            case R.id.player_selection:
                // Refreshes the player sub-items from current settings each time the parent item
                // is opened, so the tick and lock state are up to date.
                updatePlayerSelectionOptions(main_Menu);
                return true;
            case R.id.share_app:
                Utils.shareApp();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView carry on with its default submit handling; filtering
        // already happens on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters the grid on every keystroke. An empty string is passed through like any other
        // query, and a null adapter is skipped.
        if (mAlbumAdapter != null)
            mAlbumAdapter.getFilter().filter(newText);
        return false;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        // Both suggestion callbacks return false so the SearchView keeps its default suggestion
        // behaviour.
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        return false;
    }

    /**
     * Animates the status bar colour using the current colour transition
     */
    private void animateStatusBar() {
        // Animates a fraction from 0 to 1 over 250 ms. Each frame sets the status bar to oneToTwo
        // at that fraction, so 0.5 is halfway between the two colours.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0, 1).setDuration(250);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The field oneToTwo is read on every frame. If another call replaces it while
                // this animator runs, the running animation switches to the new colours.
                float fractionAnimated = (float) valueAnimator.getAnimatedValue();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    window.setStatusBarColor(oneToTwo.with(fractionAnimated));
            }
        });
        valueAnimator.start();
    }

    /**
     * Initializing collapsing toolbar
     * Will show and hide the toolbar title on scroll
     */
    private void initCollapsingToolbar() {
        // Setting app name is not required for Main Banner visible
        if (!Display_Settings_Model.is_Main_Banner)
            appCompatActivity.getSupportActionBar().setTitle(getString(R.string.app_name));

        // A single space leaves the title blank while the app bar is expanded; the real name is
        // set only once the bar is fully collapsed.
        collapsingToolbar.setTitle(" ");
        fab_Up.setVisibility(View.GONE);

        // Resets the status bar toward the third colour that matches the expanded state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(getContext(), R.color.generalThird_Status));
            animateStatusBar();
        }
        // verticalOffset runs from 0 when expanded to minus the total scroll range when fully
        // collapsed. With a range of 400, an offset of -400 gives 0, which counts as collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range is read only on the first callback and cached in scrollRange, where -1
                // means not read yet.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // On full collapse this shows the app name, shows the scroll-up button and moves
                // the status bar to the first colour.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));

                    fab_Up.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(getContext(), R.color.generalFirst_Status));
                        animateStatusBar();
                    }
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    fab_Up.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(getContext(), R.color.generalThird_Status));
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
        // applyDimension multiplies dp by the screen density and Math.round gives whole pixels; 8
        // dp is 16 px at density 2.0 and 12 px at density 1.5.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    private void initViews() {
        // The dialog uses the view's context and can be cancelled by the user; loadPlaylist hides
        // it.
        pd = new ProgressDialog(rootView.getContext());
        pd.setMessage("Fetching Albums...");
        pd.setCancelable(true);
        pd.show();

        recyclerView = rootView.findViewById(R.id.recycler_view_album);

        // The grid's own size does not depend on its content, which lets RecyclerView skip
        // relayout of the list when items change.
        recyclerView.setHasFixedSize(true);
        // Managers and decorations are built only with an attached activity; otherwise the fields
        // stay null and recycleGridStyle skips its work.
        if (getActivity() != null) {
            // The initial spans come from the sub_* settings; recycleGridStyle later resets all
            // four managers to the main_* values.
            mLayoutManager_L_Mob = new GridLayoutManager(getActivity(), Display_Settings_Model.sub_L_Mob);
            mLayoutManager_P_Mob = new GridLayoutManager(getActivity(), Display_Settings_Model.sub_P_Mob);

            mLayoutManager_L_Tab = new GridLayoutManager(getActivity(), Display_Settings_Model.sub_L_Tab);
            mLayoutManager_P_Tab = new GridLayoutManager(getActivity(), Display_Settings_Model.sub_P_Tab);

            // Each decoration gets the same span count as its manager and the sub grid margin
            // converted to pixels.
            decor_L_Mob = new GridSpacingItemDecoration(Display_Settings_Model.sub_L_Mob,
                    dpToPx(Display_Settings_Model.sub_Grid_Margin), true);

            decor_P_Mob = new GridSpacingItemDecoration(Display_Settings_Model.sub_P_Mob,
                    dpToPx(Display_Settings_Model.sub_Grid_Margin), true);

            decor_L_Tab = new GridSpacingItemDecoration(Display_Settings_Model.sub_L_Tab,
                    dpToPx(Display_Settings_Model.sub_Grid_Margin), true);

            decor_P_Tab = new GridSpacingItemDecoration(Display_Settings_Model.sub_P_Tab,
                    dpToPx(Display_Settings_Model.sub_Grid_Margin), true);
        }


        fab_Up = rootView.findViewById(R.id.fab_Album_Up);
        // Scrolls the grid to the top, expands the app bar and hides the button, which reappears
        // only when the bar fully collapses again.
        fab_Up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
                appBarLayout.setExpanded(true);
                fab_Up.setVisibility(View.GONE);
            }
        });


        // The adapter must be set before createSlider, because createSlider scrolls the grid and
        // applies the grid style to the same RecyclerView.
        loadPlaylist();
        createSlider();
    }

    /**
     * Applies the main_* spans and margins to all four managers and decorations, then attaches the
     * pair that fits the current orientation and device class. Checking one manager and one
     * decoration is enough, because initViews creates all of them together.
     */
    private void recycleGridStyle() {
        if (mLayoutManager_L_Mob != null && recyclerView != null && decor_L_Mob != null) {
            mLayoutManager_L_Mob.setSpanCount(Display_Settings_Model.main_L_Mob);
            mLayoutManager_P_Mob.setSpanCount(Display_Settings_Model.main_P_Mob);

            mLayoutManager_L_Tab.setSpanCount(Display_Settings_Model.main_L_Tab);
            mLayoutManager_P_Tab.setSpanCount(Display_Settings_Model.main_P_Tab);

            decor_L_Mob.setSpanAndSpacing(Display_Settings_Model.main_L_Mob,
                    dpToPx(Display_Settings_Model.main_Grid_Margin), true);

            decor_P_Mob.setSpanAndSpacing(Display_Settings_Model.main_P_Mob,
                    dpToPx(Display_Settings_Model.main_Grid_Margin), true);

            decor_L_Tab.setSpanAndSpacing(Display_Settings_Model.main_L_Tab,
                    dpToPx(Display_Settings_Model.main_Grid_Margin), true);

            decor_P_Tab.setSpanAndSpacing(Display_Settings_Model.main_P_Tab,
                    dpToPx(Display_Settings_Model.main_Grid_Margin), true);


            // All four decorations are removed first, so repeated calls, such as on each rotation,
            // never stack spacing from more than one decoration.
            recyclerView.removeItemDecoration(decor_P_Tab);
            recyclerView.removeItemDecoration(decor_P_Mob);
            recyclerView.removeItemDecoration(decor_L_Tab);
            recyclerView.removeItemDecoration(decor_L_Mob);

            // Portrait uses the portrait pair. Every other orientation value, including landscape
            // and undefined, uses the landscape pair.
            switch (getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    // The isTablet boolean resource decides between tablet and phone spans for the
                    // same orientation.
                    if (getContext().getResources().getBoolean(R.bool.isTablet)) {
                        recyclerView.setLayoutManager(mLayoutManager_P_Tab);
                        recyclerView.addItemDecoration(decor_P_Tab);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                    } else {
                        recyclerView.setLayoutManager(mLayoutManager_P_Mob);
                        recyclerView.addItemDecoration(decor_P_Mob);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                    }
                    break;
                default:
                    if (getContext().getResources().getBoolean(R.bool.isTablet)) {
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
     * Creating an instance of Animation slider
     */
    public void createSlider() {
        // The slider is looked up only once per view and then emptied, so rebuilding never
        // duplicates slides.
        if (mDemoSlider == null) mDemoSlider = rootView.findViewById(R.id.slider);
        mDemoSlider.removeAllSliders();

        // Sets the banner height from settings in dp, converted to pixels.
        mDemoSlider.getLayoutParams().height = dpToPx(Display_Settings_Model.main_Banner_Height);

        // With no album list, the app starts its own launch activity with CLEAR_TOP and then
        // System.exit(0) ends the process, so nothing after this branch runs.
        if (Project_Settings.album_List == null) {
            Context act = getContext();
            PackageManager pm = act.getPackageManager();
            Intent mStartActivity = pm.getLaunchIntentForPackage(act.getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mStartActivity);
            System.exit(0);
        } else {
            BaseSliderView textSliderView;
            // Only albums with a non-empty banner URL get a slide. The index passed on is the
            // album's index in album_List, not the slide index, so a click can find the album
            // again.
            for (Integer i = 0; i < Project_Settings.album_List.size(); i++) {
                Album album = Project_Settings.album_List.get(i);

                if (!album.getBanner_url().equalsIgnoreCase("")) {
                    textSliderView = getSliderView(album, i);
                    mDemoSlider.addSlider(textSliderView);
                }

            }

            // Uses the default page transformer and the description animation, and hides the page
            // indicator dots.
            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mDemoSlider.getPagerIndicator().setVisibility(View.GONE);
            mDemoSlider.setCustomAnimation(new DescriptionAnimation());

            mDemoSlider.setDuration(Display_Settings_Model.main_Banner_Duration);
            // The slider is made visible here and then hidden again below when the main banner is
            // switched off.
            mDemoSlider.setVisibility(View.VISIBLE);

            //Remove Main Banner
            if (!Display_Settings_Model.is_Main_Banner) {
                // Disabling the collapsing title here lets initCollapsingToolbar put the app name
                // on the action bar instead.
                mDemoSlider.setVisibility(View.GONE);
                collapsingToolbar.setTitleEnabled(false);
            }

            // Resets the grid to the top with the bar expanded and the scroll-up button hidden,
            // matching a freshly built screen.
            recyclerView.smoothScrollToPosition(0);
            appBarLayout.setExpanded(true);
            fab_Up.setVisibility(View.GONE);

            // The grid style comes before the collapsing toolbar setup. Each call to createSlider
            // adds one more offset listener to the app bar.
            recycleGridStyle();
            initCollapsingToolbar();
        }
    }

    /**
     * Picks the slide image: the album banner URL by default. When the result has at least one
     * video, it uses the YouTube thumbnail of the first video instead, the sddefault size when
     * is_Hd_Banner is set and mqdefault otherwise.
     */
    private void handleGetPlaylistResult(BaseSliderView textSliderView, Pair<String, List<Video>> result, Album album) {
        String fallBackUrl = album.getBanner_url();
        String albumName = album.getName();

        if (result != null && result.second != null && result.second.size() > 0) {
            Video video = result.second.get(0);
            if (Display_Settings_Model.is_Hd_Banner)
                fallBackUrl = "https://img.youtube.com/vi/" + video.getId() + "/sddefault.jpg";
            else
                fallBackUrl = "https://img.youtube.com/vi/" + video.getId() + "/mqdefault.jpg";
        }
        //----------- YouTube Images

        textSliderView
                .description(albumName.trim())
                .image(fallBackUrl)
                .error(R.mipmap.ic_launcher)
                .setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
    }

    /**
     * Builds one slide for an album. The slide type depends on is_Main_Banner_Text, the image and
     * description come from the album, and the click handler routes to the album's content.
     */
    private BaseSliderView getSliderView(final Album album, final Integer i) {
        BaseSliderView textSliderView;
        if (Display_Settings_Model.is_Main_Banner_Text) {
            textSliderView = new TextSliderView(rootView.getContext());
        } else {
            textSliderView = new DefaultSliderView(rootView.getContext());
        }
        // common_image, when non-null and non-empty, replaces the banner URL as the slide image.
        String fallBackUrl = album.getBanner_url();
        if (album.getCommon_image() != null && !album.getCommon_image().equalsIgnoreCase(""))
            fallBackUrl = album.getCommon_image();

        String albumName = album.getName().trim();

        int singleAlbumID = album.getId();
        String singleAutoUniqueName = album.getAuto_unique_name();
        // When an auto unique name is set, it replaces the album name together with the id; an
        // auto name Channel with id 7 gives Channel7.
        if (singleAutoUniqueName != null && !singleAutoUniqueName.equalsIgnoreCase(""))
            albumName = singleAutoUniqueName + singleAlbumID;

        textSliderView
                .description(albumName)
                .image(fallBackUrl)
                .setScaleType(BaseSliderView.ScaleType.FitCenterCrop);

        //add your extra information
        textSliderView.bundle(new Bundle());
        // The album's list index is stored in the slide's bundle, and the click handler reads it
        // back to find the album.
        textSliderView.getBundle()
                .putInt("position", i);

        textSliderView.setOnImageLoadListener(new BaseSliderView.ImageLoadListener() {
            @Override
            public void onStart(BaseSliderView target) {
                // Method executes before the image starts loading
            }

            @Override
            public void onEnd(boolean result, BaseSliderView target) {
                // Method executes once the image has finished loading (success);
                Random random = new Random();
                // nextInt(256) returns 0 to 255 for each channel, and full alpha keeps the colour
                // opaque. Each loaded image gives the slider background a new random colour.
                int red = random.nextInt(256);
                int green = random.nextInt(256);
                int blue = random.nextInt(256);
                int color = Color.argb(255, red, green, blue);

                mDemoSlider.setBackgroundColor(color);
            }
        });

        textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                // Bundle.getInt returns 0 for a missing key, but getSliderView always stores the
                // index. The -1 test only skips a slide explicitly marked that way.
                int position = slider.getBundle().getInt("position");
                if (position != -1) {
                    Album album = Project_Settings.album_List.get(position);

                    // An album with a child list opens SubAlbumViewActivity, and that list is
                    // stored in the shared Project_Settings.menu_List before the activity starts.
                    Project_Settings.menu_List = album.getAlbumList();
                    if (Project_Settings.menu_List != null) {
                        Intent intent = new Intent(getActivity(), SubAlbumViewActivity.class);

                        String presentAlbumTitle = Project_Settings.album_List.get(position).getName();
                        intent.putExtra("extra_title", presentAlbumTitle);
                        getActivity().startActivity(intent);
                    } else {

                        // Copies the album's routing fields into the shared Project_Settings
                        // statics. The checks below and the screens or tasks started from here
                        // read these values.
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
                        Project_Settings.affiliate_product_url = album.getAffiliate_product_url();

                        // A non-empty custom playlist id makes the album's unique id the key;
                        // otherwise the plain playlist id is used.
                        if (!Project_Settings.custom_playlist_Id.equalsIgnoreCase(""))
                            Project_Settings.uniq_Id = album.getUnique_id();
                        else Project_Settings.uniq_Id = Project_Settings.playlist_Id;

                        // The title uses the same auto-name rule as the slide description, so
                        // analytics and players see the name that was displayed.
                        String singleAutoUniqueName = album.getAuto_unique_name();
                        if (singleAutoUniqueName != null && !singleAutoUniqueName.equalsIgnoreCase(""))
                            Project_Settings.title_Name = singleAutoUniqueName + album.getId();


                        // Routes in priority order. A website URL wins when no app id is set, then
                        // satellite data, then the non-stream options. Raw streams come next, then
                        // auto-token streams, and the remaining streams last.
                        if (!Project_Settings.website_Url.equalsIgnoreCase("") && Project_Settings.android_app_id.equalsIgnoreCase("")) {

                            // Logs the browser opening with the channel title before any
                            // navigation.
                            String eventName = "Browser : " + Project_Settings.title_Name;
                            FB_Utils.analytic_Channel_Log_Event(eventName);

                            if (!(Project_Settings.website_Url).startsWith("http://") && !(Project_Settings.website_Url).startsWith("https://")) {
                                Project_Settings.website_Url = "http://" + Project_Settings.website_Url;
                            }

                            // The album flag chooses between the system browser and the in-app
                            // Browser_managerActivity; both are started with NEW_TASK.
                            if (album.getIs_system_browser()) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Project_Settings.website_Url));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getActivity().startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), Browser_managerActivity.class);
                                intent.putExtra("web_url", Project_Settings.website_Url);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getActivity().startActivity(intent);
                            }
                        } else if (!Project_Settings.satellite_data_url.equalsIgnoreCase("")) {

                            if (!(Project_Settings.satellite_data_url).startsWith("http://") && !(Project_Settings.satellite_data_url).startsWith("https://")) {
                                Project_Settings.satellite_data_url = "http://" + Project_Settings.satellite_data_url;
                            }
                            // The satellite URL gets the same scheme fix. The model built from it
                            // is stored in Project_Settings.satellite_Data, and no screen is
                            // started here.
                            Project_Settings.satellite_Data = new Satellite_Data_Model(Project_Settings.satellite_data_url, getContext());

                        } else if (Project_Settings.stream_Url.equalsIgnoreCase("") && album.getSwift_id() == null && album.getDiltv_id() == null) {

                            // When there is no stream URL, swift id or diltv id, the album is
                            // treated as an app, a video, an affiliate item or a playlist, in that
                            // order.
                            if (!Project_Settings.android_app_id.equalsIgnoreCase("")) {

                                // All setup text, button names and intro video fields are copied
                                // into the static App_Model before TVSetupActivity starts, which
                                // reads them from there.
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

                                Intent tvsetup_Intent = new Intent(getContext(), TVSetupActivity.class);
                                tvsetup_Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(tvsetup_Intent);

                            } else if (!Project_Settings.youtube_video_id.equalsIgnoreCase("")) {
                                // Opens the video player with the default style, audio UI and
                                // error handling enabled, and fade animations for entry and exit.
                                YouTubePlayer.PlayerStyle playerStyle = YouTubePlayer.PlayerStyle.DEFAULT;
                                Intent intent = new Intent(getActivity(), YTPlayer.class);
                                intent.putExtra("video_id", Project_Settings.youtube_video_id);
                                intent.putExtra("player_style", playerStyle);
                                intent.putExtra("show_audio_ui", true);
                                intent.putExtra("handle_error", true);
                                intent.putExtra("anim_enter", R.anim.fade_in);
                                intent.putExtra("anim_exit", R.anim.fade_out);

                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getActivity().startActivity(intent);
                            } else if (!Project_Settings.affiliate_product_url.equalsIgnoreCase("")) {
                                // An affiliate product URL shows a popup dialog built from the
                                // whole album, with a transparent window background.
                                Affiliate_Popup_Dialog dialog = new Affiliate_Popup_Dialog(getContext(), album);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.show();
                            } else {
                                // The final fallback opens TabActivity with the album's name as
                                // the title.
                                Intent intent = new Intent(getActivity(), TabActivity.class);
                                String presentAlbumTitle = Project_Settings.album_List.get(position).getName();
                                intent.putExtra("extra_title", presentAlbumTitle);
                                getActivity().startActivity(intent);
                            }
                        } else if (album.getIs_without_encode_stream_url()) {
                            // Streams flagged as not needing encoding go straight to the stream
                            // player with empty extra arguments.
                            Utils.play_Stream(getActivity(), Project_Settings.stream_Url, Project_Settings.title_Name, "", "");
                        } else if (Live_Streams_Setting_Model.isAutoTokenUrlFromMainUrl) {
                            // Only for albums without a diltv id, the stream URL is checked
                            // against each entry in dhamakatvUrl by substring; the first match
                            // flags the stream as needing an auto token.
                            boolean isAutoTokenRequiredStream = false;
                            if (album.getDiltv_id() == null) {
                                for (int j = 0; j < Live_Streams_Setting_Model.dhamakatvUrl.size(); j++) {
                                    String rec = Live_Streams_Setting_Model.dhamakatvUrl.get(j);
                                    if (Project_Settings.stream_Url.contains(rec)) {
                                        isAutoTokenRequiredStream = true;
                                        break;
                                    }
                                }
                            }
                            // Unflagged streams without a diltv id go to MySwiftMainTask with the
                            // main URL. Flagged streams go to DiltvTask with the encode URL.
                            // Albums with a diltv id go through the lookup below.
                            if (!isAutoTokenRequiredStream && album.getDiltv_id() == null)
                                new MySwiftMainTask(getActivity(), album.getSwift_id(), Project_Settings.stream_Url, Project_Settings.title_Name).execute(Live_Streams_Setting_Model.mainUrl);
                            else if (album.getDiltv_id() == null)
                                new DiltvTask(getActivity(), Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);
                            else {

                                // With cached diltv_Data, the XML items are scanned for a
                                // programID equal to the album's diltv id, and on a match the
                                // stream URL becomes that item's programURL. If nothing matches,
                                // the album's own URL is kept. A programID that is not a decimal
                                // integer makes parseInt throw.
                                if (!Project_Settings.diltv_Data.equalsIgnoreCase("")) {
                                    Document doc = Utils.getDomElement(Project_Settings.diltv_Data);
                                    NodeList itemList = doc.getElementsByTagName("items");

                                    for (int j = 0; j < itemList.getLength(); j++) {
                                        Element items = (Element) itemList.item(j);
                                        Integer diltv_id = Integer.parseInt(Utils.getValue(items, "programID"));
                                        if (diltv_id.equals(album.getDiltv_id())) {
                                            Project_Settings.stream_Url = Utils.getValue(items, "programURL");
                                            break;
                                        }
                                    }

                                    // The encode task always runs after the lookup, whether or not
                                    // a match replaced the URL.
                                    new DiltvTask(getActivity(), Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);
                                } else {
                                    // Without cached data, MyTaskDiltvURLUpdate is started with
                                    // the diltv id and the clone updater URL.
                                    new MyTaskDiltvURLUpdate(getActivity(), album.getDiltv_id(), Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Clone_URL_Updater_Model.diltv_URL);
                                }
                            }
                        } else {
                            // Same auto-token check as in the branch above, for when
                            // isAutoTokenUrlFromMainUrl is off.
                            boolean isAutoTokenRequiredStream = false;
                            if (album.getDiltv_id() == null) {
                                for (int j = 0; j < Live_Streams_Setting_Model.dhamakatvUrl.size(); j++) {
                                    String rec = Live_Streams_Setting_Model.dhamakatvUrl.get(j);
                                    if (Project_Settings.stream_Url.contains(rec)) {
                                        isAutoTokenRequiredStream = true;
                                        break;
                                    }
                                }
                            }

                            // Unflagged streams without a diltv id load straight into the swift
                            // player when there is no swift id. With a swift id, the URL is
                            // resolved from cached swift_Data, or from the update task when no
                            // cache exists.
                            if (!isAutoTokenRequiredStream && album.getDiltv_id() == null) {
                                if (album.getSwift_id() == null) {
                                    Utils.loadToSwiftPlayer(getActivity(), Project_Settings.stream_Url, Project_Settings.title_Name,null);
                                } else if (!Project_Settings.swift_Data.equalsIgnoreCase("")) {
                                    try {
                                        // The cached JSON is searched in its LIVETV array for an
                                        // entry whose id matches, and its channel_url replaces the
                                        // stream URL. Any parse error is only logged, and the
                                        // player still loads with the URL unchanged.
                                        JSONObject jsonObj = new JSONObject(Project_Settings.swift_Data);
                                        JSONArray menuItemArray = jsonObj.getJSONArray("LIVETV");
                                        for (int j = 0; j < menuItemArray.length(); j++) {
                                            JSONObject items = menuItemArray.getJSONObject(j);
                                            int swift_id = items.getInt("id");
                                            if (swift_id == album.getSwift_id()) {
                                                Project_Settings.stream_Url = items.getString("channel_url");
                                                break;
                                            }
                                        }

                                    } catch (Throwable tr) {
                                        Log.e("Error", tr.getMessage());
                                    }
                                    Utils.loadToSwiftPlayer(getActivity(), Project_Settings.stream_Url, Project_Settings.title_Name,null);
                                } else {
                                    // Without cached swift data, MyTaskSwiftURLUpdate is started
                                    // with the swift id and the clone updater URL.
                                    new MyTaskSwiftURLUpdate(getActivity(), album.getSwift_id(), Project_Settings.stream_Url, Project_Settings.title_Name,null).execute(Clone_URL_Updater_Model.swift_URL);
                                }
                            } else if (album.getDiltv_id() == null)
                                new DiltvTask(getActivity(), Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);
                            else {

                                if (!Project_Settings.diltv_Data.equalsIgnoreCase("")) {
                                    Document doc = Utils.getDomElement(Project_Settings.diltv_Data);
                                    NodeList itemList = doc.getElementsByTagName("items");

                                    for (int j = 0; j < itemList.getLength(); j++) {
                                        Element items = (Element) itemList.item(j);
                                        Integer diltv_id = Integer.parseInt(Utils.getValue(items, "programID"));
                                        if (diltv_id.equals(album.getDiltv_id())) {
                                            Project_Settings.stream_Url = Utils.getValue(items, "programURL");
                                            break;
                                        }
                                    }

                                    new DiltvTask(getActivity(), Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Live_Streams_Setting_Model.dhamaka_encode_url);
                                } else {
                                    new MyTaskDiltvURLUpdate(getActivity(), album.getDiltv_id(), Project_Settings.stream_Url, Project_Settings.title_Name, null).execute(Clone_URL_Updater_Model.diltv_URL);
                                }
                            }

                        }
                    }
                }
            }
        });

        return textSliderView;
    }

    /**
     * Launches the package if it is installed; a null launch intent does nothing, and
     * ActivityNotFoundException shows a toast with the title. Otherwise the install dialog is
     * shown.
     */
    private void download_Install_Launch_Android_App(String packageName, String appUrl) {
        if (Utils.isPackageInstalled(getActivity(), packageName))  // Launch
        {
            Intent appInstalled = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
            if (appInstalled != null) {
                try {
                    getActivity().startActivity(appInstalled);
                } catch (ActivityNotFoundException ae) {
                    Toast.makeText(getActivity().getApplicationContext(), Project_Settings.title_Name + " Not Found.", Toast.LENGTH_SHORT).show();
                }
            }
        } else // Install
        {
            installApp(getActivity(), appUrl);
        }

    }

    /**
     * Both buttons start with null listeners, and new listeners are set after show(), because
     * getButton returns null before the dialog is shown. A listener set this way does not close
     * the dialog, so Install leaves it open when the permission check fails.
     */
    public void installApp(final Context context, final String downloadUrl) {
        // Build the alert dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context)
                .setTitle(Download_Setting_Model.popup_title)
                .setMessage(Download_Setting_Model.popup_description)
                .setCancelable(false)
                .setPositiveButton("Install", null)
                .setNegativeButton("Cancel", null);

        final AlertDialog dialog = alertDialogBuilder.create();

        // Display the custom alert dialog on interface
        dialog.show();

        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts only when the permission check passes. The model takes its
                // URL and progress title from Project_Settings and its file name from
                // Download_Setting_Model, and the dialog closes after the task starts.
                if (Utils.checkPermission(getActivity())) {
                    DownloadAsyncTaskModel model = new DownloadAsyncTaskModel();
                    model.request_From = "CHANNEL_APP";
                    model.download_URL = Project_Settings.android_app_download_url;
                    model.fileName = Download_Setting_Model.filename;
                    model.progress_Downloading_Message = Project_Settings.title_Name;
                    model.progress_Install_Message = "Install Now";
                    new DownloadFileFromURLAsyncTask(getContext(), model).execute();
                    dialog.cancel();
                }
            }
        });

        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling logs a declined download event for the channel app before closing the
                // dialog.
                FB_Utils.analytic_download_Log_Event("CHANNEL_APP", false);
                dialog.cancel();
            }
        });

    }

    /**
     * Loads the album list into the grid
     */
    private void loadPlaylist() {
        // The adapter wraps the shared album list directly. Hiding the progress dialog here
        // assumes the adapter and list are ready at once, with no asynchronous loading.
        mAlbumAdapter = new AlbumsAdapter(rootView.getContext(), Project_Settings.album_List);
        recyclerView.setAdapter(mAlbumAdapter);
        recyclerView.smoothScrollToPosition(0);
        pd.hide();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The host activity must implement this interface, which onAttach enforces.
     */
    public interface onSomeEventListener {
        void someEvent(String s);
    }


    @Override
    public void onResume() {
        super.onResume();

        // When ads are not to be shown, the banner is cleared and its container hidden on every
        // resume.
        if (!Project_Settings.isAdsShown) {
            AdsUtility.clearBanner(getActivity());
            AdsUtility.bannerAdsShown(View.GONE);
        }

        // Advances the slider by one page on each resume.
        if (mDemoSlider != null) mDemoSlider.moveNextPosition();
    }

    @Override
    public void onDestroyView() {
        // A new view has its own slider, which createSlider looks up again, and its own dialog.
        if (pd != null) pd.dismiss();
        mDemoSlider = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removing the slides and nulling the field makes createSlider look the slider up again in
        // any later view.
        if (mDemoSlider != null) mDemoSlider.removeAllSliders();
        mDemoSlider = null;
        super.onDestroy();
    }
}
