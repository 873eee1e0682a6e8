/*
 * Builds one page of video details from two YouTube Data API requests in doInBackground. A
 * playlistItems or search list yields up to 25 video ids and the next page token, then one videos
 * list fetches details for those ids joined by commas. The class is abstract with no abstract
 * methods, so callers make an anonymous subclass and override onPostExecute to receive the Pair on
 * the UI thread. Passing the token from one result back as the second argument fetches the page
 * after it.
 */
package com.tordaro.masterapp.async;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.tordaro.masterapp.model.ApiKey;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks up one page of videos, by search keyword when the keyword is not empty, otherwise from the
 * playlist id given as the first execute argument (an optional second argument is the page
 * token). Returns the next page token and the videos with their details; the list is null on error.
 */
public abstract class GetPlaylistAsyncTask extends AsyncTask<String, Void, Pair<String, List<Video>>> {
    /**
     * contentDetails is requested because the video id is read from it below.
     */
    private final static String YOUTUBE_PLAYLIST_PART = "snippet,contentDetails";
    private final static String YOUTUBE_SEARCH_PART = "snippet";
    /**
     * Field mask that trims the videos response to what the cards need: id, title, description,
     * the high thumbnail, duration and statistics.
     */
    private final static String YOUTUBE_VIDEOS_FIELDS = "items(id,snippet(title,description,thumbnails/high),contentDetails/duration,statistics)";
    private final static String YOUTUBE_VIDEOS_PART = "snippet,statistics,contentDetails";
    /**
     * 25 ids per page, so each page costs one list call and one videos call.
     */
    private final static long YOUTUBE_MAX_RESULTS = 25;
    private YouTube mYouTubeDataApi;
    private String mSearchKeyword;

    public GetPlaylistAsyncTask(YouTube youTube, String searchKeyword) {
        mYouTubeDataApi = youTube;
        mSearchKeyword = searchKeyword;
    }

    @Override
    protected Pair<String, List<Video>> doInBackground(String... params) {
        // Without a second argument the token is null and the first page is fetched.
        String pageToken = params.length > 1 ? params[1] : null;
        String nextPageToken = null;
        List<String> videoIds = new ArrayList<>();
        VideoListResponse response = null;
        try {
            // mSearchKeyword must not be null, since equals is called on it.
            if (mSearchKeyword.equals("")) {
                PlaylistItemListResponse items = mYouTubeDataApi.playlistItems()
                        .list(YOUTUBE_PLAYLIST_PART)
                        .setKey(ApiKey.YOUTUBE_API_KEY)
                        .setPlaylistId(params[0])
                        .setMaxResults(YOUTUBE_MAX_RESULTS)
                        .setPageToken(pageToken)
                        .execute();
                nextPageToken = items.getNextPageToken();
                for (PlaylistItem item : items.getItems()) {
                    videoIds.add(item.getContentDetails().getVideoId());
                }
            } else {
                SearchListResponse results = mYouTubeDataApi.search()
                        .list(YOUTUBE_SEARCH_PART)
                        .setKey(ApiKey.YOUTUBE_API_KEY)
                        .setQ(mSearchKeyword)
                        .setType("video")
                        .setMaxResults(YOUTUBE_MAX_RESULTS)
                        .setPageToken(pageToken)
                        .execute();
                nextPageToken = results.getNextPageToken();
                for (SearchResult result : results.getItems()) {
                    videoIds.add(result.getId().getVideoId());
                }
            }
            response = mYouTubeDataApi.videos()
                    .list(YOUTUBE_VIDEOS_PART)
                    .setFields(YOUTUBE_VIDEOS_FIELDS)
                    .setKey(ApiKey.YOUTUBE_API_KEY)
                    .setId(TextUtils.join(",", videoIds))
                    .execute();
        } catch (IOException e) {
            // An IOException from either call leaves response null, so the list is null;
            // nextPageToken keeps whatever the first call returned if that call succeeded.
            e.printStackTrace();
        }
        // nextPageToken is null on the last page; a 30-video playlist gives a token after the
        // first 25 and null after the remaining 5.
        return new Pair<>(nextPageToken, response == null ? null : response.getItems());
    }
}
