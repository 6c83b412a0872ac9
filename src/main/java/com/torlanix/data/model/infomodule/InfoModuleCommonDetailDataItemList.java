/*
 * Gson fills the private fields from the keys named in each @SerializedName, and the getters only
 * read them back; there are no setters, so this class offers no way to change a parsed item.
 */
package com.torlanix.data.model.infomodule;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * A product linked from an info module article, album or video: its sale page, title, pictures
 * (scheme-relative URLs) and prices.
 */
public class InfoModuleCommonDetailDataItemList {

    /**
     * Integer and BigDecimal are boxed, so an absent key leaves null; check before unboxing the id
     * or doing arithmetic on a price.
     */
    @SerializedName("SalePageId")
    private Integer salePageId;
    @SerializedName("Title")
    private String title;
    @SerializedName("PicUrl")
    private String picUrl;
    @SerializedName("PicList")
    private List<String> picList;
    @SerializedName("Price")
    private BigDecimal price;
    @SerializedName("SuggestPrice")
    private BigDecimal suggestPrice;

    public Integer getSalePageId() {
        return salePageId;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<String> getPicList() {
        return picList;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getSuggestPrice() {
        return suggestPrice;
    }
}
