package com.torlanix.data.model.infomodule.articledetailv2;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;

import java.util.List;

/**
 * An info module article shown in the info module detail list: its title, publish date, cover
 * picture, content (HTML text) and the products it links.
 */
public class InfoModuleArticleDetailData {

    @SerializedName("Id")
    private Integer id;
    @SerializedName("Title")
    private String title;
    @SerializedName("PublishedDate")
    private String publishedDate;
    @SerializedName("CoverImageUrl")
    private String coverImageUrl;
    @SerializedName("Content")
    private String content;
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

    public String getContent() {
        return content;
    }

    public List<InfoModuleCommonDetailDataItemList> getSalePageList() {
        return salePageList;
    }
}
