/*
 * Turns a nununi GraphQL query result into a title, its tags and a list of SalePageShort items.
 * All three are built once in the constructor and exposed read-only afterwards. Null tags and null
 * products are dropped, and missing product fields get defaults, so list views receive non-null
 * picture arrays and prices.
 */
package com.torlanix.data.model.salepage;

import com.torlanix.graphql.api.Android_nununiDataQuery;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A sale page's nununi recommendations: the promoted tags and the recommended products in short form.
 */
public class SalePageNununiData {
    private final String title;
    private final List<Android_nununiDataQuery.Tag> tags = new ArrayList<>();
    private final List<SalePageShort> productList = new ArrayList<>();

    public SalePageNununiData(Android_nununiDataQuery.NununiInfo info) {
        this.title = info.getTitle();
        if (info.getTags() != null) {
            for (Android_nununiDataQuery.Tag tag : info.getTags()) {
                if (tag != null) tags.add(tag);
            }
        }
        Android_nununiDataQuery.ProductInfo productInfo = info.getProductInfo();
        if (productInfo != null && productInfo.getProductList() != null) {
            for (Android_nununiDataQuery.ProductList product : productInfo.getProductList()) {
                // A null product entry is skipped, so this list can be shorter than the query's.
                if (product == null) continue;
                SalePageShort item = new SalePageShort();
                item.SalePageId = product.getId() != null ? product.getId() : 0;
                item.Title = product.getTitle();
                // The query gives at most one image, so PicList holds one entry, or none when
                // imageSrc is null.
                item.PicList = product.getImageSrc() != null ? new String[]{product.getImageSrc()} : new String[0];
                item.Price = product.getPrice() != null ? BigDecimal.valueOf(product.getPrice()) : BigDecimal.ZERO;
                item.SuggestPrice = product.getSuggestPrice() != null ? BigDecimal.valueOf(product.getSuggestPrice()) : BigDecimal.ZERO;
                // A null isSoldOut counts as not sold out, and no null Boolean is unboxed.
                item.IsSoldOut = Boolean.TRUE.equals(product.isSoldOut());
                productList.add(item);
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public List<Android_nununiDataQuery.Tag> getTags() {
        // Read-only views of the lists the constructor filled, not copies of them.
        return Collections.unmodifiableList(tags);
    }

    public List<SalePageShort> getProductList() {
        return Collections.unmodifiableList(productList);
    }
}
