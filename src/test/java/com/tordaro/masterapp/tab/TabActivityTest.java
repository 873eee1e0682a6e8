/*
 * Drives TabActivity, the playlist screen, under Robolectric: its Videos tab, search box,
 * pull-to-refresh, network changes, paging, share and favourite marks, and its Favorites tab. The
 * helpers open the screen from a home-grid album or a playlist id and reach the two fragments of
 * tab.adapter. They read titles from the adapters' own lists, not from the drawn views. Favourites
 * are checked both on screen and in the static Project_Settings.favorite_List, which is what
 * carries them from one screen to the next. App.waitFor with a condition that is always false
 * serves as a fixed pause, so work posted to the main thread can run.
 */
package com.tordaro.masterapp.tab;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaro.masterapp.App;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.internetcheck.NoInternetConnection;
import com.tordaro.masterapp.adapter.favoritelist.FavoritePlaylistFragmentAdapter;
import com.tordaro.masterapp.adapter.playlist.PlaylistFragmentAdapter;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.VideoDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The playlist screen: the Videos tab, a card's share and favourite mark, the Favorites tab, and favourites kept over a restart. */
@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {
    @Test
    public void videosTabListsThePlaylistFiltersOnSubmitAndScrollsToTheTop() {
        TabActivity tab = openAlbum("YouTube Playlist");
        // The cards keep the playlist's order.
        assertEquals(Arrays.asList("Morning Show Highlights", "Cooking at Home: Quick Pasta", "Travel Diary: Mountain Villages"), titles(tab));
        View card = videos(tab).findViewHolderForAdapterPosition(0).itemView;
        // The two arrays pair up by index: views[k] must show shown[k]. For example, the duration
        // reads "12m30s" and the view count is grouped with commas as "15,230".
        int[] views = {R.id.video_title, R.id.video_dutation_text, R.id.video_view_count, R.id.video_like_count, R.id.video_dislike_count};
        String[] shown = {"Morning Show Highlights", "12m30s", "15,230", "410", "12"};
        for (int k = 0; k < views.length; k++) assertEquals(shown[k], ((TextView) card.findViewById(views[k])).getText().toString());
        ImageView image = card.findViewById(R.id.video_thumbnail);
        // The thumbnail loads in the background; the check passes once a 120-pixel-wide bitmap is
        // set, or fails after 5000 ms.
        assertTrue(App.waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 120, 5000));

        // Typing without submitting leaves the Videos tab unfiltered, so all 3 cards stay.
        search(tab, "pasta", false);
        assertEquals(3, titles(tab).size());
        // The submitted query still finds "Cooking at Home: Quick Pasta", though its case and word
        // order differ from the title.
        search(tab, "PASTA quick", true);
        assertEquals(Arrays.asList("Cooking at Home: Quick Pasta"), titles(tab));
        // An empty query restores the full list even when it is not submitted.
        search(tab, "", false);
        assertEquals(3, titles(tab).size());

        View up = tab.findViewById(R.id.fab_Up_Tab_Activity);
        // After scrolling 800 pixels down, the up button appears once the pause lets the scroll
        // listener run.
        videos(tab).scrollBy(0, 800);
        App.waitFor(() -> false, 300);
        assertEquals(View.VISIBLE, up.getVisibility());
        // The click scrolls back until the first card is fully visible, and the button hides
        // again.
        up.performClick();
        assertTrue(App.waitFor(() -> ((LinearLayoutManager) videos(tab).getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0, 3000));
        assertEquals(View.GONE, up.getVisibility());
    }

    @Test
    public void searchAlbumListsTheKeywordResultsAndAnEmptyPlaylistShowsTheLabel() {
        assertEquals(Arrays.asList("Evening News Bulletin", "Weekly Review"), titles(openAlbum("YouTube Search")));
        // A playlist with no videos leaves the adapter empty and shows the label instead.
        TabActivity empty = openPlaylist("PLnothing");
        assertEquals(0, titles(empty).size());
        assertTrue(App.texts(empty).contains("NO PLAYLIST"));
    }

    @Test
    public void videosTabLoadsTheNextPageOnlyWhenTheLastCardIsReached() {
        // openPlaylist expects the app to be started already, so the home screen is opened first.
        App.home();
        TabActivity tab = openPlaylist("PLsample0003");
        // The first page holds 25 cards; scrolling to index 24, the last card, fetches the second
        // page, which here adds only card 26.
        assertEquals(25, titles(tab).size());
        videos(tab).scrollToPosition(24);
        assertTrue(App.waitFor(() -> titles(tab).size() == 26, 5000));
        assertEquals("Archive Clip 26", titles(tab).get(25));
        // Reaching the new last card loads nothing more, because the next-page token is now null.
        videos(tab).scrollToPosition(25);
        App.waitFor(() -> false, 500);
        assertEquals(26, titles(tab).size());
        assertNull(((PlaylistFragmentAdapter) videos(tab).getAdapter()).mPlaylistVideos.getNextPageToken());
    }

    @Test
    public void videosTabReloadsOnPullToRefreshAndWhenTheNetworkComesBack() throws Exception {
        TabActivity tab = openAlbum("YouTube Playlist");
        RecyclerView.Adapter first = videos(tab).getAdapter();
        // SwipeRefreshLayout keeps its listener in a private field; it is read by reflection so
        // onRefresh can run as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.findViewById(R.id.swipeRefreshTabLayout))).onRefresh();
        assertTrue(App.waitFor(() -> titles(tab).size() == 3, 5000));
        RecyclerView.Adapter refreshed = videos(tab).getAdapter();
        // A refresh replaces the adapter rather than refilling it, so the old and new instances
        // differ.
        assertNotSame(first, refreshed);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the connectivity broadcast shows the no-internet dialog and
        // leaves the current adapter in place.
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        App.waitFor(() -> false, 300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoInternetConnection && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(refreshed, videos(tab).getAdapter());
        // Restoring the network and broadcasting again reloads into a new adapter and closes the
        // dialog.
        shadowOf(cm).setActiveNetworkInfo(online);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(App.waitFor(() -> videos(tab).getAdapter() != refreshed && titles(tab).size() == 3, 5000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRotatedScreenShowsItsPagesAndTheDestroyedOneLeavesTheNetworkAlone() {
        ActivityController<TabActivity> screen = Robolectric.buildActivity(TabActivity.class, App.tap(App.home(), "YouTube Playlist", 5000)).setup();
        // recreate() destroys and rebuilds the activity as a rotation does; the rebuilt screen
        // must still load its 3 cards.
        screen.recreate();
        TabActivity rotated = screen.get();
        assertTrue(App.waitFor(() -> titles(rotated).size() == 3, 5000));
        // destroyed by the system, not finished, before the network changes
        screen.pause().stop().destroy();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        App.waitFor(() -> false, 300);
    }

    @Test
    public void cardSharesTheLinkAndItsMarkAddsOrRemovesTheFavourite() {
        TabActivity tab = openAlbum("YouTube Playlist");
        View card = videos(tab).findViewHolderForAdapterPosition(0).itemView;
        card.findViewById(R.id.video_Share).performClick();
        Intent share = App.nextIntent(1000);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the video's watch link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.youtube.com/watch?v=vidsample001"));

        // The first click adds the video to favorite_List and the second removes it.
        card.findViewById(R.id.video_Favorite).performClick();
        assertEquals(Arrays.asList("Morning Show Highlights"), favouriteTitles());
        card.findViewById(R.id.video_Favorite).performClick();
        assertEquals(0, favouriteTitles().size());
    }

    @Test
    public void favoritesTabListsThePlaylistsFavouritesFiltersAndDropsAnUnmarkedCard() {
        TabActivity tab = openAlbum("YouTube Playlist");
        videos(tab).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_Favorite).performClick();
        videos(tab).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_Favorite).performClick();
        // Switching to the Favorites tab shows both marked videos; the pause lets its list be
        // built.
        tab.tabLayout.getTabAt(1).select();
        App.waitFor(() -> false, 300);
        assertEquals(Arrays.asList("Cooking at Home: Quick Pasta", "Morning Show Highlights"), shownFavourites(tab));

        // In the Favorites tab, typing without submitting already filters the list.
        search(tab, "morning", false);
        assertEquals(Arrays.asList("Morning Show Highlights"), shownFavourites(tab));
        // Unmarking from the Favorites tab removes the card from the shown list and from
        // favorite_List.
        favourites(tab).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_Favorite).performClick();
        App.waitFor(() -> false, 300);
        assertEquals(0, shownFavourites(tab).size());
        assertEquals(Arrays.asList("Cooking at Home: Quick Pasta"), favouriteTitles());
        // Clearing the query shows the remaining favourite again.
        search(tab, "", false);
        assertEquals(Arrays.asList("Cooking at Home: Quick Pasta"), shownFavourites(tab));

        favourites(tab).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_Favorite).performClick();
        App.waitFor(() -> false, 300);
        assertEquals(0, shownFavourites(tab).size());
        // Once the last favourite is unmarked, the empty label is shown.
        assertTrue(App.texts(tab).contains("NO FAVORITE LIST"));
    }

    @Test
    public void favouritesSurviveARestartOfTheApp() {
        TabActivity tab = openAlbum("YouTube Playlist");
        videos(tab).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_Favorite).performClick();

        // openAlbum starts the app again, and the earlier mark must still be there.
        TabActivity again = openAlbum("YouTube Playlist");
        assertEquals(Arrays.asList("Cooking at Home: Quick Pasta"), favouriteTitles());
        // The restarted Videos tab also marks card 1 as a favourite.
        assertTrue(((PlaylistFragmentAdapter) videos(again).getAdapter()).mPlaylistVideos.get(1).get_IS_FAVORITE());
        again.tabLayout.getTabAt(1).select();
        App.waitFor(() -> false, 300);
        assertEquals(Arrays.asList("Cooking at Home: Quick Pasta"), shownFavourites(again));
        // Opening another playlist leaves favorite_List empty, so it only holds the open
        // playlist's favourites.
        openPlaylist("PLsample0002");
        assertEquals(0, favouriteTitles().size());
    }

    /** Starts the app, taps the album on the home grid and waits for the Videos tab's cards. */
    private static TabActivity openAlbum(String name) {
        // App.open starts the activity for the tapped album's intent.
        TabActivity tab = (TabActivity) App.open(App.tap(App.home(), name, 5000));
        // Waits for laid-out cards as well as data, so findViewHolderForAdapterPosition has views
        // to return.
        App.waitFor(() -> titles(tab).size() > 0 && videos(tab).getChildCount() > 0, 5000);
        return tab;
    }

    /** In the started app, opens a playlist the way a playlist album does. */
    private static TabActivity openPlaylist(String playlistId) {
        // Sets playlist_Id and uniq_Id to the same id.
        Project_Settings.playlist_Id = Project_Settings.uniq_Id = playlistId;
        // Clears the keyword and the custom id so the screen loads by playlist id.
        Project_Settings.search_keyword = Project_Settings.custom_playlist_Id = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabActivity.class).putExtra(TabActivity.EXTRA_TITLE, playlistId);
        TabActivity tab = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        // The wait's result is not checked, so an empty playlist such as PLnothing still returns
        // after 3000 ms.
        App.waitFor(() -> titles(tab).size() > 0, 3000);
        return tab;
    }

    private static RecyclerView videos(TabActivity tab) {
        return list(tab.adapter.youTubeListViewFragment);
    }

    private static RecyclerView favourites(TabActivity tab) {
        return list(tab.adapter.favoriteListViewFragment);
    }

    private static RecyclerView list(Fragment fragment) {
        // Both tabs use the same recycler view id inside their own fragment's view.
        return (RecyclerView) fragment.getView().findViewById(R.id.youtube_recycler_view);
    }

    /** The titles of the Videos tab's cards (none before its view is there). */
    private static List<String> titles(TabActivity tab) {
        // Until the fragment's view exists, the title list is empty rather than failing.
        if (tab.adapter.youTubeListViewFragment.getView() == null) return new ArrayList<>();
        return titles(((PlaylistFragmentAdapter) videos(tab).getAdapter()).mPlaylistVideos);
    }

    private static List<String> shownFavourites(TabActivity tab) {
        return titles(((FavoritePlaylistFragmentAdapter) favourites(tab).getAdapter()).mPlaylistVideos.arrayList);
    }

    private static List<String> favouriteTitles() {
        return titles(Project_Settings.favorite_List.arrayList);
    }

    private static List<String> titles(List<VideoDetailModel> videos) {
        List<String> titles = new ArrayList<>();
        for (VideoDetailModel video : videos) titles.add(video.get_VIDEO_TITLE());
        return titles;
    }

    /** Types into the toolbar's search box, submitting or not, as the user does. */
    private static void search(TabActivity tab, String query, boolean submit) {
        // mSearchView stays null until the search menu action first runs, so the action is
        // performed before the query is set.
        if (tab.mSearchView == null) ((Toolbar) tab.findViewById(R.id.toolbar_tab)).getMenu().performIdentifierAction(R.id.action_search, 0);
        tab.mSearchView.setQuery(query, submit);
        // The pause lets the posted filtering finish before the caller checks the titles.
        App.waitFor(() -> false, 300);
    }
}
