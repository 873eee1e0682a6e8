/*
 * Gson-mapped purchase record that pairs a SKU with a purchased flag; each field carries
 * @SerializedName and @Expose, which map it to the JSON keys inapp_sku and is_Purchased.
 */
package com.tordaro.masterapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Purchase_Model {
    @SerializedName("inapp_sku")
    @Expose
    private String inapp_sku = "";

    @SerializedName("is_Purchased")
    @Expose
    public Boolean is_Purchased = false;

    public String getInapp_sku() {
        return inapp_sku;
    }

    public void setInapp_sku(String skuId) {
        this.inapp_sku = skuId;
    }

    public Boolean getIs_Purchased() {
        return is_Purchased;
    }

    public void setIs_Purchased(Boolean pchase) {
        this.is_Purchased = pchase;
    }
}
