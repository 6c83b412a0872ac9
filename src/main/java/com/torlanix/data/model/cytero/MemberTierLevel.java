package com.torlanix.data.model.cytero;

/**
 * A member tier that a coupon is limited to.
 */
public class MemberTierLevel {

    public long memberTierId;
    public String memberTierName;
}
