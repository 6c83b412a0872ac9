package com.torlanix.data.model.newo2o;

import com.google.gson.annotations.SerializedName;

/**
 * An area inside a city of the store finder's area tree; type is the row kind the list draws.
 */
public class CityAreaDataAreaList {
    @SerializedName("Id")
    private int id;
    @SerializedName("Title")
    private String title;
    @SerializedName("Type")
    private int type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
