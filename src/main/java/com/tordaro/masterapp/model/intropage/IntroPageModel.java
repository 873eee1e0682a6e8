/*
 * Describes one intro page, with title, description, image link, and page and indicator-dot
 * colours, as Gson maps it from JSON through the @SerializedName keys. The static comparator
 * intro_id orders pages by ascending id, so a list can be sorted into display order. Fields start
 * as empty strings and id as null, so a page missing a key keeps those defaults after parsing.
 */
package com.tordaro.masterapp.model.intropage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class IntroPageModel {

    @Expose
    @SerializedName("id")
    private Integer id = null;
    public static Comparator<IntroPageModel> intro_id = new Comparator<IntroPageModel>() {
        @Override
        public int compare(IntroPageModel introPageModel1, IntroPageModel introPageModel2) {
            // The subtraction unboxes both ids, so a page whose id is still null throws
            // NullPointerException here. For ids 2 and 5 the result is -3, and the first page
            // sorts ahead.
            return introPageModel1.getId() - introPageModel2.getId();
        }
    };

    @Expose
    @SerializedName("title")
    private String title = "";
    /**
     * The Java field is desc but the JSON key is initial_desc. Renaming one without the other
     * leaves descriptions at their empty default.
     */
    @Expose
    @SerializedName("initial_desc")
    private String desc = "";

    @Expose
    @SerializedName("img_Url")
    private String img_Url = "";

    @Expose
    @SerializedName("page_Color")
    private String page_Color = "";

    @Expose
    @SerializedName("dot_Active_Color")
    private String dot_Active_Color = "";

    @Expose
    @SerializedName("dot_InActive_Color")
    private String dot_InActive_Color = "";


    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
    /**
     *
     * @return
     * The title
     */
    public String getTitle() {
        return title;
    }

    /**
     *
     * @param title
     * The title
     */
    public void setTitle(String title) {
        this.title = title;
    }



    /**
     *
     * @return
     * The desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     *
     * @param desc
     * The desc
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }


    /**
     *
     * @return
     * The img
     */
    public String getImg_Url() {
        return img_Url;
    }

    /**
     *
     * @param img_Url
     * The img
     */
    public void setImg_Url(String img_Url) {
        this.img_Url = img_Url;
    }

    /**
     *
     * @return
     * The backgroundColor
     */
    public String getPage_Color() {
        return page_Color;
    }

    /**
     *
     * @param page_Color
     * The backgroundColor
     */
    public void setPage_Color(String page_Color) {
        this.page_Color = page_Color;
    }

    /**
     *
     * @return
     * The dot_activeColor
     */
    public String getDot_Active_Color() {
        return dot_Active_Color;
    }

    /**
     *
     * @param dot_Active_Color
     * The dot_activeColor
     */
    public void setDot_Active_Color(String dot_Active_Color) {
        this.dot_Active_Color = dot_Active_Color;
    }

    /**
     *
     * @return
     * The dot_inActiveColor
     */
    public String getDot_InActive_Color() {
        return dot_InActive_Color;
    }

    /**
     *
     * @param dot_InActive_Color
     * The dot_inActiveColor
     */
    public void setDot_InActive_Color(String dot_InActive_Color) {
        this.dot_InActive_Color = dot_InActive_Color;
    }

}
