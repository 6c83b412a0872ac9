package com.torlanix.data.model.infomodule.videodetailv2;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;

import java.util.List;

/**
 * An info module video: its title, publish date, YouTube clip link, introduction (HTML text),
 * cover picture and the products it links.
 */
public class InfoModuleVideoDetailData {

    @SerializedName("Id")
    private Integer id;
    @SerializedName("Title")
    private String title;
    @SerializedName("PublishedDate")
    private String publishedDate;
    @SerializedName("ClipLink")
    private String clipLink;
    @SerializedName("Introduction")
    private String introduction;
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

    public String getClipLink() {
        return clipLink;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public List<InfoModuleCommonDetailDataItemList> getSalePageList() {
        return salePageList;
    }
}
