/*
 * Drives the video detail screen end to end: the first test opens the playlist tab from home, taps
 * the second video card, then checks the detail's texts and clicks the thumbnail, share and
 * favourite buttons in turn on one screen. Each later check relies on what the earlier clicks left
 * behind. The favourite checks read and replace the static Project_Settings.favorite_List,
 * including the case where it is null. The second test sends a model parsed from JSON through a
 * Parcel.
 */
package com.tordaro.masterapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.tordaro.masterapp.App;
import com.tordaro.masterapp.MainActivity;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.adapter.playlist.PlaylistFragmentAdapter;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.VideoDetailModel;
import com.tordaro.masterapp.player.YTPlayer;
import com.tordaro.masterapp.tab.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The video detail screen, opened from a card of the Videos tab. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeDetailViewActivityTest {
    @Test
    public void detailShowsTheVideoPlaysItSharesItAndTogglesTheFavourite() {
        MainActivity home = App.home();
        TabActivity tab = (TabActivity) App.open(App.tap(home, "YouTube Playlist", 5000));
        RecyclerView videos = (RecyclerView) tab.findViewById(R.id.youtube_recycler_view);
        // Cards bind after the tab opens, so the holder at position 1 may not exist yet; the video
        // id checked later comes from this card.
        App.waitFor(() -> videos.findViewHolderForAdapterPosition(1) != null, 5000);
        videos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view_list).performClick();
        YoutubeDetailViewActivity detail = (YoutubeDetailViewActivity) App.next(5000);
        // The condition never holds, so this only passes 300 ms for posted work to fill the
        // detail's views before its texts are read.
        App.waitFor(() -> false, 300);

        List<String> texts = App.texts(detail);
        for (String shown : new String[]{"Cooking at Home: Quick Pasta", "A simple pasta dish, ready in fifteen minutes.", "8m5s", "8,840", "295", "4"}) {
            assertTrue(shown, texts.contains(shown));
        }
        assertEquals(View.GONE, detail.findViewById(R.id.fab_Download).getVisibility());

        detail.findViewById(R.id.video_detail_thumbnail).performClick();
        Activity player = App.next(1000);
        assertTrue(player instanceof YTPlayer);
        // The player receives the id after it starts, so the check polls its texts for up to a
        // second.
        assertTrue(App.waitFor(() -> App.texts(player).contains("vidsample002"), 1000));

        detail.findViewById(R.id.fab_Share).performClick();
        Intent share = App.nextIntent(1000);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the suffix is fixed, so any lead-in text before the watch link is allowed.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.youtube.com/watch?v=vidsample002"));

        detail.findViewById(R.id.fab_Favorite).performClick();
        assertEquals("vidsample002", Project_Settings.favorite_List.arrayList.get(0).get_VIDEO_ID());
        // Back on the list (the window has focus again), the card is marked from the favourites.
        tab.onWindowFocusChanged(true);
        assertTrue(((PlaylistFragmentAdapter) videos.getAdapter()).mPlaylistVideos.get(1).get_IS_FAVORITE());
        detail.findViewById(R.id.fab_Favorite).performClick();
        // A second click on the same screen takes the mark off again and leaves the list empty.
        assertTrue(Project_Settings.favorite_List.arrayList.isEmpty());

        // With no favourites list loaded yet (a screen restored on its own), the mark starts one.
        Project_Settings.favorite_List = null;
        detail.findViewById(R.id.fab_Favorite).performClick();
        assertEquals("vidsample002", Project_Settings.favorite_List.arrayList.get(0).get_VIDEO_ID());
    }

    @Test
    public void aVideoSavedWithoutItsFlagsCrossesAParcelAsNeitherFavouriteNorDownloaded() {
        // The JSON carries only VIDEO_ID, so both flags are left unset by the parse; the parcel
        // round trip must still read them as false.
        VideoDetailModel saved = new Gson().fromJson("{\"VIDEO_ID\":\"vidsample002\"}", VideoDetailModel.class);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // The write left the position at the end of the data; reading must start from 0.
        parcel.setDataPosition(0);
        VideoDetailModel read = (VideoDetailModel) VideoDetailModel.CREATOR.createFromParcel(parcel);
        assertEquals("vidsample002", read.get_VIDEO_ID());
        assertFalse(read.get_IS_FAVORITE() || read.get_IS_DOWNLOADED());
    }
}
