/*
 * Checks FavoritePlaylistFragmentAdapter's filter on three titled videos: a mixed-case two-word
 * query keeps only the title holding both words, the playlist id carries over to the filtered
 * list, the source list still holds all three, and an empty query puts back the same list object.
 * The filter helper blocks until the filter's callback fires.
 */
package com.tordaro.masterapp.adapter.favoritelist;

import com.tordaro.masterapp.App;
import com.tordaro.masterapp.model.FavoritelistVideos;
import com.tordaro.masterapp.model.VideoDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The Favorites tab's title filter: every word must be in the title; it never changes the favourites themselves. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteListFilterTest {
    @Test
    public void filterKeepsTitlesHoldingEveryWordAndLeavesTheFavouritesAsTheyAre() {
        FavoritelistVideos favourites = new FavoritelistVideos("PL");
        for (String title : new String[]{"Dog and Cat", "Cat video", "A dog show"}) {
            VideoDetailModel video = new VideoDetailModel();
            video.set_VIDEO_TITLE(title);
            favourites.arrayList.add(video);
        }
        FavoritePlaylistFragmentAdapter adapter = new FavoritePlaylistFragmentAdapter(favourites, null);
        // Of "Dog and Cat", "Cat video" and "A dog show", only the first contains both words, with
        // case ignored.
        filter(adapter, "cat DOG");
        assertEquals(1, adapter.getItemCount());
        assertEquals("Dog and Cat", adapter.mPlaylistVideos.arrayList.get(0).get_VIDEO_TITLE());
        assertEquals("PL", adapter.mPlaylistVideos.playlistId);
        assertEquals(3, favourites.arrayList.size());
        filter(adapter, "");
        assertSame(favourites, adapter.mPlaylistVideos);
    }

    private static void filter(FavoritePlaylistFragmentAdapter adapter, String query) {
        final boolean[] done = {false};
        // Android's Filter works off the calling thread; the listener sets the flag when results
        // are published, and the wait polls it for up to 2 s.
        adapter.getFilter().filter(query, count -> done[0] = true);
        App.waitFor(() -> done[0], 2000);
    }
}
