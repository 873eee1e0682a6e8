/*
 * One labelled row for a list; the satellite models pass view type 1 for content rows and 2 for ad
 * slots.
 */
package com.tordaro.masterapp.model;

public class Key_Value_Model {

    public String title = "";
    public String description = "";
    public int viewType = 1;

    public Key_Value_Model(String title, String description, int viewType) {
        this.title = title;
        this.description = description;
        this.viewType = viewType;
    }
}
