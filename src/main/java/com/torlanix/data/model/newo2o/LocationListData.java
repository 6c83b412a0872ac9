package com.torlanix.data.model.newo2o;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * A page of stores, their total count and whether the server already sorted them.
 */
public class LocationListData {
    @SerializedName("List")
    private ArrayList<LocationListDataList> lists;
    @SerializedName("LocationCount")
    private int locationCount;
    @SerializedName("IsStoreSort")
    private boolean storeSort;

    public ArrayList<LocationListDataList> getLists() {
        return lists;
    }

    public int getLocationCount() {
        return locationCount;
    }

    public boolean isStoreSort() {
        return storeSort;
    }
}
