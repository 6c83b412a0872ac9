/*
 * Gson fills the return code and one store from the ReturnCode and Data keys; getDatum is null
 * when Data is absent.
 */
package com.torlanix.data.model.newo2o;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the store detail API.
 */
public class LocationDetailRoot {
    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Data")
    private LocationListDataList datum;

    public String getReturnCode() {
        return returnCode;
    }

    public LocationListDataList getDatum() {
        return datum;
    }
}
