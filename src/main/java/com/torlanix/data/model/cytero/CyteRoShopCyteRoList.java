package com.torlanix.data.model.cytero;

import java.util.List;

/**
 * Coupons grouped by shop; also the JSON form kept in preferences for shared coupons.
 */
public class CyteRoShopCyteRoList {

    public List<CyteRoShopCyteRo> ShopCyteRoList;
}
