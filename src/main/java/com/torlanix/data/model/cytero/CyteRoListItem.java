/*
 * Plain holder of one entry of CyteRoListResponse.Data: public fields and no logic.
 */
package com.torlanix.data.model.cytero;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * One coupon of the shop's coupon list, with what decides whether and where a member can collect
 * and use it.
 */
public class CyteRoListItem {

    public long CyteRoId;
    public int ShopId;
    public String Name;
    public String CyteRoTypeDef;
    /**
     * Starts at zero, so an unset amount reads as zero rather than null.
     */
    public BigDecimal DiscountPrice = BigDecimal.ZERO;
    public String DiscountTypeDef;
    public double DiscountPercent;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
    public TorlanixDate UsingStartDateTime;
    public TorlanixDate UsingEndDateTime;
    public boolean IsAppDrawOut;
    public boolean IsWebDrawOut;
    public boolean IsOnline;
    public boolean IsOffline;
    public boolean HasCyteRoUsingMinPrice;
    /**
     * Also starts at zero, like DiscountPrice.
     */
    public BigDecimal CyteRoUsingMinPrice = BigDecimal.ZERO;
    public boolean HasRemainedCyteRo;
    /**
     * A long here, while CyteRoDetail keeps its CouponTotalCount as an int.
     */
    public long CouponTotalCount;
    public String TicketDisplayText;
    public boolean IsApplicableForSomeProducts;
    public String UseDurationType;
    public String ImgUrl;
    public boolean HasMemberTierLevel;
    public boolean IsMatchMemberTierCondition;
    /**
     * Integer, so an absent threshold stays null rather than 0.
     */
    public Integer pieceThreshold;
    public Integer pieceThresholdBalance;
}
