/*
 * Adapts a common-detail item list entry to two contracts: the info module row contract, as view
 * type 5, and the product item contract, forwarding the title and both prices from the wrapped
 * entry.
 */
package infomodule;

import androidx.annotation.Nullable;

import app.product.ProductItem;

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;

import java.math.BigDecimal;

public class InfoCommonItem implements InfoModuleItem, ProductItem {

    public InfoModuleCommonDetailDataItemList itemList;

    public InfoCommonItem(InfoModuleCommonDetailDataItemList itemList, int position) {
        this.itemList = itemList;
    }

    @Override
    public int getViewType() {
        return 5;
    }

    @Override
    @Nullable
    public String getNote() {
        return null;
    }

    @Override
    public String getDescription() {
        // Returns the picture URL with the https: scheme prepended, rather than descriptive text.
        return "https:" + itemList.getPicUrl();
    }

    @Override
    public int getQuantity() {
        // getQuantity reports the entry's sale page id.
        return itemList.getSalePageId();
    }

    @Override
    public String getTitle() {
        return itemList.getTitle();
    }

    @Override
    public BigDecimal getOriginalPrice() {
        return itemList.getSuggestPrice();
    }

    @Override
    public BigDecimal getPrice() {
        return itemList.getPrice();
    }
}
