/*
 * Checks PlaylistFragmentAdapter with in-memory videos built by the video and titles helpers: the
 * title filter, and how addToFavorite and removeFromFavorite change the static
 * Project_Settings.favorite_List. The favourite test sets that static list first because the
 * results are read from it.
 */
package com.tordaro.masterapp.adapter.playlist;

import com.tordaro.masterapp.App;
import com.tordaro.masterapp.model.FavoritelistVideos;
import com.tordaro.masterapp.model.PlaylistVideos;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.model.VideoDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The Videos tab's rules: the title filter and the favourites list a card's mark edits. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistFragmentAdapterTest {
    @Test
    public void filterKeepsTitlesHoldingEveryWordAndAnEmptyQueryGivesBackTheWholeList() {
        PlaylistVideos all = new PlaylistVideos("PL");
        all.addAll(Arrays.asList(video("a", "Dog and Cat"), video("b", "Cat video"), video("c", "A dog show")));
        PlaylistFragmentAdapter adapter = new PlaylistFragmentAdapter(all, null);
        filter(adapter, "cat DOG");
        assertEquals(Arrays.asList("Dog and Cat"), titles(adapter.mPlaylistVideos));
        // A single word keeps every title holding it, in the original order: "Dog and Cat", then
        // "A dog show".
        filter(adapter, "dog");
        assertEquals(Arrays.asList("Dog and Cat", "A dog show"), titles(adapter.mPlaylistVideos));
        filter(adapter, "");
        // An empty query hands back the very list passed to the constructor, not a copy.
        assertSame(all, adapter.mPlaylistVideos);
    }

    @Test
    public void favouriteKeepsOneEntryPerVideoNewestFirstAndRemovingDropsEveryCopy() {
        Project_Settings.favorite_List = new FavoritelistVideos("PL");
        PlaylistFragmentAdapter adapter = new PlaylistFragmentAdapter(new PlaylistVideos("PL"), null);
        adapter.addToFavorite(video("a", "A"));
        adapter.addToFavorite(video("b", "B"));
        // Adding id "a" again drops the older entry and puts the new one first, giving "A again",
        // "B".
        adapter.addToFavorite(video("a", "A again"));
        assertEquals(Arrays.asList("A again", "B"), titles(Project_Settings.favorite_List.arrayList));
        // A second "b" is added directly, not through addToFavorite; removal matches by id, since
        // the titles differ, and must drop both copies.
        Project_Settings.favorite_List.arrayList.add(video("b", "B copy"));
        adapter.removeFromFavorite(video("b", "B"));
        assertEquals(Arrays.asList("A again"), titles(Project_Settings.favorite_List.arrayList));
    }

    private static void filter(PlaylistFragmentAdapter adapter, String query) {
        final boolean[] done = {false};
        adapter.getFilter().filter(query, count -> done[0] = true);
        App.waitFor(() -> done[0], 2000);
    }

    static VideoDetailModel video(String id, String title) {
        VideoDetailModel video = new VideoDetailModel();
        video.set_VIDEO_ID(id);
        video.set_VIDEO_TITLE(title);
        return video;
    }

    static List<String> titles(List<VideoDetailModel> videos) {
        List<String> titles = new ArrayList<>();
        for (VideoDetailModel video : videos) titles.add(video.get_VIDEO_TITLE());
        return titles;
    }
}
