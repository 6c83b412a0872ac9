package com.torlanix.data.model.newo2o;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the city/area list API for the store finder.
 */
public class CityAreaListRoot {
    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Data")
    private CityAreaListData cityAreaListData;

    public String getReturnCode() {
        return returnCode;
    }

    public CityAreaListData getCityAreaListData() {
        return cityAreaListData;
    }
}
