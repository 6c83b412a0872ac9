/*
 * Gson fills both fields from the List and IsOverseaLocationExist keys; getLists returns the
 * stored ArrayList itself, which is null when List is absent.
 */
package com.torlanix.data.model.newo2o;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * Cities that have stores, and whether any overseas store exists.
 */
public class CityAreaListData {
    @SerializedName("List")
    private ArrayList<CityAreaListDataList> lists;
    @SerializedName("IsOverseaLocationExist")
    private boolean overseaLocationExist;

    public ArrayList<CityAreaListDataList> getLists() {
        return lists;
    }

    public boolean isOverseaLocationExist() {
        return overseaLocationExist;
    }
}
