package com.torlanix.data.model.shoppingcart.v4;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.List;

/**
 * Promotion text the shop shows next to a pay type: one or two lines, a colour, a link and until when it shows.
 */
public class ShopPayTypeDisplaySettingDetail {
    private String PayTypeDef;
    private List<String> DisplayText;
    private String ColorCode;
    private String LinkUrl;
    private TorlanixDate DisplayEndDateTime;

    public List<String> getDisplayText() {
        return DisplayText;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public TorlanixDate getDisplayEndDateTime() {
        return DisplayEndDateTime;
    }

    /** The pay type the notice is for. */
    public String getPayTypeDef() {
        return PayTypeDef;
    }
}
