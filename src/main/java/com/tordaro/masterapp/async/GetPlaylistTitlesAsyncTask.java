/*
 * Fetches one playlist, whose id is params[0], from the YouTube Data API on a background thread.
 * It requests only the snippet part, and a field mask cuts each item down to its id and title. The
 * result is null when there is no client, when playlists() is null, or when the request throws
 * IOException.
 */
package com.tordaro.masterapp.async;

import android.os.AsyncTask;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.tordaro.masterapp.model.ApiKey;

import java.io.IOException;

public class GetPlaylistTitlesAsyncTask extends AsyncTask<String, Void, PlaylistListResponse> {
    private final static String YOUTUBE_PLAYLIST_FIELDS = "items(id,snippet(title))";
    private final static String YOUTUBE_PLAYLIST_PART = "snippet";
    private YouTube mYouTubeDataApi;

    public GetPlaylistTitlesAsyncTask(YouTube youTube){
        mYouTubeDataApi = youTube;
    }

    @Override
    protected PlaylistListResponse doInBackground(String... params) {
        String playListId = params[0];
        PlaylistListResponse response = null;
        try {
            // When this check fails the request is skipped and response stays null.
            if (mYouTubeDataApi != null &&
                    mYouTubeDataApi.playlists() != null) {
                YouTube.Playlists.List playlistRequest = mYouTubeDataApi.playlists()
                        .list(YOUTUBE_PLAYLIST_PART)
                        .setId(playListId)
                        .setFields(YOUTUBE_PLAYLIST_FIELDS)
                        .setKey(ApiKey.YOUTUBE_API_KEY);

                // execute() blocks on the network, which is allowed here because doInBackground
                // runs off the UI thread.
                response = playlistRequest.execute();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
