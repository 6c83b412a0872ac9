package com.torlanix.data.model.infomodule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What every info module detail (article, album, video) has: its id, title, publish date, cover
 * picture and the products it links.
 */
public class InfoModuleDetailData {

    @SerializedName("Id")
    private Integer id;
    @SerializedName("Title")
    private String title;
    @SerializedName("PublishedDate")
    private String publishedDate;
    @SerializedName("CoverImageUrl")
    private String coverImageUrl;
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

    public List<InfoModuleCommonDetailDataItemList> getSalePageList() {
        return salePageList;
    }
}
