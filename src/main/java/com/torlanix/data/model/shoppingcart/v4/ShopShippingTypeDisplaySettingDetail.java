package com.torlanix.data.model.shoppingcart.v4;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.List;

/**
 * Promotion text the shop shows next to a shipping type: one or two lines, a colour and until when it shows.
 */
public class ShopShippingTypeDisplaySettingDetail {
    private int ShopShippingTypeId;
    private List<String> DisplayText;
    private String ColorCode;
    private TorlanixDate DisplayEndDateTime;

    public List<String> getDisplayText() {
        return DisplayText;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public TorlanixDate getDisplayEndDateTime() {
        return DisplayEndDateTime;
    }

    /** The shop shipping type the notice is for. */
    public int getShopShippingTypeId() {
        return ShopShippingTypeId;
    }
}
