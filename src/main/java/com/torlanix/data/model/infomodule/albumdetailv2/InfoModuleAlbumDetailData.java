package com.torlanix.data.model.infomodule.albumdetailv2;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.infomodule.InfoModuleDetailData;

import java.util.List;

/**
 * An info module album shown in the info module detail list: its title, publish date, cover
 * picture, introduction, photos and the products it links.
 */
public class InfoModuleAlbumDetailData extends InfoModuleDetailData {

    @SerializedName("Introduction")
    private String introduction;
    @SerializedName("PhotoList")
    private List<String> photoList;

    public String getIntroduction() {
        return introduction;
    }

    public List<String> getPhotoList() {
        return photoList;
    }
}
