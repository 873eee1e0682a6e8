/*
 * Shows the user's favorite videos in a RecyclerView grid and tells the host activity whether a
 * scroll-to-top button should show. onCreateView inflates the layout, and initView builds the grid
 * and the scroll listener. reloadUi then binds the shared Project_Settings.favorite_List through a
 * FavoritePlaylistFragmentAdapter. Each scroll adds dy to overallYScroll and calls
 * updateUIonScroll, which sends View.GONE or View.VISIBLE through MyTabListener.tab_Callback;
 * gotoTop resets it to GONE, and on Lollipop and later each of these also animates the status bar
 * toward favoriteStatusColor. filter and updateContent forward to the adapter, so they depend on
 * onCreateView having run.
 */
package com.tordaro.masterapp.fragment;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.api.services.youtube.YouTube;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.adapter.favoritelist.FavoritePlaylistFragmentAdapter;
import com.tordaro.masterapp.model.FavoritelistVideos;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.recycler.GridSpacingItemDecoration;
import com.tordaro.masterapp.utils.AnimatedColor;
import com.squareup.picasso.Picasso;

public class FavoriteListViewFragment extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, FavoritePlaylistFragmentAdapter.MyListener {
    /**
     * Last list handed to initCardAdapter; onDestroy clears it.
     */
    private FavoritelistVideos _playlistVideos;
    private YouTube mYouTubeDataApi;
    private FavoritePlaylistFragmentAdapter mPlaylistCardAdapter;
    AppBarLayout appBarLayout;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private GridSpacingItemDecoration decor_P_Tab, decor_P_Mob, decor_L_Tab, decor_L_Mob;
    View rootView;
    /**
     * Running sum of vertical scroll deltas in pixels since the list was last judged to be at the
     * top; updateUIonScroll resets it to 0 there.
     */
    private int overallYScroll = 0;
    /**
     * Set true by updateUIonScroll at the top. It lets the next scroll away show the button once,
     * then goes false so later scrolls send nothing.
     */
    private boolean isTopPosion = false;
    private MyTabListener myTabListener;
    /**
     * Last visibility sent to the host, View.GONE or View.VISIBLE, which updateContent sends
     * again.
     */
    private Integer crrent_FabUp_Visibility;
    /**
     * Rebuilt from the current status bar color before every animateStatusBar call, so each
     * animation starts from the color the bar has now.
     */
    AnimatedColor oneToTwo;
    /**
     * Stays null before Lollipop; every use of it is behind the same SDK check.
     */
    Window window;

    /**
     * Passes the query to the adapter's Filter; before onCreateView builds the adapter, the call
     * does nothing.
     */
    public void filter(String s) {
        if (mPlaylistCardAdapter != null)
            mPlaylistCardAdapter.getFilter().filter(s);
    }

    /**
     * Reads the shared static list rather than this fragment's adapter, so it answers even before
     * the view exists; a missing list counts as empty.
     */
    public boolean isEmpty() {
        return Project_Settings.favorite_List == null || Project_Settings.favorite_List.arrayList.size() <= 0;
    }

    /**
     * Rebuilds the layout manager and spacing for the new orientation on the existing view,
     * without inflating a new one.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        recycleGridStyle();
    }


    /**
     * The host activity must implement this, because onCreateView casts getActivity() to it.
     */
    public interface MyTabListener {
        void tab_Callback(Integer visibility);
    }

    @Override
    public void callback() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The button starts hidden, since the list opens at the top.
        crrent_FabUp_Visibility = View.GONE;
        // Throws ClassCastException if the host does not implement MyTabListener.
        myTabListener = (FavoriteListViewFragment.MyTabListener) (getActivity());
        rootView = inflater.inflate(R.layout.youtube_list_view_fragment, container, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getActivity().getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag cleared for
            // setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(getContext(), R.color.favoriteStatusColor));
            animateStatusBar();
        }
        initView();
        // The list lives in Project_Settings and outlives the fragment. When it is absent, an
        // empty FavoritelistVideos is stored there so later calls find one.
        if (Project_Settings.favorite_List != null) {
            reloadUi(Project_Settings.favorite_List);
        } else {
            //You have not yet added any video to your favorite list.
            Project_Settings.favorite_List = new FavoritelistVideos("");
            reloadUi(Project_Settings.favorite_List);
        }
        return rootView;
    }

    /**
     * Needs onCreateView to have run, since the adapter is null until then; it also sends the
     * current button state to the host again.
     */
    public void updateContent() {
        mPlaylistCardAdapter.updateContent();
        if (myTabListener != null)
            myTabListener.tab_Callback(crrent_FabUp_Visibility);
    }

    /**
     * Runs a 500 ms animator from 0 to 1 and sets the status bar to oneToTwo.with(fraction) on
     * each frame. The null checks cover frames that arrive after onDestroy has cleared window and
     * oneToTwo.
     */
    private void animateStatusBar() {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float position = (float) animation.getAnimatedValue();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && window != null && oneToTwo != null) {
                    window.setStatusBarColor(oneToTwo.with(position));
                }
            }
        });
        anim.start();
    }

    public void initView() {
        // Turns off Picasso's debug indicators on the instance for this view's context.
        Picasso picasso = Picasso.with(rootView.getContext());
        picasso.setIndicatorsEnabled(false);
        mRecyclerView = rootView.findViewById(R.id.youtube_recycler_view);
        // Adapter changes do not resize the RecyclerView itself, so it can skip a full layout pass
        // on updates.
        mRecyclerView.setHasFixedSize(true);
        // One spacing decoration per orientation and device class, each with the column count
        // recycleGridStyle pairs it with; 5 dp is 10 px at density 2.
        decor_L_Mob = new GridSpacingItemDecoration(2, dpToPx(5), true);
        decor_P_Mob = new GridSpacingItemDecoration(1, dpToPx(5), true);
        decor_L_Tab = new GridSpacingItemDecoration(3, dpToPx(5), true);
        decor_P_Tab = new GridSpacingItemDecoration(2, dpToPx(5), true);
        recycleGridStyle();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so the sum grows as the user moves away from
                // the top.
                overallYScroll = overallYScroll + dy;
                updateUIonScroll(false);
            }
        });
        appBarLayout = rootView.findViewById(R.id.appbar_list_fragment);
        appBarLayout.setExpanded(true);
        crrent_FabUp_Visibility = View.GONE;
        // Tells the host at once. This needs myTabListener set first, which onCreateView does
        // before calling initView.
        myTabListener.tab_Callback(crrent_FabUp_Visibility);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(getContext(), R.color.favoriteStatusColor));
            animateStatusBar();
        }
    }

    /**
     * Removes all four decorations before adding one, because RecyclerView keeps every decoration
     * added and the spacing would stack after each rotation. Columns, with isTablet read from
     * resources: portrait phone 1, portrait tablet 2, landscape phone 2, landscape tablet 3.
     */
    private void recycleGridStyle() {
        mRecyclerView.removeItemDecoration(decor_P_Tab);
        mRecyclerView.removeItemDecoration(decor_P_Mob);
        mRecyclerView.removeItemDecoration(decor_L_Tab);
        mRecyclerView.removeItemDecoration(decor_L_Mob);

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getResources().getBoolean(R.bool.isTablet)) {
                mLayoutManager = new GridLayoutManager(getContext(), 2);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.addItemDecoration(decor_P_Tab);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            } else {
                mLayoutManager = new GridLayoutManager(getContext(), 1);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.addItemDecoration(decor_P_Mob);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        } else {
            if (getResources().getBoolean(R.bool.isTablet)) {
                mLayoutManager = new GridLayoutManager(getContext(), 3);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.addItemDecoration(decor_L_Tab);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            } else {
                mLayoutManager = new GridLayoutManager(getContext(), 2);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.addItemDecoration(decor_L_Mob);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            }
        }

    }

    /**
     * Converts dp to pixels using the display density, then rounds: 5 dp at density 1.5 is 7.5,
     * which rounds to 8.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * fab_Up_Large must not be null, because it is unboxed. At the top (no scroll total, or item 0
     * fully visible) the total resets, the button hides and isTopPosion is set. Otherwise the
     * button shows only when leaving the top or when fab_Up_Large forces it. For example, from the
     * top a dy of 40 that hides item 0 sends VISIBLE, and a further dy of 30 sends nothing.
     */
    public void updateUIonScroll(Boolean fab_Up_Large) {
        Integer currentVisiblePosition;
        // The cast holds because recycleGridStyle always installs a GridLayoutManager, which
        // extends LinearLayoutManager.
        currentVisiblePosition = ((LinearLayoutManager) mRecyclerView.
                getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (overallYScroll == 0 || currentVisiblePosition == 0) {
            overallYScroll = 0;
            isTopPosion = true;
            crrent_FabUp_Visibility = View.GONE;
            myTabListener.tab_Callback(crrent_FabUp_Visibility);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(getContext(), R.color.favoriteStatusColor));
                animateStatusBar();
            }
        } else if (isTopPosion || fab_Up_Large) {
            crrent_FabUp_Visibility = View.VISIBLE;
            myTabListener.tab_Callback(crrent_FabUp_Visibility);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(getContext(), R.color.favoriteStatusColor));
                animateStatusBar();
            }
            isTopPosion = false;
        }
    }

    /**
     * Hides the button and expands the app bar at once, without waiting for the smooth scroll to
     * reach item 0.
     */
    public void gotoTop() {
        mRecyclerView.smoothScrollToPosition(0);
        appBarLayout.setExpanded(true);
        crrent_FabUp_Visibility = View.GONE;
        myTabListener.tab_Callback(crrent_FabUp_Visibility);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(getContext(), R.color.favoriteStatusColor));
            animateStatusBar();
        }
    }

    private void reloadUi(FavoritelistVideos playlistVideos) {
        initCardAdapter(playlistVideos);
    }

    /**
     * Builds a new adapter each time rather than updating the old one, with this fragment as its
     * MyListener.
     */
    private void initCardAdapter(FavoritelistVideos playlistVideos) {
        _playlistVideos = playlistVideos;
        mPlaylistCardAdapter = new FavoritePlaylistFragmentAdapter(playlistVideos, this);
        mRecyclerView.setAdapter(mPlaylistCardAdapter);
    }

    /**
     * Removes scroll listeners and decorations from the RecyclerView and drops this fragment's
     * references before the superclass runs.
     */
    @Override
    public void onDestroy() {
        if (mRecyclerView != null) {
            mRecyclerView.clearOnScrollListeners();
            mRecyclerView.removeItemDecoration(decor_L_Mob);
            mRecyclerView.removeItemDecoration(decor_P_Mob);
            mRecyclerView.removeItemDecoration(decor_L_Tab);
            mRecyclerView.removeItemDecoration(decor_P_Tab);
        }
        decor_L_Mob = null;
        decor_P_Mob = null;
        decor_L_Tab = null;
        decor_P_Tab = null;
        mRecyclerView = null;
        _playlistVideos = null;
        mYouTubeDataApi = null;
        mPlaylistCardAdapter = null;
        rootView = null;
        window = null;
        oneToTwo = null;
        appBarLayout = null;
        super.onDestroy();
    }
}
