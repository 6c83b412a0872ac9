package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

/**
 * Promotion text the shop shows next to a shipping type: one or two lines and a colour.
 */
public class ShopShippingTypeDisplaySettingDetail {
    private List<String> DisplayText;
    private String ColorCode;

    public List<String> getDisplayText() {
        return DisplayText;
    }

    public String getColorCode() {
        return ColorCode;
    }
}
