package com.torlanix.data.model.infomodule.albumdetailv2;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;

import java.util.List;

/**
 * An info module album shown in the info module detail list: its title, publish date, cover
 * picture, introduction, photos and the products it links.
 */
public class InfoModuleAlbumDetailData {

    @SerializedName("Id")
    private Integer id;
    @SerializedName("Title")
    private String title;
    @SerializedName("PublishedDate")
    private String publishedDate;
    @SerializedName("CoverImageUrl")
    private String coverImageUrl;
    @SerializedName("Introduction")
    private String introduction;
    @SerializedName("PhotoList")
    private List<String> photoList;
    @SerializedName("SalePageList")
    private List<InfoModuleCommonDetailDataItemList> salePageList;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public List<InfoModuleCommonDetailDataItemList> getSalePageList() {
        return salePageList;
    }
}
