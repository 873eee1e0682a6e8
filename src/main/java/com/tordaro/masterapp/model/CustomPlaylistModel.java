/*
 * Holds one custom playlist entry as Gson maps it from JSON, with an id, a video ID and a
 * custom_id. The static comparator sorts entries by id. Album.getCustom_PlaylistIDsJoint reads
 * getVideoID from each entry to build its comma-separated list.
 */
package com.tordaro.masterapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class CustomPlaylistModel {

    @Expose
    @SerializedName("id")
    private Integer id = null;
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    @Expose
    @SerializedName("video_id")
    private String video_id = "";

    public String getVideoID() {
        return video_id;
    }

    public void setVideoID(String video_id) {
        this.video_id = video_id;
    }

    @Expose
    @SerializedName("custom_id")
    private String custom_id = "";

    public String getCustom_Id() {
        return custom_id;
    }

    public void setCustom_Id(String custom_id) {
        this.custom_id = custom_id;
    }

    /**
     * Orders entries by ascending id by subtracting the two ids, so ids 5 and 2 give 3 and put 2
     * first. Both ids must be non-null, or unboxing throws NullPointerException.
     */
    public static Comparator<CustomPlaylistModel> custom_list_id = new Comparator<CustomPlaylistModel>() {

        public int compare(CustomPlaylistModel p1, CustomPlaylistModel p2) {
            Integer id1 = p1.getId();
            Integer id2 = p2.getId();
            return id1 - id2;
        }
    };



}
