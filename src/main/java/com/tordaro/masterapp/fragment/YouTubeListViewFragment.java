/*
 * Keeps one PlaylistVideos list per load and fills it page by page. reloadingData creates the list
 * and its adapter, loadPage starts a background look-up, and addVideos appends the results only if
 * that same list is still current. The adapter reports the last card through
 * LastItemReachedListener, which triggers the next loadPage unless that token is already loading.
 * Scroll events feed updateUIonScroll, which tells the host whether to show the scroll-to-top
 * button and re-blends the status bar color. onDestroy nulls the view fields, so late callbacks
 * find rootView null and drop their results.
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
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoStatistics;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.adapter.playlist.PlaylistFragmentAdapter;
import com.tordaro.masterapp.async.GetPlaylistAsyncTask;
import com.tordaro.masterapp.async.GetVideoDetailAsyncTask;
import com.tordaro.masterapp.model.PlaylistVideos;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.VideoDetailModel;
import com.tordaro.masterapp.recycler.GridSpacingItemDecoration;
import com.tordaro.masterapp.utils.AnimatedColor;

import java.math.BigInteger;
import java.util.List;

/**
 * The Videos tab: shows in a grid the videos of Project_Settings.custom_playlist_Id (joined video
 * ids), search_keyword or playlist_Id, loading the next page when the last card is reached. Like
 * FavoriteListViewFragment it drives the scroll-to-top button and status bar color through
 * MyTabListener, and also the refresh spinner. A video is marked favorite when it is in
 * Project_Settings.favorite_List, which TabActivity picks for this playlist.
 */
public class YouTubeListViewFragment extends Fragment {
    /**
     * Current list; each load callback compares the list it captured to this one by identity to
     * spot a reload.
     */
    private PlaylistVideos _playlistVideos;
    private PlaylistFragmentAdapter mPlaylistCardAdapter;
    AppBarLayout appBarLayout;
    private RecyclerView mRecyclerView;
    private GridSpacingItemDecoration decor_P_Tab, decor_P_Mob, decor_L_Tab, decor_L_Mob;
    View rootView;
    /**
     * Running sum of vertical scroll deltas, reset to 0 whenever the first card is fully visible
     * again.
     */
    private int overallYScroll = 0;
    /**
     * Set at the top so the button is shown once on leaving it, not on every scroll event further
     * down.
     */
    private boolean isTopPosion = false;
    private MyTabListener myTabListener;
    /**
     * Last visibility sent to the host, sent again by updateContent so the host stays in step.
     */
    private Integer crrent_FabUp_Visibility;
    /**
     * Page token of the last page asked for, so rebinding the last card does not ask twice.
     */
    private String loading_Token;
    AnimatedColor oneToTwo;
    Window window;

    /**
     * Implemented by the host activity: View.VISIBLE or View.GONE for the scroll-to-top button, and
     * whether a load is in progress.
     */
    public interface MyTabListener {
        void tab_Callback(Integer visibility);

        void tab_ProgressBar(Boolean showProgress);
    }

    /**
     * Called by PlaylistFragmentAdapter when the last card is bound and a next page exists.
     */
    public interface LastItemReachedListener {
        void onLastItem(int position, String nextPageToken);
    }

    public boolean isEmpty() {
        // True after onDestroy, when the list is null, and until the first result adds a video.
        return _playlistVideos == null || _playlistVideos.size() <= 0;
    }

    public void filterInDetail(String query) {
        // Does nothing until onCreateView has created the adapter, and again after onDestroy.
        if (mPlaylistCardAdapter != null)
            mPlaylistCardAdapter.getFilter().filter(query);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Column count and spacing depend on orientation, so they are recomputed when the activity
        // keeps running through a rotation.
        recycleGridStyle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        crrent_FabUp_Visibility = View.GONE;
        // The host activity must implement MyTabListener; otherwise this cast throws
        // ClassCastException.
        myTabListener = (YouTubeListViewFragment.MyTabListener) (getActivity());
        rootView = inflater.inflate(R.layout.youtube_list_view_fragment, container, false);
        // Status bar color calls exist from Lollipop on; on older releases window stays null and
        // animateStatusBar returns early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // initView must come first: reloadingData sets the adapter on the RecyclerView that
        // initView finds.
        initView();
        reloadingData();
        return rootView;
    }

    /**
     * Marks the videos again from the favorites list, which the detail screen may have changed.
     */
    public void updateContent() {
        if (mPlaylistCardAdapter != null) {
            // Each video is checked against the whole favorites list, so a favorite removed
            // elsewhere is unmarked here too.
            for (VideoDetailModel video : _playlistVideos) {
                video.set_IS_FAVORITE(isFavorite(video.get_VIDEO_ID()));
            }
            mPlaylistCardAdapter.notifyDataSetChanged();
        }
        if (myTabListener != null)
            myTabListener.tab_Callback(crrent_FabUp_Visibility);
    }

    /**
     * Starts again from the first page with an empty list.
     */
    public void reloadingData() {
        // A fresh list object makes results still in flight for the old one fail the identity
        // check in addVideos.
        _playlistVideos = new PlaylistVideos(Project_Settings.uniq_Id);
        mPlaylistCardAdapter = new PlaylistFragmentAdapter(_playlistVideos, new LastItemReachedListener() {
            @Override
            public void onLastItem(int position, String nextPageToken) {
                // Rebinding the last card while its page loads reports the same token again; with
                // token "A" loading, a second onLastItem("A") is ignored.
                if (!nextPageToken.equals(loading_Token)) {
                    loadPage(nextPageToken);
                }
            }
        });
        mRecyclerView.setAdapter(mPlaylistCardAdapter);
        // A null token asks for the first page.
        loadPage(null);
    }

    /**
     * A custom playlist is one look-up of all its video ids; a keyword or playlist id is looked up a
     * page at a time.
     */
    private void loadPage(String pageToken) {
        // Captured now so addVideos can tell whether a reload happened before this result came
        // back.
        final PlaylistVideos playlistVideos = _playlistVideos;
        // Set before the task starts, so a repeated last-item callback for this token is skipped
        // at once.
        loading_Token = pageToken;
        myTabListener.tab_ProgressBar(true);
        // A non-empty custom playlist takes priority; search_keyword and playlist_Id are used only
        // when it is empty.
        if (!Project_Settings.custom_playlist_Id.equalsIgnoreCase("")) {
            new GetVideoDetailAsyncTask(Project_Settings.yt_DataApi) {
                @Override
                public void onPostExecute(Pair<String, List<Video>> pair) {
                    // No next page token is kept, so the whole custom playlist comes from this one
                    // look-up.
                    addVideos(playlistVideos, null, pair.second);
                }
            }.execute(Project_Settings.custom_playlist_Id);
        } else {
            // GetPlaylistAsyncTask searches when search_keyword is not empty and otherwise reads
            // playlist_Id.
            new GetPlaylistAsyncTask(Project_Settings.yt_DataApi, Project_Settings.search_keyword) {
                @Override
                public void onPostExecute(Pair<String, List<Video>> pair) {
                    addVideos(playlistVideos, pair.first, pair.second);
                }
            }.execute(Project_Settings.playlist_Id, pageToken);
        }
    }

    private void addVideos(PlaylistVideos playlistVideos, String nextPageToken, List<Video> videos) {
        // The view may be gone, or a reload may have replaced the list, before the result came.
        if (rootView == null || playlistVideos != _playlistVideos) {
            return;
        }
        // The spinner is cleared only for a current result; a stale one returns before touching
        // it.
        myTabListener.tab_ProgressBar(false);
        // videos is null when the look-up failed; nothing is added, but the token is still stored.
        if (videos != null) {
            for (Video video : videos) {
                playlistVideos.add(toVideoDetailModel(video));
            }
        }
        // A null token marks the end, so no further page is asked for.
        playlistVideos.setNextPageToken(nextPageToken);
        // updateContent re-marks favorites on every card, not just the new ones, and refreshes the
        // whole adapter.
        updateContent();
    }

    private VideoDetailModel toVideoDetailModel(Video video) {
        VideoStatistics statistics = video.getStatistics();
        VideoDetailModel model = new VideoDetailModel();
        model.set_VIDEO_ID(video.getId());
        model.set_VIDEO_TITLE(video.getSnippet().getTitle());
        model.set_VIDEO_DESC(video.getSnippet().getDescription());
        model.set_VIDEO_IMAGE_URL(video.getSnippet().getThumbnails().getHigh().getUrl());
        // ISO 8601, e.g. PT4M13S becomes 4m13s
        model.set_VIDEO_DURATION(video.getContentDetails().getDuration().substring(2).toLowerCase());
        // Any statistic the API leaves out shows as "0" through count.
        model.set_VIDEO_VIEW_COUNT(count(statistics.getViewCount()));
        model.set_VIDEO_LIKE_COUNT(count(statistics.getLikeCount()));
        model.set_VIDEO_DISLIKE_COUNT(count(statistics.getDislikeCount()));
        model.set_VIDEO_FAVORITE_COUNT(count(statistics.getFavoriteCount()));
        model.set_VIDEO_COMMENT_COUNT(count(statistics.getCommentCount()));
        model.set_IS_FAVORITE(isFavorite(video.getId()));
        model.set_IS_DOWNLOADED(false);
        return model;
    }

    private String count(BigInteger number) {
        // %,d groups digits by the default locale, e.g. 1234567 becomes "1,234,567" in an English
        // locale.
        return number == null ? "0" : String.format("%,d", number);
    }

    private boolean isFavorite(String videoId) {
        // Linear scan of the favorites for each video: n videos against m favorites cost up to n
        // times m comparisons.
        for (VideoDetailModel favorite : Project_Settings.favorite_List.arrayList) {
            if (favorite.get_VIDEO_ID().equals(videoId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs a 500 ms blend from the current status bar color to this tab's color.
     */
    private void animateStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Starts from whatever color the bar has now, so an animation begun mid-way through
        // another continues from the current shade.
        oneToTwo = new AnimatedColor(window.getStatusBarColor(), ContextCompat.getColor(getContext(), R.color.notfavoriteStatusColor));
        // The animated fraction runs from 0 to 1 and is passed to oneToTwo.with to pick the
        // blended color.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float position = (float) animation.getAnimatedValue();
                // onDestroy clears window and oneToTwo while the animation may still be running.
                if (window != null && oneToTwo != null) {
                    window.setStatusBarColor(oneToTwo.with(position));
                }
            }
        });
        anim.start();
    }

    public void initView() {
        mRecyclerView = rootView.findViewById(R.id.youtube_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // Each decoration's span count matches the grid it is paired with in recycleGridStyle, all
        // with 5 dp gaps.
        decor_L_Mob = new GridSpacingItemDecoration(2, dpToPx(5), true);
        decor_P_Mob = new GridSpacingItemDecoration(1, dpToPx(5), true);
        decor_L_Tab = new GridSpacingItemDecoration(3, dpToPx(5), true);
        decor_P_Tab = new GridSpacingItemDecoration(2, dpToPx(5), true);
        // Must follow the decoration setup, since recycleGridStyle adds one of them.
        recycleGridStyle();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sum is only an estimate of the offset; updateUIonScroll resets it when the
                // first card is fully visible.
                overallYScroll = overallYScroll + dy;
                updateUIonScroll(false);
            }
        });
        appBarLayout = rootView.findViewById(R.id.appbar_list_fragment);
        appBarLayout.setExpanded(true);
        // Tells the host the button starts hidden.
        myTabListener.tab_Callback(crrent_FabUp_Visibility);
        animateStatusBar();
    }

    /**
     * Column counts: phone portrait 1, phone landscape 2, tablet portrait 2, tablet landscape 3.
     */
    private void recycleGridStyle() {
        // All four are removed before one is added, so repeated rotations never stack spacing.
        mRecyclerView.removeItemDecoration(decor_P_Tab);
        mRecyclerView.removeItemDecoration(decor_P_Mob);
        mRecyclerView.removeItemDecoration(decor_L_Tab);
        mRecyclerView.removeItemDecoration(decor_L_Mob);

        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), isTablet ? 2 : 1));
            mRecyclerView.addItemDecoration(isTablet ? decor_P_Tab : decor_P_Mob);
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), isTablet ? 3 : 2));
            mRecyclerView.addItemDecoration(isTablet ? decor_L_Tab : decor_L_Mob);
        }
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        // e.g. 5 dp at a density of 2.0 gives 10 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * When fab_Up_Large is true, the button shows even if it was already showing. Otherwise it
     * shows only on leaving the top.
     */
    public void updateUIonScroll(Boolean fab_Up_Large) {
        // The cast works because GridLayoutManager extends LinearLayoutManager; a layout manager
        // of another type would throw here.
        int currentVisiblePosition = ((LinearLayoutManager) mRecyclerView.
                getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // Either signal counts as the top, and the sum is reset so drift in it cannot keep the
        // button showing.
        if (overallYScroll == 0 || currentVisiblePosition == 0) {
            overallYScroll = 0;
            isTopPosion = true;
            crrent_FabUp_Visibility = View.GONE;
            myTabListener.tab_Callback(crrent_FabUp_Visibility);
            animateStatusBar();
        } else if (isTopPosion || fab_Up_Large) {
            crrent_FabUp_Visibility = View.VISIBLE;
            myTabListener.tab_Callback(crrent_FabUp_Visibility);
            animateStatusBar();
            isTopPosion = false;
        }
    }

    public void gotoTop() {
        mRecyclerView.smoothScrollToPosition(0);
        appBarLayout.setExpanded(true);
        // The button is hidden at once instead of waiting for the smooth scroll to reach the top.
        crrent_FabUp_Visibility = View.GONE;
        myTabListener.tab_Callback(crrent_FabUp_Visibility);
        animateStatusBar();
    }

    @Override
    public void onDestroy() {
        if (mRecyclerView != null) {
            // Removing the scroll listener stops updateUIonScroll from running against fields
            // about to be cleared.
            mRecyclerView.clearOnScrollListeners();
        }
        mRecyclerView = null;
        _playlistVideos = null;
        mPlaylistCardAdapter = null;
        // A null rootView makes addVideos drop results that arrive after the fragment is gone.
        rootView = null;
        window = null;
        oneToTwo = null;
        appBarLayout = null;
        super.onDestroy();
    }
}
