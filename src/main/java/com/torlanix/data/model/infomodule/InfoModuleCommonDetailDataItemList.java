package com.torlanix.data.model.infomodule;

import java.math.BigDecimal;
import java.util.List;

/**
 * A product linked from an info module article, album or video: its sale page, title, pictures
 * (scheme-relative URLs) and prices.
 */
public class InfoModuleCommonDetailDataItemList {

    private Integer salePageId;
    private String title;
    private String picUrl;
    private List<String> picList;
    private BigDecimal price;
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
