package com.torlanix.data.model.newo2o;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A city of the store finder's area tree with its areas; type is the row kind the list draws.
 */
public class CityAreaListDataList {
    @SerializedName("Id")
    private int id;
    @SerializedName("Title")
    private String title;
    @SerializedName("Type")
    private int type;
    @SerializedName("AreaList")
    private List<CityAreaDataAreaList> cityAreaDataAreaLists;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<CityAreaDataAreaList> getCityAreaDataAreaLists() {
        return cityAreaDataAreaLists;
    }
}
