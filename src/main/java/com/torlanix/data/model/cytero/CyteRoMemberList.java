package com.torlanix.data.model.cytero;

import java.util.List;

/**
 * The member's coupons, grouped by shop.
 */
public class CyteRoMemberList {

    public List<CyteRoShopCyteRo> CyteRoList;
}
