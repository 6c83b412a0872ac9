package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;
import java.util.List;

/**
 * The cart: its shop, product groups, problem lists, chosen shipping area, discounts and totals.
 */
public class ShoppingCartData {
    private int ShopId;
    private List<SalePageGroupList> SalePageGroupList;
    private List<SalePageGroupList> SalePageGiftCyteRoGroupList;
    private List<SalePageList> SoldoutSalePageList;
    private List<SalePageList> InsufficientPointsSalePageList;
    private List<SalePageList> NoAvailableCheckoutPeriodSalePageList;
    private List<SalePageList> NonRetailSameCartSalePageList;
    private List<SalePageList> UnReachPurchaseExtraAmountThresholdSalePageList;
    private ShippingArea SelectedShippingArea;
    private List<ShippingArea> ShippingAreaList;
    private List<ShippingArea> SubShippingAreaList;
    private PromoCodeInfo PromoCodeInfo;
    private long SelectedCyteRoSlaveId;
    private long SelectedShippingCyteRoSlaveId;
    private long SelectedDesignatePaymentPromotionId;
    private BigDecimal CyteRoDiscount;
    private int TotalQty;
    private int TotalSalePageCount;
    private BigDecimal TotalPayment;
    private BigDecimal SubTotalPayment;
    private BigDecimal UnReachPurchaseExtraAmount;
    private List<SelectedDeliveryPeriod> SelectedDeliveryPeriodList;

    public int getShopId() {
        return ShopId;
    }

    public List<SalePageGroupList> getSalePageGroupList() {
        return SalePageGroupList;
    }

    public List<SalePageGroupList> getSalePageGiftCyteRoGroupList() {
        return SalePageGiftCyteRoGroupList;
    }

    public List<SalePageList> getSoldoutSalePageList() {
        return SoldoutSalePageList;
    }

    public List<SalePageList> getInsufficientPointsSalePageList() {
        return InsufficientPointsSalePageList;
    }

    public List<SalePageList> getNoAvailableCheckoutPeriodSalePageList() {
        return NoAvailableCheckoutPeriodSalePageList;
    }

    public List<SalePageList> getNonRetailSameCartSalePageList() {
        return NonRetailSameCartSalePageList;
    }

    public List<SalePageList> getUnReachPurchaseExtraAmountThresholdSalePageList() {
        return UnReachPurchaseExtraAmountThresholdSalePageList;
    }

    public ShippingArea getSelectedShippingArea() {
        return SelectedShippingArea;
    }

    public List<ShippingArea> getShippingAreaList() {
        return ShippingAreaList;
    }

    public List<ShippingArea> getSubShippingAreaList() {
        return SubShippingAreaList;
    }

    public PromoCodeInfo getPromoCodeInfo() {
        return PromoCodeInfo;
    }

    public long getSelectedCyteRoSlaveId() {
        return SelectedCyteRoSlaveId;
    }

    public long getSelectedShippingCyteRoSlaveId() {
        return SelectedShippingCyteRoSlaveId;
    }

    public long getSelectedDesignatePaymentPromotionId() {
        return SelectedDesignatePaymentPromotionId;
    }

    public BigDecimal getCyteRoDiscount() {
        return CyteRoDiscount;
    }

    public int getTotalQty() {
        return TotalQty;
    }

    public int getTotalSalePageCount() {
        return TotalSalePageCount;
    }

    public BigDecimal getTotalPayment() {
        return TotalPayment;
    }

    public BigDecimal getSubTotalPayment() {
        return SubTotalPayment;
    }

    public BigDecimal getUnReachPurchaseExtraAmount() {
        return UnReachPurchaseExtraAmount;
    }

    public List<SelectedDeliveryPeriod> getSelectedDeliveryPeriodList() {
        return SelectedDeliveryPeriodList;
    }
}
