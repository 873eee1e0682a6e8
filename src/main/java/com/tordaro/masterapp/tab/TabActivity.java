/*
 * Hosts a two-tab screen, Videos and Favorites, whose pages come from PagerAdapter and whose list
 * fragments report back through tab_Callback and tab_ProgressBar. Tab selection, search text, the
 * scroll-to-top button and regained window focus are all routed to the fragment of the selected
 * tab. Each one recolors the indicator and button and turns pull-to-refresh on or off to match.
 * Search text is remembered per tab, while query holds the latest text from either tab. Only the
 * Videos tab is ever reloaded, by swipe or when the connection returns after onCreate has
 * finished. Banner ads are renewed or hidden through AdsUtility on creation, rotation, start and
 * resume.
 */
package com.tordaro.masterapp.tab;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaro.masterapp.R;
import com.tordaro.masterapp.dialogs.ChromecastDialog;
import com.tordaro.masterapp.dialogs.DisclaimerDialog;
import com.tordaro.masterapp.dialogs.DonateUsDialog;
import com.tordaro.masterapp.dialogs.FeedbackDialog;
import com.tordaro.masterapp.dialogs.PurchaseRestoreDialog;
import com.tordaro.masterapp.fragment.FavoriteListViewFragment;
import com.tordaro.masterapp.fragment.YouTubeListViewFragment;
import com.tordaro.masterapp.internetcheck.ConnectivityReceiver;
import com.tordaro.masterapp.internetcheck.NoInternetConnection;
import com.tordaro.masterapp.model.FavoritelistVideos;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.Settings_Model;
import com.tordaro.masterapp.model.ads.Admob_Settings;
import com.tordaro.masterapp.model.popup.Chromecast_Settings_Model;
import com.tordaro.masterapp.model.popup.Donation_Settings;
import com.tordaro.masterapp.model.popup.Purchase_Restore_Data;
import com.tordaro.masterapp.utils.AdsUtility;
import com.tordaro.masterapp.utils.FB_Utils;
import com.tordaro.masterapp.utils.Utils;

public class TabActivity extends AppCompatActivity implements
        FavoriteListViewFragment.MyTabListener, YouTubeListViewFragment.MyTabListener,
		SearchView.OnQueryTextListener
{
    /**
     * Intent extra key that onCreate reads for the toolbar title and the analytics event name.
     */
    public static final String EXTRA_TITLE = "extra_title";
    PagerAdapter adapter;
    TabLayout tabLayout;

    ViewPager viewPager;
    TextView txt_No_Data_Label;
    FloatingActionButton fab_Up_Tab_Activity;
    private SwipeRefreshLayout swipeRefreshLayout;
    SearchView mSearchView;
    AppBarLayout appBarLayout;
    private NoInternetConnection noInternetConnection;
	private DisclaimerDialog disclaimerDialog;
	private FeedbackDialog feedbackDialog;
	private ChromecastDialog chromecastDialog;
    private RelativeLayout rl_Ads_Container;
    private String page_Title;
	private Menu main_Menu;
	private ConnectivityReceiver.ConnectivityReceiverListener connectivityListener;

	/**
	 * Last search text per tab; it is put back into the search view when that tab is selected
	 * again or the window regains focus, and the empty string means no filter.
	 */
	String favorite_Search = "", normal_Search = "";
	/**
	 * Latest text from the search box, shared by both tabs; a non-empty value keeps
	 * pull-to-refresh off on the Videos tab.
	 */
	private String query = "";
	/**
	 * Stays false until the end of onCreate, so the connectivity check made during creation never
	 * triggers a reload.
	 */
	Boolean isLoaded = false;


    // Orientation listener
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Requests a fresh banner into the same container after every configuration change, such
        // as rotation.
        AdsUtility.renewAd(rl_Ads_Container, this, Admob_Settings.is_Banner_Ads);

    }

	/**
	 * Shows the empty-state label with a per-tab message when the selected tab's fragment reports
	 * isEmpty, and hides it otherwise.
	 */
	private void updateNodataTextLabel()
	{
		// tabLayout is set to null in onDestroy, so a late fragment callback stops here.
		if (tabLayout == null)
		{
			return;
		}
		// Positions other than 0 and 1 leave the label as it was.
		switch (tabLayout.getSelectedTabPosition())
		{
			case 0:
			{
				txt_No_Data_Label.setText("NO PLAYLIST");
				txt_No_Data_Label.setTextColor(getResources().getColor(R.color.finestWhite));

				if (adapter.youTubeListViewFragment.isEmpty())
				{
					txt_No_Data_Label.setVisibility(View.VISIBLE);
				}
				else
				{
					txt_No_Data_Label.setVisibility(View.GONE);
				}
			}
			break;
			case 1:
			{
				txt_No_Data_Label.setText("NO FAVORITE LIST");
				txt_No_Data_Label.setTextColor(getResources().getColor(R.color.finestWhite));
				if (adapter.favoriteListViewFragment.isEmpty())
				{
					txt_No_Data_Label.setVisibility(View.VISIBLE);
				}
				else
				{
					txt_No_Data_Label.setVisibility(View.GONE);
				}
			}
			break;
		}
	}




    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tablayout);

		// Publishes this activity as the current context in the shared Project_Settings field.
		Project_Settings.current_context = TabActivity.this;

		Toolbar toolbar_tab = findViewById(R.id.toolbar_tab);
        setSupportActionBar(toolbar_tab);

        // Shows the up arrow; onOptionsItemSelected routes its android.R.id.home click to
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // ------------------------- Get page_Title -------------------------
        page_Title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(page_Title);

        // If the intent has no title extra, page_Title is null, and string concatenation makes the
        // event name end in "null".
        FB_Utils.analytic_Channel_Log_Event("Youtube_Tab : " + page_Title);

        // Show interstitial ad
        AdsUtility.showInterstitialAds();

        // ------------------ Settings for ads container --------------------------
        rl_Ads_Container = findViewById(R.id.rl_Ads_Container);
        AdsUtility.renewAd(rl_Ads_Container, this, Admob_Settings.is_Banner_Ads);



        // ------------- Swipe Refresh Layout -------------------
        swipeRefreshLayout = findViewById(R.id.swipeRefreshTabLayout);
        // A pull-to-refresh only reaches refreshData, which reloads the Videos tab alone.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
			@Override
			public void onRefresh()
			{
				refreshData();
			}
		});

        // -------------- Expand app bar ----------------------------
        appBarLayout = findViewById(R.id.appBarLayout_tab);
        appBarLayout.setExpanded(true);

        // ------------------ Tabbed View ----------------------
        tabLayout = findViewById(R.id.tab_layout);
        // The tab order must match PagerAdapter.getItem: index 0 is the YouTube list and index 1
        // the favorites. Every switch on the selected position in this class relies on that order.
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Favorites"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        txt_No_Data_Label = findViewById(R.id.txt_No_Data_Label);

		// Favorites are kept per playlist (uniq_Id) in favorite_List_All, the list that is saved and
		// restored; the tabs edit favorite_List, so it is this playlist's entry there.
		Project_Settings.favorite_List = new FavoritelistVideos(Project_Settings.uniq_Id);
		for (FavoritelistVideos favorites : Project_Settings.favorite_List_All)
			if (Project_Settings.uniq_Id.equals(favorites.playlistId)) Project_Settings.favorite_List = favorites;
		if (!Project_Settings.favorite_List_All.contains(Project_Settings.favorite_List)) Project_Settings.favorite_List_All.add(Project_Settings.favorite_List);

		viewPager = findViewById(R.id.pager);
		// The page count is taken from the tab count, so the two tabs added above give two pages.
		adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

		viewPager.setAdapter(adapter);

		/* Enable Status Bar Color with Lollipop or above devices  */
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
		{
			// The status bar color only shows when the window draws system bar backgrounds and the
			// translucent status flag is cleared, so both flags change first.
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.generalFirst_Status));
		}

        // Viewpage listener
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // TabLayoutOnPageChangeListener moves the tab strip when the user swipes the pager. This
        // listener does the reverse when a tab is tapped, then reloads and restyles the page it
        // just showed.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                viewPager.setCurrentItem(tab.getPosition());

                switch (tab.getPosition())
                {
                    case 0: // For youTube
                    {
                        if (adapter.youTubeListViewFragment != null)
                        {
                            if (mSearchView != null)
                            {
                                // Restores this tab's own remembered text; the false argument
                                // means the text is not submitted.
                                mSearchView.setQuery(normal_Search, false);
                            }
                            adapter.youTubeListViewFragment.updateContent();

                            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.notfavoriteColor));
                            fab_Up_Tab_Activity.setBackgroundTintList(getResources().getColorStateList(R.color.notfavoriteColor));
                            fab_Up_Tab_Activity.setImageResource((R.drawable.ic_keyboard_arrow_up_white_24dp));
                            adapter.youTubeListViewFragment.updateUIonScroll(true);

							// Pull-to-refresh is allowed only while query is empty.
							if (query.equals(""))
							{
								swipeRefreshLayout.setEnabled(true);
							}
							else
							{
								swipeRefreshLayout.setEnabled(false);
							}

                            AdsUtility.showInterstitialAds();
                        }

                        break;
                    }
                    case 1: // For Favorite
                    {
                        if (adapter.favoriteListViewFragment != null)
                        {
                            if (mSearchView != null)
                            {
                                mSearchView.setQuery(favorite_Search, false);
                            }
                            adapter.favoriteListViewFragment.updateContent();

							// Applies the current query again after updateContent, so the reloaded
							// favorites stay filtered.
							adapter.favoriteListViewFragment.filter(query);

                            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.favoriteColor));
                            fab_Up_Tab_Activity.setBackgroundTintList(getResources().getColorStateList(R.color.favoriteColor));
                            fab_Up_Tab_Activity.setImageResource((R.drawable.ic_keyboard_arrow_up_white_24dp));
                            adapter.favoriteListViewFragment.updateUIonScroll(true);
                            // Favorites never offers pull-to-refresh, since refreshData only
                            // reloads the Videos tab.
                            swipeRefreshLayout.setEnabled(false);
                            AdsUtility.showInterstitialAds();
                        }
                        break;
                    }
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });

        // Expands the app bar, scrolls the selected list to the top and reapplies that tab's
        // colors and refresh state.
        fab_Up_Tab_Activity = findViewById(R.id.fab_Up_Tab_Activity);
        fab_Up_Tab_Activity.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                appBarLayout.setExpanded(true);
                switch (tabLayout.getSelectedTabPosition())
                {
                    case 0: // For youTube
                    {
                        if (adapter.youTubeListViewFragment != null)
                        {
                            adapter.youTubeListViewFragment.gotoTop();
                            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.notfavoriteColor));
                            fab_Up_Tab_Activity.setBackgroundTintList(getResources().getColorStateList(R.color.notfavoriteColor));
                            fab_Up_Tab_Activity.setImageResource((R.drawable.ic_keyboard_arrow_up_white_24dp));
                            adapter.youTubeListViewFragment.updateUIonScroll(true);
							if (query.equals(""))
							{
								swipeRefreshLayout.setEnabled(true);
							}
							else
							{
								swipeRefreshLayout.setEnabled(false);
							}
                        }
                        break;
                    }
                    case 1: // For Favorite
                    {
                        if (adapter.favoriteListViewFragment != null)
                        {
                            adapter.favoriteListViewFragment.gotoTop();
                            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.favoriteColor));
                            fab_Up_Tab_Activity.setBackgroundTintList(getResources().getColorStateList(R.color.favoriteColor));
                            fab_Up_Tab_Activity.setImageResource((R.drawable.ic_keyboard_arrow_up_white_24dp));
                            adapter.favoriteListViewFragment.updateUIonScroll(true);
                            swipeRefreshLayout.setEnabled(false);
                        }
                        break;
                    }
                }
            }
        });


        // -------- No internet Dialog showing when start App without network connection -------------
        noInternetConnection = new NoInternetConnection(this);
        // Clears the dialog window's default background, so only the dialog's own layout is drawn.
        noInternetConnection.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Dismissing the dialog checks again; if still offline, showAlert shows the same dialog
        // once more.
        noInternetConnection.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				checkConnectivity();
			}
		});
        // Runs once during creation; isLoaded is still false here, so being online only hides the
        // dialog and does not reload.
        checkConnectivity();
        // register connection status listener
        ConnectivityReceiver.connectivityReceiverListener = connectivityListener = new ConnectivityReceiver.ConnectivityReceiverListener()
        {
			@Override
			public void onNetworkConnectionChanged(boolean isConnected)
			{
				// The receiver keeps one static listener, so the most recently created TabActivity
				// gets the changes. Changes that arrive while it is finishing are ignored, so no
				// dialog is shown on a closing window.
				if (!isFinishing())
				{
					showAlert(isConnected);
				}
			}
		};


       // Set last, so only later connectivity changes can reload the Videos tab through showAlert.
       isLoaded = true;

    }



	/**
	 * Reloads the Videos list only while tab 0 is selected and its fragment reference is set; on
	 * Favorites the call does nothing.
	 */
	private void refreshData()
	{
		if ((tabLayout.getSelectedTabPosition() == 0) && (adapter.youTubeListViewFragment != null))
		{
			adapter.youTubeListViewFragment.reloadingData();
		}
	}



	@Override
	public boolean onQueryTextChange(String query)
	{
		// Stored first, so setQuerySearchBasedOnTab and later tab switches see the new text.
		this.query = query;
		setQuerySearchBasedOnTab();
		switch (tabLayout.getSelectedTabPosition())
		{
			case 0:// For You Tube
			{
				if (adapter.youTubeListViewFragment != null)
				{
					// While typing, the Videos list is not filtered. Only clearing the box calls
					// filterInDetail with the empty string; non-empty text takes effect on submit.
					if (query.equalsIgnoreCase(""))
					{
						adapter.youTubeListViewFragment.filterInDetail(query);
					}

					tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.notfavoriteColor));
					fab_Up_Tab_Activity.setBackgroundTintList(getResources().getColorStateList(R.color.notfavoriteColor));
					fab_Up_Tab_Activity.setImageResource((R.drawable.ic_keyboard_arrow_up_white_24dp));
					adapter.youTubeListViewFragment.updateUIonScroll(false);

					if (query.equalsIgnoreCase(""))
					{
						swipeRefreshLayout.setEnabled(true);
					}
					else
					{
						swipeRefreshLayout.setEnabled(false);
					}
				}
				return true;
			}
			case 1: // For Favorite
			{
				if (adapter.favoriteListViewFragment != null)
				{
					// Unlike Videos, the favorites list is filtered on every keystroke.
					adapter.favoriteListViewFragment.filter(query);
					tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.favoriteColor));
					fab_Up_Tab_Activity.setBackgroundTintList(getResources().getColorStateList(R.color.favoriteColor));
					fab_Up_Tab_Activity.setImageResource((R.drawable.ic_keyboard_arrow_up_white_24dp));
					adapter.favoriteListViewFragment.updateUIonScroll(false);
					swipeRefreshLayout.setEnabled(false);
				}
				return true;
			}
		}

		// Returning false for other positions leaves the search view to its default handling.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query)
	{
		// Recorded for the selected tab, just as in onQueryTextChange.
		this.query = query;
		setQuerySearchBasedOnTab();
		switch (tabLayout.getSelectedTabPosition())
		{
			case 0:// For You Tube
			{
				if (adapter.youTubeListViewFragment != null)
				{
					adapter.youTubeListViewFragment.filterInDetail(query);
					tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.notfavoriteColor));
					fab_Up_Tab_Activity.setBackgroundTintList(getResources().getColorStateList(R.color.notfavoriteColor));
					fab_Up_Tab_Activity.setImageResource((R.drawable.ic_keyboard_arrow_up_white_24dp));
					adapter.youTubeListViewFragment.updateUIonScroll(false);
					// On submit, refresh is switched on whatever the query is. Tab changes, button
					// taps and regained focus later recompute it from query.
					swipeRefreshLayout.setEnabled(true);
				}
				return true;
			}
		}
		// Submits on the Favorites tab return false, so the search view performs its default
		// submit action; favorites were already filtered while typing.
		return false;
	}

	/**
	 * Saves query into the slot of whichever tab is selected now, so each tab restores only its
	 * own text.
	 */
	private void setQuerySearchBasedOnTab()
	{
		switch (tabLayout.getSelectedTabPosition())
		{
			case 0:
			{
				normal_Search = query;
			}
			break;

			case 1:
			{
				favorite_Search = query;
			}
			break;
		}
	}

    // ------- Interface call back method to receive the scroll-to-top button's visibility ---------
    @Override
    public void tab_Callback(Integer visibility)
    {
		// Either list fragment calls this with a View visibility constant for the scroll-to-top
		// button. The null check covers calls that arrive after onDestroy has cleared the button.
		if (fab_Up_Tab_Activity != null)
		{
			fab_Up_Tab_Activity.setVisibility(visibility);
		}

		// Checks the empty-state label again on every callback, so it follows the fragment's
		// current isEmpty result.
		updateNodataTextLabel();

    }

    //  ---------------------------- show progress bar -------------------------------------
    @Override
    public void tab_ProgressBar(Boolean showProgress)
    {
        // The fragments drive the swipe spinner here; calls are ignored once onDestroy has cleared
        // the layout.
        if (swipeRefreshLayout != null)
        {
            swipeRefreshLayout.setRefreshing(showProgress);
        }
    }

	/** Called when the current Window of the activity gains or loses focus.*/
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// On regained focus, for example when a dialog or an activity on top closes, runs the same
		// per-tab update as a tab selection but shows no interstitial ad.
		if (hasFocus)
		{
			switch (tabLayout.getSelectedTabPosition())
			{
				case 0: // For youTube
				{
					if (adapter.youTubeListViewFragment != null)
					{
						if (mSearchView != null)
						{
							mSearchView.setQuery(normal_Search, false);
						}
						adapter.youTubeListViewFragment.updateContent();

						tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.notfavoriteColor));
						fab_Up_Tab_Activity.setBackgroundTintList(getResources().getColorStateList(R.color.notfavoriteColor));
						fab_Up_Tab_Activity.setImageResource((R.drawable.ic_keyboard_arrow_up_white_24dp));
						adapter.youTubeListViewFragment.updateUIonScroll(true);

						if (query.equals(""))
						{
							swipeRefreshLayout.setEnabled(true);
						}
						else
						{
							swipeRefreshLayout.setEnabled(false);
						}

					}

					break;
				}
				case 1: // For Favorite
				{
					if (adapter.favoriteListViewFragment != null)
					{
						if (mSearchView != null)
						{
							mSearchView.setQuery(favorite_Search, false);
						}
						adapter.favoriteListViewFragment.updateContent();
						adapter.favoriteListViewFragment.filter(query);
						tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.favoriteColor));
						fab_Up_Tab_Activity.setBackgroundTintList(getResources().getColorStateList(R.color.favoriteColor));
						fab_Up_Tab_Activity.setImageResource((R.drawable.ic_keyboard_arrow_up_white_24dp));
						adapter.favoriteListViewFragment.updateUIonScroll(true);
						swipeRefreshLayout.setEnabled(false);
					}
					break;
				}
			}
		}
	}



	@Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
		// Keeps a reference to the menu; updateMainMenu sets each item's visibility from the
		// settings models.
		main_Menu = menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		// The player selection item in the shared menu resource is always hidden on this screen.
		menu.findItem(R.id.player_selection).setVisible(false);
		updateMainMenu(menu);
        return true;
    }



	private void updateMainMenu(Menu menu)
	{
		// Remove-ads is visible only while banner or interstitial ads are enabled.
		MenuItem removeAds = menu.findItem(R.id.remove_ads);

		/* Hide remove ads if user disable ads. */
		if (Admob_Settings.is_Banner_Ads || Admob_Settings.is_Interstitial_Ads)
		{
			removeAds.setVisible(true);
		}
		else
		{
			removeAds.setVisible(false);
		}

        /* More app option */
		if (((Settings_Model.developer_Id != null && !Settings_Model.developer_Id.equalsIgnoreCase("")) || (Settings_Model.more_apps_url != null && !Settings_Model.more_apps_url.equalsIgnoreCase(""))))
		{
			// More apps appears when either the developer id or the more-apps URL is set and
			// non-empty.
			menu.findItem(R.id.more_app).setVisible(true);
		}
		else
		{
			menu.findItem(R.id.more_app).setVisible(false);
		}

		    /* Chromecast option */
		menu.findItem(R.id.chromecast_app).setVisible(Chromecast_Settings_Model.is_chromecast_support);

        /* Purchase & Restore option */
		menu.findItem(R.id.purchase_restore).setVisible(Purchase_Restore_Data.is_Purchase_Restore);

		MenuItem donate_Us = menu.findItem(R.id.donate_us);

		// The donate item follows Donation_Settings.isDonation, just as Chromecast and
		// purchase/restore follow their own flags above.
		if (Donation_Settings.isDonation)
		{
			donate_Us.setVisible(true);
		}
		else
		{
			donate_Us.setVisible(false);
		}

	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				onBackPressed();
				return true;

			case R.id.action_search:
			{
				// The search view is fetched and wired up only when the search item is selected.
				// Until then mSearchView stays null, and the null checks elsewhere skip restoring
				// text.
				mSearchView = (SearchView) item.getActionView();
				mSearchView.setOnQueryTextListener(this);
				mSearchView.setBackgroundColor(getResources().getColor(R.color.colorSearchbar));
				return true;
			}
			case R.id.chromecast_app:
			{
				// ChromecastDialog, DonateUsDialog and PurchaseRestoreDialog are started as
				// activities, while DisclaimerDialog and FeedbackDialog are shown as dialogs owned
				// by this activity.
				startActivity(new Intent(TabActivity.this, ChromecastDialog.class));
				return true;
			}
			case R.id.cloud_downnload:
			{
				Intent intent = new Intent();
				// Opens the system list of downloads.
				intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
				startActivity(intent);
				return true;
			}
			case R.id.disclaimer:
			{
				disclaimerDialog = new DisclaimerDialog(this);
				disclaimerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				disclaimerDialog.show();
				return true;
			}
			case R.id.donate_us:
			{
				startActivity(new Intent(TabActivity.this, DonateUsDialog.class));
				return true;
			}
			case R.id.feedback:
			{
				feedbackDialog = new FeedbackDialog(this);
				feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				feedbackDialog.show();
				return true;
			}
			case R.id.more_app:
			{
				Utils.moreApps();
				return true;
			}
			case R.id.purchase_restore:
			{
				startActivity(new Intent(TabActivity.this, PurchaseRestoreDialog.class));
				return true;
			}
			case R.id.rate_app:
			{
				Utils.rateUs();
				return true;
			}
			case R.id.remove_ads:
			{
				AdsUtility.showRemoveAdsDialog(this);
				return true;
			}
			case R.id.share_app:
			{
				Utils.shareApp();
				return true;
			}
		}
        // Ids not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    // Method to manually check connection status
    private void checkConnectivity()
    {
        // Applies the same logic as a receiver callback, but on demand.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showAlert(isConnected);
    }

    // Show or hide the no-internet dialog depending on the connection status
    public void showAlert(boolean isConnected)
    {

		// Online: hides the dialog and, once onCreate has finished, reloads the Videos tab.
		// Offline: shows the dialog, and dismissing it checks again.
		if (isConnected)
		{
			if ((noInternetConnection != null) && (noInternetConnection.isShowing()))
			{
				noInternetConnection.hide();
			}
			if (isLoaded)
			{
				refreshData();
			}
		}
		else
		{
			if (noInternetConnection != null)
			{
				noInternetConnection.show();
			}
		}
    }

	@Override
	protected void onStart()
	{
		super.onStart();

		// With ads turned off, the banner is hidden; otherwise a banner is requested again in the
		// same container.
		if(!Project_Settings.isAdsShown)
		{
			AdsUtility.bannerAdsShown(View.GONE);
		}
		else
		{
			AdsUtility.renewAd(rl_Ads_Container,this,Admob_Settings.is_Banner_Ads);
		}
	}

	@Override
    protected void onResume()
    {
        super.onResume();

		// Same check as onStart, except that the banner is also cleared before it is hidden.
		if(!Project_Settings.isAdsShown)
		{
			AdsUtility.clearBanner(this);
			AdsUtility.bannerAdsShown(View.GONE);
		}
		else
		{
			AdsUtility.renewAd(rl_Ads_Container,this,Admob_Settings.is_Banner_Ads);
		}

    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
		// viewPager is set just before the adapter in onCreate, so this check guards the adapter
		// call, which drops the adapter's fragment references first.
		if (viewPager != null)
		{
			adapter.onDestroy();
		}
		// Another screen may have set its own listener since; only this one's is cleared.
		if (ConnectivityReceiver.connectivityReceiverListener == connectivityListener)
		{
			ConnectivityReceiver.connectivityReceiverListener = null;
		}
		// The hidden dialog still counts as shown; it goes without checking the network again.
		if (noInternetConnection != null)
		{
			noInternetConnection.setOnDismissListener(null);
			noInternetConnection.dismiss();
		}
		// After these fields are cleared, late fragment callbacks hit the null checks in
		// tab_Callback, tab_ProgressBar and updateNodataTextLabel.
		tabLayout = null;
		adapter = null;
		viewPager = null;
		txt_No_Data_Label = null;
		appBarLayout = null;
		fab_Up_Tab_Activity = null;
		swipeRefreshLayout = null;
		 // releaseInstance exists only from API 21, hence the version check.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            releaseInstance();
        }
        super.onDestroy();
    }

}
