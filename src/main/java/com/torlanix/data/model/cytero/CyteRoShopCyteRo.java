package com.torlanix.data.model.cytero;

import java.util.List;

/**
 * The coupons of one shop.
 */
public class CyteRoShopCyteRo {

    public List<CyteRoDetail> CyteRoList;
}
