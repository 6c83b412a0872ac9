package com.torlanix.data.model.brand;

/**
 * The shop's customised brand identity: the outer user point link and two member custom link
 * groups.
 */
public class CustomizeBrandData {

    public CustomizeBrandSetting OuterUserPoint;
    public CustomizeBrandSetting VipMemberCustomLinkGroup01;
    public CustomizeBrandSetting VipMemberCustomLinkGroup02;
}
