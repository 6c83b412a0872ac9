package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

/**
 * Promotion text the shop shows next to a pay type: one or two lines, a colour and a link.
 */
public class ShopPayTypeDisplaySettingDetail {
    private List<String> DisplayText;
    private String ColorCode;
    private String LinkUrl;

    public List<String> getDisplayText() {
        return DisplayText;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }
}
