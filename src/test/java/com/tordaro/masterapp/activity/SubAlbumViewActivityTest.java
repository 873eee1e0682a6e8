/*
 * Checks the sub-album page through its own helpers. openGroup reaches the page from the home grid
 * by tapping the first card and building the activity that the started intent names. tap and slide
 * then press a card or a banner slide on that page and return the next started intent. Each test
 * checks the intent's target class and extras rather than opening it.
 */
package com.tordaro.masterapp.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.tordaro.masterapp.App;
import com.tordaro.masterapp.MainActivity;
import com.tordaro.masterapp.R;
import com.tordaro.masterapp.adapter.albumlist.AlbumsAdapter;
import com.tordaro.masterapp.model.Album;
import com.tordaro.masterapp.model.PlayerConstant;
import com.tordaro.masterapp.model.Project_Settings;
import com.tordaro.masterapp.player.StreamPlayer;
import com.tordaro.masterapp.tab.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sub-album page: an album with children opens it, and a tap there routes the child again. */
@RunWith(RobolectricTestRunner.class)
public class SubAlbumViewActivityTest {

    /** Taps Sample Group on the home grid and opens the page its intent names, once its grid shows. */
    private static SubAlbumViewActivity openGroup() {
        MainActivity home = App.home();
        RecyclerView grid = App.grid(home);
        // Position 0 is expected to be Sample Group; the title assertion below checks this before
        // the page is built.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_thumb_holder).performClick();
        Intent intent = App.nextIntent(5000);
        assertEquals(SubAlbumViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Sample Group", intent.getStringExtra(SubAlbumViewActivity.EXTRA_TITLE));
        SubAlbumViewActivity page = Robolectric.buildActivity(SubAlbumViewActivity.class, intent).setup().get();
        // Three children are expected, so the wait passes only once all their cards are laid out,
        // which tap needs for their view holders.
        assertTrue(App.waitFor(() -> cards(page).getAdapter() != null && cards(page).getChildCount() == 3, 10000));
        return page;
    }

    private static RecyclerView cards(SubAlbumViewActivity page) {
        return (RecyclerView) page.findViewById(R.id.recycler_view_album);
    }

    private static Intent tap(SubAlbumViewActivity page, int position) {
        cards(page).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_thumb_holder).performClick();
        return App.nextIntent(5000);
    }

    private static Intent slide(SubAlbumViewActivity page, int position) {
        SliderLayout slider = (SliderLayout) page.findViewById(R.id.slider);
        // Jumps without animation so that the current slider is at once the one at this position.
        slider.setCurrentPosition(position, false);
        slider.getCurrentSlider().getView().performClick();
        return App.nextIntent(5000);
    }

    @Test
    public void groupOpensItsChildrenAndATapThereRoutesAgainOneLevelDown() {
        // Pins the player choice, under which the test expects a live child to open StreamPlayer.
        Project_Settings.current_Player = PlayerConstant.APP_PLAYER;
        SubAlbumViewActivity page = openGroup();
        assertTrue(App.texts(page).containsAll(asList("Group Live", "Group News", "Group Extras")));
        // Group News takes its automatic images from its playlist's first video, through the YouTube look-up
        Album news = ((AlbumsAdapter) cards(page).getAdapter()).albumList.get(1);
        // The same video id, vidsample004, fills both the thumbnail URL and the banner URL.
        assertEquals("https://img.youtube.com/vi/vidsample004/sddefault.jpg", news.getThumbnail_url());
        assertEquals("https://img.youtube.com/vi/vidsample004/sddefault.jpg", news.getBanner_url());

        Intent live = tap(page, 0);
        assertEquals(StreamPlayer.class.getName(), live.getComponent().getClassName());
        assertEquals(App.BASE + "stream/sample.m3u8", live.getStringExtra(StreamPlayer.EXTRA_STREAM_URL));
        // A child with children of its own opens another sub-album page, and menu_List then holds
        // those children, the first being Extra Clip.
        Intent extras = tap(page, 2);
        assertEquals(SubAlbumViewActivity.class.getName(), extras.getComponent().getClassName());
        assertEquals("Group Extras", extras.getStringExtra(SubAlbumViewActivity.EXTRA_TITLE));
        assertEquals("Extra Clip", Project_Settings.menu_List.get(0).getName());
    }

    @Test
    public void bannerSlidesTakeTheirTitleFromThisPagesAlbums() {
        SubAlbumViewActivity page = openGroup();
        // slides: Group Live, Group News (its automatic banner), Group Extras
        Intent news = slide(page, 1);
        assertEquals(TabActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("Group News", news.getStringExtra(TabActivity.EXTRA_TITLE));
        Intent extras = slide(page, 2);
        assertEquals(SubAlbumViewActivity.class.getName(), extras.getComponent().getClassName());
        assertEquals("Group Extras", extras.getStringExtra(SubAlbumViewActivity.EXTRA_TITLE));
    }
}
