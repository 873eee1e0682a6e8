/*
 * Pairs a playlist id with its own freshly created list of video details, which starts empty.
 */
package com.tordaro.masterapp.model;

import java.util.ArrayList;

public class FavoritelistVideos {

    public String playlistId;
    public ArrayList<VideoDetailModel> arrayList;

    public FavoritelistVideos(String playlistId) {
        this.playlistId = playlistId;
        arrayList = new ArrayList<>();
    }
}
