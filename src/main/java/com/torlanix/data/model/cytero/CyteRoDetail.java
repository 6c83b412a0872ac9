package com.torlanix.data.model.cytero;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * One coupon (cytero) as the coupon APIs send it: its type, discount (a price, or a rate for
 * "ByPercent"), the wording shown, and its collect and use periods.
 */
public class CyteRoDetail {

    public long Id;
    public long SlaveId;
    public long CyteRoId;
    public int ShopId;
    public String Code;
    public String TypeDef;
    public String CyteRoTypeDef;
    public String DiscountTypeDef;
    public double DiscountPercent;
    public BigDecimal DiscountPrice = BigDecimal.ZERO;
    public BigDecimal CyteRoMaxDiscountLimit = BigDecimal.ZERO;
    public BigDecimal CyteRoUsingMinPrice = BigDecimal.ZERO;
    public boolean HasCyteRoUsingMinPrice;
    public String CyteroWording;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
    public TorlanixDate UsingStartDateTime;
    public TorlanixDate UsingEndDateTime;
    public boolean IsOnline;
    public boolean IsUsing;
    public boolean IsOffline;
    public String TicketDisplayText;
    public boolean IsApplicableForSomeProducts;
    public String ImgUrl;
    public String CustomInfo;
    public String CrmShopMemberCardName;
    public boolean isHasNormalCoupon;
    public Integer ExchangeLocationId;
    public boolean IsExchangeLocation;
    public String CyteRoSlaveExchangeChannelType;
    public Integer pieceThreshold;
    public Integer pieceThresholdBalance;
    /** How many of this coupon the shop gives out in total; the sidebar badges a first-download coupon only while it is above 0. */
    public int CouponTotalCount;
}
