/*
 * Carries the shop's promotion notices for its pay types and its shipping types, as the Data of
 * the pay/shipping display settings answer. The two lists are set once through the constructor and
 * read back through their getters, and nothing else changes them.
 */
package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

/**
 * The shop's promotion texts for its pay types and shipping types.
 */
public class ShopPayShippingData {
    private List<ShopPayTypeDisplaySettingDetail> ShopPayTypeDisplaySettingDetailList;
    private List<ShopShippingTypeDisplaySettingDetail> ShopShippingTypeDisplaySettingDetailList;

    /**
     * Stores both lists as given, with no copy and no null check.
     */
    public ShopPayShippingData(List<ShopPayTypeDisplaySettingDetail> shopPayTypeDisplaySettingDetailList,
            List<ShopShippingTypeDisplaySettingDetail> shopShippingTypeDisplaySettingDetailList) {
        this.ShopPayTypeDisplaySettingDetailList = shopPayTypeDisplaySettingDetailList;
        this.ShopShippingTypeDisplaySettingDetailList = shopShippingTypeDisplaySettingDetailList;
    }

    public List<ShopPayTypeDisplaySettingDetail> getShopPayTypeDisplaySettingDetailList() {
        return ShopPayTypeDisplaySettingDetailList;
    }

    public List<ShopShippingTypeDisplaySettingDetail> getShopShippingTypeDisplaySettingDetailList() {
        return ShopShippingTypeDisplaySettingDetailList;
    }
}
