/*
 * A video list that is itself an ArrayList, tagged with a fixed playlist id and a mutable
 * next-page token that stays null until setNextPageToken is called.
 */
package com.tordaro.masterapp.model;

import java.util.ArrayList;

public class PlaylistVideos extends ArrayList<VideoDetailModel> {

    public final String playlistId;

    private String mNextPageToken;

    public PlaylistVideos(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setNextPageToken(String nextPageToken) {
        mNextPageToken = nextPageToken;
    }

    public String getNextPageToken() {
        return mNextPageToken;
    }
}
