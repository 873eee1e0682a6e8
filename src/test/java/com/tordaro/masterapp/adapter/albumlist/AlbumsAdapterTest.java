/*
 * Tests the album card adapter by building albums in memory with the album helper and binding them
 * to the home grid. The first test gives each album two kinds of target to show which one a tap
 * follows. The tap helper scrolls, waits for the holder, clicks its thumbnail holder and returns
 * the next started intent. Other tests rebind one holder to several albums to check header, image
 * and letter logos, cover an app card's subtitle and install broadcast, and run the home search
 * across nested albums.
 */
package com.tordaro.masterapp.adapter.albumlist;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.tordaro.masterapp.App;
import com.tordaro.masterapp.MainActivity;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.activity.Browser_managerActivity;
import com.tordaro.masterapp.activity.Satellite_Info_Activity;
import com.tordaro.masterapp.activity.SubAlbumViewActivity;
import com.tordaro.masterapp.activity.TVSetupActivity;
import com.tordaro.masterapp.dialogs.Affiliate_Popup_Dialog;
import com.tordaro.masterapp.model.Album;
import com.tordaro.masterapp.model.Display_Settings_Model;
import com.tordaro.masterapp.model.PlayerConstant;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.player.StreamPlayer;
import com.tordaro.masterapp.player.YTPlayer;
import com.tordaro.masterapp.receiver.AddRemoveAppReceiver;
import com.tordaro.masterapp.tab.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The routing rules of a card tap: which kind wins when an album has several, and search through child albums. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsAdapterTest {
    /**
     * Reused for every URL-type field, so only which fields are set differs between the albums.
     */
    private static final String SITE = App.BASE + "site/index.html";

    /**
     * All albums share id 1; the consumer runs after the name is set and adds the fields that
     * decide routing.
     */
    private static Album album(String name, Consumer<Album> fields) {
        Album album = new Album();
        album.setId(1);
        album.setName(name);
        fields.accept(album);
        return album;
    }

    /** Taps the card at position and returns the next intent started within ms. */
    private static Intent tap(RecyclerView grid, int position, long ms) {
        // findViewHolderForAdapterPosition gives null for positions not laid out, so the card is
        // scrolled into view first.
        grid.scrollToPosition(position);
        App.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null, 5000);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_thumb_holder).performClick();
        // A null result means nothing was started within ms, which the affiliate case relies on.
        return App.nextIntent(ms);
    }

    @Test
    public void aTapRoutesByTheFirstKindInTheOrderOfTheChecks() {
        MainActivity home = App.home();
        // The StreamPlayer expected at position 4 is checked under this player setting.
        Project_Settings.current_Player = PlayerConstant.APP_PLAYER;
        List<Album> albums = new ArrayList<>();
        // children, then a website without an app, satellite, stream, app, YouTube video, affiliate, and the tabs
        albums.add(album("group and site", a -> { a.setAlbumList(singletonList(album("child", c -> c.setStream_url(SITE)))); a.setWebsite_url(SITE); }));
        albums.add(album("site and satellite", a -> { a.setWebsite_url("localhost:8765/site/index.html"); a.setSatellite_data_url(SITE); }));
        albums.add(album("site and app", a -> { a.setWebsite_url(SITE); a.setAndroid_app_id("com.sample.app"); }));
        albums.add(album("satellite and stream", a -> { a.setSatellite_data_url("localhost:8765/satellite/sample.html"); a.setStream_url(SITE); }));
        albums.add(album("stream and app", a -> { a.setStream_url(SITE); a.setIs_without_encode_stream_url(true); a.setAndroid_app_id("com.sample.app"); }));
        albums.add(album("app and video", a -> { a.setAndroid_app_id("com.sample.app"); a.setYoutube_video_id("vidsample001"); }));
        albums.add(album("video and affiliate", a -> { a.setYoutube_video_id("vidsample001"); a.setAffiliate_product_url(SITE); }));
        albums.add(album("affiliate and playlist", a -> { a.setAffiliate_product_url(SITE); a.setPlaylistID("PLsample0001"); }));
        albums.add(album("playlist", a -> a.setPlaylistID("PLsample0001")));
        RecyclerView grid = App.grid(home);
        grid.setAdapter(new AlbumsAdapter(home, albums));

        // Position 0 has a child album and a website; the children win and open
        // SubAlbumViewActivity.
        assertEquals(SubAlbumViewActivity.class.getName(), tap(grid, 0, 5000).getComponent().getClassName());
        Intent site = tap(grid, 1, 5000);
        assertEquals(Browser_managerActivity.class.getName(), site.getComponent().getClassName());
        assertEquals(SITE, site.getStringExtra(Browser_managerActivity.EXTRA_WEB_URL));
        // Position 2 has a website and an app id and opens TVSetupActivity, so a website only wins
        // when no app id is set.
        assertEquals(TVSetupActivity.class.getName(), tap(grid, 2, 5000).getComponent().getClassName());
        // The satellite tap is given 10 s, and it must also leave its data URL in the static
        // Project_Settings.satellite_data_url.
        assertEquals(Satellite_Info_Activity.class.getName(), tap(grid, 3, 10000).getComponent().getClassName());
        assertEquals(App.BASE + "satellite/sample.html", Project_Settings.satellite_data_url);
        // Position 4 has a stream and an app id and opens StreamPlayer, so the stream check comes
        // before the app check.
        assertEquals(StreamPlayer.class.getName(), tap(grid, 4, 5000).getComponent().getClassName());
        // Position 5 has an app id and a video id; the app wins, again through TVSetupActivity.
        assertEquals(TVSetupActivity.class.getName(), tap(grid, 5, 5000).getComponent().getClassName());
        assertEquals(YTPlayer.class.getName(), tap(grid, 6, 5000).getComponent().getClassName());
        // The affiliate tap starts no activity but shows Affiliate_Popup_Dialog, so no intent
        // arrives within one second.
        assertNull(tap(grid, 7, 1000));
        assertTrue(ShadowDialog.getLatestDialog() instanceof Affiliate_Popup_Dialog);
        // Position 8 has only a playlist id and opens the tabs, with the album name as
        // EXTRA_TITLE.
        Intent tabs = tap(grid, 8, 5000);
        assertEquals(TabActivity.class.getName(), tabs.getComponent().getClassName());
        assertEquals("playlist", tabs.getStringExtra(TabActivity.EXTRA_TITLE));
    }

    @Test
    public void aCardBoundAgainShowsTheNewAlbumsHeaderImageOrLetters() {
        MainActivity home = App.home();
        List<Album> albums = new ArrayList<>();
        // Albums 0 and 3 have no thumbnail; album 3's name lets the letter logo's text be checked.
        albums.add(album("plain", a -> { }));
        albums.add(album("video", a -> { a.setYoutube_video_id("vidsample001"); a.setThumbnail_url(App.BASE + "images/none.png"); }));
        albums.add(album("pictured", a -> a.setThumbnail_url(App.BASE + "images/thumb.png")));
        albums.add(album("letters", a -> { }));
        AlbumsAdapter cards = new AlbumsAdapter(home, albums);
        // One holder is reused for every bind, as RecyclerView recycles, so each bind must reset
        // what the previous album left visible.
        AlbumsAdapter.ViewHolder card = cards.onCreateViewHolder(App.grid(home), 0);
        cards.onBindViewHolder(card, 0);
        cards.onBindViewHolder(card, 1);
        // For the video album the header shows at once, and the letter logo becomes visible within
        // 5 s.
        assertEquals(View.VISIBLE, card.rl_Header.getVisibility());
        assertTrue(App.waitFor(() -> card.rl_Custom_Logo.getVisibility() == View.VISIBLE, 5000));
        cards.onBindViewHolder(card, 2);
        // The pictured album's loading bar hides once its image is in, and the thumbnail is
        // visible.
        assertTrue(App.waitFor(() -> card.img_loadingbar.getVisibility() == View.GONE, 5000));
        assertEquals(View.VISIBLE, card.thumbnail.getVisibility());
        cards.onBindViewHolder(card, 3);
        assertTrue(App.waitFor(() -> card.rl_Custom_Logo.getVisibility() == View.VISIBLE, 5000));
        // The logo is the first two letters of the name, upper-cased: "letters" gives "LE".
        assertEquals("LE", card.txt_CustomLogo.getText().toString());
        // the cache-only thumbnails of the custom mode, with no URL
        Display_Settings_Model.is_custom_Thumb = true;
        cards.onBindViewHolder(card, 2);
        cards.onBindViewHolder(card, 3);
        // In custom mode, with no URL to fetch, the last bind, album 3, still ends on the letter
        // logo.
        assertTrue(App.waitFor(() -> card.rl_Custom_Logo.getVisibility() == View.VISIBLE, 5000));
        // The flag is static, so it is set back before the next test.
        Display_Settings_Model.is_custom_Thumb = false;
    }

    @Test
    public void anAppCardWithNoSubNameShowsAndAnInstallBeforeAnyTapChangesNothing() {
        MainActivity home = App.home();
        RecyclerView grid = App.grid(home);
        // A null sub name must not break the bind; the subtitle is hidden instead.
        grid.setAdapter(new AlbumsAdapter(home, singletonList(album("app", a -> { a.setAndroid_app_id("com.sample.app"); a.setSub_name(null); }))));
        assertTrue(App.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null, 5000));
        AlbumsAdapter.ViewHolder card = (AlbumsAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, card.sub_Title.getVisibility());
        // as the system delivers it (the test manifest's receiver filter has no package scheme)
        new AddRemoveAppReceiver().onReceive(home, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.sample.app")));
        // After the broadcast the card's playlist icon is visible, with no tap having happened.
        assertEquals(View.VISIBLE, card.playlist_icon.getVisibility());
    }

    @Test
    public void searchKeepsAnAlbumWhoseChildOrGrandchildMatchesAndTheTapOpensIt() {
        MainActivity home = App.home();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar_Album)).getMenu();
        // The search action is triggered before its view is read and given a query.
        menu.performIdentifierAction(R.id.action_search, 0);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        RecyclerView grid = App.grid(home);
        AlbumsAdapter cards = (AlbumsAdapter) grid.getAdapter();

        // Both words match only inside a child album, yet the card kept is its parent, "Sample
        // Group".
        search.setQuery("group extras", false);
        assertTrue(App.waitFor(() -> cards.getItemCount() == 1, 5000));
        assertEquals("Sample Group", cards.albumList.get(0).getName());
        // This query matches a level deeper; the one remaining card still opens the top-level
        // group, with its name as the title.
        search.setQuery("extra clip", false);
        assertTrue(App.waitFor(() -> cards.getItemCount() == 1, 5000));
        Intent group = tap(grid, 0, 5000);
        assertEquals("Sample Group", group.getStringExtra(SubAlbumViewActivity.EXTRA_TITLE));
        search.setQuery("", false);
        // An empty query brings back the full home list, 19 cards with this data.
        assertTrue(App.waitFor(() -> cards.getItemCount() == 19, 5000));
    }
}
