/*
 * Filters a playlist's videos by title on behalf of PlaylistFragmentAdapter. performFiltering
 * builds the matching subset from the full list it was given, and publishResults puts that subset
 * into the adapter's shown list and asks it to redraw. The full list itself is never changed, so
 * each new query starts from all videos rather than from the last result.
 */
package com.tordaro.masterapp.adapter.playlist;

import android.widget.Filter;

import com.tordaro.masterapp.model.PlaylistVideos;
import com.tordaro.masterapp.model.VideoDetailModel;

public class PlaylistFilter extends Filter {

    PlaylistVideos filterList;
    PlaylistFragmentAdapter adapter;

    public PlaylistFilter(PlaylistVideos filterList, PlaylistFragmentAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        //CHECK CONSTRAINT VALIDITY
        if (constraint != null && constraint.length() > 0) {
            //CHANGE TO UPPER
            constraint = constraint.toString().toUpperCase();
            //STORE OUR FILTERED VIDEOS
            String[] searchedKeywords = constraint.toString().split("\\s");
            PlaylistVideos filteredVideos = new PlaylistVideos(filterList.playlistId);

            for (int i = 0; i < filterList.size(); i++) {
                VideoDetailModel video = filterList.get(i);
                // Keep the video only if its title contains every keyword
                Boolean matchExist = true;
                // Titles are uppercased like the query, so matching ignores case. The query splits
                // on each single whitespace character, so "red  car" yields an empty token between
                // the two spaces; every title contains an empty string, so that token never
                // rejects a video.
                for (Integer j = 0; j < searchedKeywords.length; j++) {
                    String keyword = searchedKeywords[j];
                    if (video.get_VIDEO_TITLE().toUpperCase().contains(keyword)) {
                        matchExist = true;
                    } else {
                        matchExist = false;
                        break;
                    }
                }
                if (matchExist) {
                    filteredVideos.add(video);
                }
            }
            results.count = filteredVideos.size();
            results.values = filteredVideos;
        } else {
            // An empty or null query returns the original list object itself, not a copy.
            results.count = filterList.size();
            results.values = filterList;
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.mPlaylistVideos = (PlaylistVideos) results.values;
        adapter.notifyDataSetChanged();
    }
}
