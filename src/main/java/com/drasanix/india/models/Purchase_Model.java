/*
 * Gson-mapped pair of an in-app SKU and its purchased flag. The @Expose marks matter only when
 * Gson is built to exclude fields without that annotation.
 */
package com.drasanix.india.models;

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

    public void setInapp_sku(String inapp_sku) {
        this.inapp_sku = inapp_sku;
    }

    public Boolean getIs_Purchased() {
        return is_Purchased;
    }

    public void setIs_Purchased(Boolean is_Purchased) {
        this.is_Purchased = is_Purchased;
    }
}
