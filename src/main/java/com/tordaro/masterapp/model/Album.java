/*
 * Holds one album record as Gson maps it from JSON, with each field bound to the key named in its
 * SerializedName. An album can nest further albums in albumList and can carry a custom playlist of
 * CustomPlaylistModel entries. getCustom_PlaylistIDsJoint flattens that playlist into one
 * comma-separated string of video IDs. The static album_id comparator sorts albums by ascending
 * id. Most string fields start as "" and most flags start as false, so a key missing from the JSON
 * leaves that default in place.
 */
package com.tordaro.masterapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.List;

public class Album {


    /**
     * Expose only takes effect when the Gson instance is built to exclude unannotated fields. This
     * id is boxed and starts as null, and album_id needs it to be set on both albums it compares.
     */
    @Expose
    @SerializedName("id")
    private Integer id = null;
    @Expose
    @SerializedName("swift_id")
    private Integer swift_id = null;
    @Expose
    @SerializedName("diltv_id")
    private Integer diltv_id = null;

    /**
     * The boxed Boolean flags start false, but Gson writes null into a boxed field when the JSON
     * value is an explicit null.
     */
    @Expose
    @SerializedName("is_without_encode_stream_url")
    private Boolean is_without_encode_stream_url = false;

    @Expose
    @SerializedName("auto_banner")
    private Boolean auto_banner = false;

    /**
     * This is the only primitive flag here, so it is false when the key is absent and can never be
     * null.
     */
    @Expose
    @SerializedName("is_system_browser")
    private boolean is_system_browser = false;

    @Expose
    @SerializedName("auto_thumbnail")
    private Boolean auto_thumbnail = false;

    /**
     * Starting at "" rather than null lets callers use these strings without a null check when the
     * JSON omits the key.
     */
    @Expose
    @SerializedName("name")
    private String name = "";

    @Expose
    @SerializedName("numOfVideos")
    private String numOfVideos = "";

    @Expose
    @SerializedName("thumbnail_url")
    private String thumbnail_url = "";

    @Expose
    @SerializedName("banner_url")
    private String banner_url = "";

    @Expose
    @SerializedName("auto_unique_name")
    private String auto_unique_name = "";

    @Expose
    @SerializedName("playlistID")
    private String playlistID = "";

    /**
     * Holds child albums of this same type, which allows a nested tree. It stays null when the key
     * is absent.
     */
    @Expose
    @SerializedName("albumList")
    private List<Album> albumList = null;

    /**
     * This field has no initializer, so it is null when the JSON has no customPlayList key.
     */
    @Expose
    @SerializedName("customPlayList")
    private List<CustomPlaylistModel> customPlayList;

    /**
     * The Java name differs from the JSON key, so the accessors say website_url while the payload
     * says ads_website_url.
     */
    @Expose
    @SerializedName("ads_website_url")
    private String website_url = "";

    @Expose
    @SerializedName("unique_id")
    private String unique_id = "";

    @Expose
    @SerializedName("android_app_id")
    private String android_app_id = "";

    @Expose
    @SerializedName("youtube_video_id")
    private String youtube_video_id = "";

    @Expose
    @SerializedName("sub_name")
    private String sub_name = "";

    /**
     * JSON keys match case-sensitively, so custom_Id here is a different key from custom_id in
     * CustomPlaylistModel.
     */
    @Expose
    @SerializedName("custom_Id")
    private String custom_Id = "";

    @Expose
    @SerializedName("search_Keyword")
    private String search_Keyword  = "";

    @Expose
    @SerializedName("stream_url")
    private String stream_url = "";

    @Expose
    @SerializedName("affiliate_product_url")
    private String affiliate_product_url  = "";

    @Expose
    @SerializedName("affiliate_product_image_url")
    private String affiliate_product_image_url  = "";

    @Expose
    @SerializedName("affiliate_product_title")
    private String affiliate_product_title  = "";

    @Expose
    @SerializedName("affiliate_dialog_title")
    private String affiliate_dialog_title  = "";

    @Expose
    @SerializedName("affiliate_btn_name")
    private String affiliate_btn_name  = "";

    @Expose
    @SerializedName("app_name")
    private String app_name = "";

    @Expose
    @SerializedName("video_title")
    private String video_title = "";

    @Expose
    @SerializedName("video_url")
    private String video_url = "";


    @Expose
    @SerializedName("android_app_download_url")
    private String android_app_download_url = "";

    @Expose
    @SerializedName("initial_desc")
    private String initial_desc = "";

    @Expose
    @SerializedName("success_desc")
    private String success_desc = "";

    /**
     * This field and initial_title, success_btn_name and success_title have no initializer, so
     * each is null rather than "" when missing.
     */
    @Expose
    @SerializedName("initial_btn_name")
    private String initial_btn_name;

    @Expose
    @SerializedName("initial_title")
    private String initial_title;


    @Expose
    @SerializedName("success_btn_name")
    private String success_btn_name;

    @Expose
    @SerializedName("success_title")
    private String success_title;

    @Expose
    @SerializedName("intro_video_title")
    private String intro_video_title = "";

    @Expose
    @SerializedName("intro_video_url")
    private String intro_video_url = "";

    @Expose
    @SerializedName("satellite_data_url")
    private String satellite_data_url = "";

    @Expose
    @SerializedName("intro_youtube_video_id")
    private String intro_youtube_video_id = "";

    @Expose
    @SerializedName("common_image")
    private String common_image = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the boxed value, which can be null after an explicit JSON null or
     * setAuto_banner(null). Unboxing it in a condition would then throw.
     */
    public Boolean getAuto_Banner() {
        return auto_banner;
    }

    public void setAuto_banner(Boolean auto_banner) {
        this.auto_banner = auto_banner;
    }

    public String getNumOfVideos() {
        return numOfVideos;
    }

    public void setNumOfVideos(String numOfVideos) {
        this.numOfVideos = numOfVideos;
    }

    public String getPlaylistID() {
        return playlistID;
    }

    public void setPlaylistID(String playlistID) {
        this.playlistID = playlistID;
    }

    public List<Album> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<Album> albumList) {
        this.albumList = albumList;
    }

    /**
     * Returns the stored list itself, which may be null, so changes the caller makes to it show up
     * in this album.
     */
    public List<CustomPlaylistModel> getCustom_Playlist() {
        return customPlayList;
    }

    /**
     * Builds the result by appending each video ID in list order with a comma between them. For
     * example, IDs "a", "b" and "c" give "a,b,c", and a single "a" gives "a". A null or empty
     * playlist gives "".
     */
    public String getCustom_PlaylistIDsJoint() {
        String video_ids = "";
        if(customPlayList != null && customPlayList.size() > 0){
            for (Integer i = 0; i < customPlayList.size(); i++) {
                CustomPlaylistModel customPlaylistModel = customPlayList.get(i);
                // Every element except the last gets a trailing comma, so the string neither
                // starts nor ends with one. An empty video ID still takes its slot, so "a", "" and
                // "c" give "a,,c".
                if(i < customPlayList.size() - 1){
                    video_ids += customPlaylistModel.getVideoID()+",";
                }else {
                    video_ids += customPlaylistModel.getVideoID();
                }
            }
        }
        return video_ids;
    }

    public void setCustom_Playlist(List<CustomPlaylistModel> customPlayList) {
        this.customPlayList = customPlayList;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getWebsite_url() {
        return website_url;
    }

    public void setWebsite_url(String website_url) {
        this.website_url = website_url;
    }

    /**
     * Returns the primitive flag, so the result is never null.
     */
    public boolean getIs_system_browser() {
        return is_system_browser;
    }

    public void setIs_system_browser(boolean is_system_browser) {
        this.is_system_browser = is_system_browser;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setAndroid_app_id(String android_app_id) {
        this.android_app_id = android_app_id;
    }

    public String getAndroid_app_id() {
        return android_app_id;
    }

    public void setYoutube_video_id(String youtube_video_id) {
        this.youtube_video_id = youtube_video_id;
    }

    public String getYoutube_video_id() {
        return youtube_video_id;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getSub_name() {
        return sub_name;
    }

    /**
     * Orders albums by ascending id using the difference of the two ids. For example, ids 3 and 7
     * give -4, so the album with id 3 comes first.
     */
    public static Comparator<Album> album_id = new Comparator<Album>() {

        public int compare(Album p1, Album p2) {
            Integer id1 = p1.getId();
            Integer id2 = p2.getId();
            // Both ids must be non-null, because unboxing a null Integer here throws
            // NullPointerException.
            return id1 - id2;
        }
    };

    public String getAuto_unique_name() {
        return auto_unique_name;
    }

    public void setAuto_unique_name(String auto_unique_name) {
        this.auto_unique_name = auto_unique_name;
    }


    /**
     * @return The common_image
     */
    public String getCommon_image() {
        return common_image;
    }

    /**
     * @param common_image The common_image
     */
    public void setCommon_image(String common_image) {
        this.common_image = common_image;
    }

    public void setCustom_id(String custom_id) {
        this.custom_Id = custom_id;
    }

    public String getCustom_id() {
        return custom_Id;
    }

    public void setAuto_thumbnail(Boolean auto_thumbnail) {
        this.auto_thumbnail = auto_thumbnail;
    }

    public Boolean getAuto_thumbnail() {
        return auto_thumbnail;
    }

    public void setSearch_Keyword(String search_Keyword) {
        this.search_Keyword = search_Keyword;
    }

    public String getSearch_Keyword() {
        return search_Keyword;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public String getStream_url() {
        return stream_url;
    }

    public void setAndroid_app_download_url(String android_app_download_url) {
        this.android_app_download_url = android_app_download_url;
    }

    public String getAndroid_app_download_url() {
        return android_app_download_url;
    }


    public void setAffiliate_product_url(String affiliate_product_url) {
        this.affiliate_product_url = affiliate_product_url;
    }

    public String getAffiliate_product_url() {
        return affiliate_product_url;
    }

    public void setAffiliate_product_image_url(String affiliate_product_image_url) {
        this.affiliate_product_image_url = affiliate_product_image_url;
    }

    public String getAffiliate_product_image_url() {
        return affiliate_product_image_url;
    }

    public void setAffiliate_product_title(String affiliate_product_title) {
        this.affiliate_product_title = affiliate_product_title;
    }

    public String getAffiliate_product_title() {
        return affiliate_product_title;
    }

    public void setAffiliate_dialog_title(String affiliate_dialog_title) {
        this.affiliate_dialog_title = affiliate_dialog_title;
    }

    public String getAffiliate_dialog_title() {
        return affiliate_dialog_title;
    }

    public void setAffiliate_btn_name(String affiliate_btn_name) {
        this.affiliate_btn_name = affiliate_btn_name;
    }

    public String getAffiliate_btn_name() {
        return affiliate_btn_name;
    }


    /**
     * @param swift_id
     * The swift_id
     */
    public void setSwift_id(Integer swift_id) {
        this.swift_id = swift_id;
    }

    /**
     * @return The swift_id
     */
    public Integer getSwift_id() {
        return swift_id;
    }


    /**
     * @param diltv_id
     * The diltv_id
     */
    public void setDiltv_id(Integer diltv_id) {
        this.diltv_id = diltv_id;
    }

    /**
     * @return The diltv_id
     */
    public Integer getDiltv_id() {
        return diltv_id;
    }

    public void setIs_without_encode_stream_url(Boolean is_without_encode_stream_url) {
        this.is_without_encode_stream_url = is_without_encode_stream_url;
    }

    /**
     * Like the other boxed flags, this may return null after an explicit JSON null.
     */
    public Boolean getIs_without_encode_stream_url() {
        return is_without_encode_stream_url;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setInitial_desc(String initial_desc) {
        this.initial_desc = initial_desc;
    }

    public String getInitial_desc() {
        return initial_desc;
    }

    public void setSuccess_desc(String success_desc) {
        this.success_desc = success_desc;
    }

    public String getSuccess_desc() {
        return success_desc;
    }
    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_url() {
        return video_url;
    }
    public void setInitial_btn_name(String initial_btn_name) {
        this.initial_btn_name = initial_btn_name;
    }

    public String getInitial_btn_name() {
        return initial_btn_name;
    }

    public void setInitial_title(String initial_title) {
        this.initial_title = initial_title;
    }

    public String getInitial_title() {
        return initial_title;
    }
    public void setSuccess_btn_name(String success_btn_name) {
        this.success_btn_name = success_btn_name;
    }

    public String getSuccess_btn_name() {
        return success_btn_name;
    }

    public void setSuccess_title(String success_title) {
        this.success_title = success_title;
    }

    public String getSuccess_title() {
        return success_title;
    }

    public void setIntro_youtube_video_id(String intro_youtube_video_id) {
        this.intro_youtube_video_id = intro_youtube_video_id;
    }

    public String getIntro_youtube_video_id() {
        return intro_youtube_video_id;
    }

    public void setIntro_video_url(String intro_video_url) {
        this.intro_video_url = intro_video_url;
    }

    public String getIntro_video_url() {
        return intro_video_url;
    }

    public void setIntro_video_title(String intro_video_title) {
        this.intro_video_title = intro_video_title;
    }

    public String getIntro_video_title() {
        return intro_video_title;
    }
    public void setSatellite_data_url(String satellite_data_url) {
        this.satellite_data_url = satellite_data_url;
    }

    public String getSatellite_data_url() {
        return satellite_data_url;
    }

    /**
     * This flag is public and has no accessor, so callers read and write it directly. Gson still
     * maps it even though it is declared after the methods.
     */
    @Expose
    @SerializedName("is_Text_Select")
    public Boolean is_Text_Selected = false;
}
