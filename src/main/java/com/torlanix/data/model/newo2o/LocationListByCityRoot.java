package com.torlanix.data.model.newo2o;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the store list API for one city or area.
 */
public class LocationListByCityRoot {
    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Data")
    private LocationListData datum;

    public String getReturnCode() {
        return returnCode;
    }

    public LocationListData getDatum() {
        return datum;
    }
}
