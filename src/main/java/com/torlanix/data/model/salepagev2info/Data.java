/*
 * Holds a product page as Gson reads it from the product page API, or a partial page built from
 * the sale page queries' main info. Each top-level field is private and has one getter that
 * returns it as stored, with no defaults or copies, so an absent list comes back null. The nested
 * classes model the first- and second-level SKU choices and the shipping, pay and installment
 * options. SalePageWrapper reads the page only through these getters.
 */
package com.torlanix.data.model.salepagev2info;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cytero.CyteRoShopCyteRo;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageGift;
import com.torlanix.data.model.salepage.SalePageImage;
import app.salepage.SalePageMainInfo;
import java.math.BigDecimal;
import java.util.List;

/**
 * A product page: product, prices, status, pictures, SKUs, promotions, gifts,
 * coupons, pay and shipping types, selling start and pickup periods.
 */
public class Data {
    /**
     * Gson matches each field by its Java name as the JSON key, so renaming a field without adding
     * SerializedName stops that value from being read.
     */
    private int Id;
    private String Title;
    private String ShopName;
    private String ShortDescription;
    private String SubDescript;
    private String StatusDef;
    private String SoldOutActionType;
    /**
     * The name, spelling included, is the JSON key Gson reads; correcting it needs a
     * SerializedName that keeps the old key.
     */
    private String ServiceTye;
    private String FreeShippingTag;
    private int ShopCategoryId;
    private String ShopCategoryText;
    private String PicURL;
    private BigDecimal Price;
    private BigDecimal SuggestPrice;
    private BigDecimal MinPrice;
    private BigDecimal MaxPrice;
    private BigDecimal MinSuggestPrice;
    private BigDecimal MaxSuggestPrice;
    private boolean HasSKU;
    private boolean IsPointsPayProduct;
    private boolean IsHiddenSalePage;
    private boolean IsShareToBuy;
    private boolean IsShowStockQty;
    private boolean IsShowSoldQty;
    private int SoldQty;
    private boolean IsDisplayExcludeCyteRoDiscount;
    private boolean IsAPPOnlyPromotion;
    private boolean IsEnableBookingPickupDate;
    private int PrepareDays;
    private int LocationId;
    /**
     * Null when the JSON has no value for it, as with the two pickup dates below.
     */
    private TorlanixDate SellingStartDateTime;
    private TorlanixDate AvailablePickupStartDateTime;
    private TorlanixDate AvailablePickupEndDateTime;
    private boolean IsShowTelriNexList;
    private String TelriNexListUri;
    private boolean IsPurchaseExtra;
    private BigDecimal PurchaseExtraAmountThreshold;
    private boolean CanOverseaShipping;
    private String FirstScreenLeadingYoutubeURL;
    private String FirstScreenTailingYoutubeURL;
    /**
     * The first-level SKU choices; each Major carries its own shipping type and dates.
     */
    private List<Major> MajorList;
    /**
     * The field starts lower-case, so this annotation keeps the JSON key SKUPropertySetList;
     * without it Gson would look for sKUPropertySetList.
     */
    @SerializedName("SKUPropertySetList")
    private List<SKUPropertySet> sKUPropertySetList;
    private List<SalePageImage> MainImageList;
    private List<SalePageImage> ImageList;
    private List<Promotion> Promotions;
    private List<SalePageGift> Gifts;
    /**
     * Maps the key ECoupons onto a field whose name starts lower-case.
     */
    @SerializedName("ECoupons")
    private List<CyteRoShopCyteRo> eCoupons;
    /**
     * The field and its type share a name; Java keeps types and variables apart, so
     * List<PointsPayPairs> still names the Kotlin class.
     */
    private List<PointsPayPairs> PointsPayPairs;
    private List<ShippingType> ShippingTypeList;
    private List<String> PayProfileTypeDefList;
    private List<PayProfileType> PayProfileTypeList;
    private List<Installment> InstallmentList;

    /**
     * Gson builds pages through this constructor, so keys missing from the JSON leave fields at
     * their Java defaults: null for objects and lists, 0 for numbers, false for flags.
     */
    public Data() {
    }

    /** The page's id, title and prices from the sale page queries' main info; null gives an empty page. */
    public Data(SalePageMainInfo mainInfo) {
        // With a null mainInfo the page is all defaults; otherwise only id, title, price and
        // suggest price are set, and every list stays null.
        if (mainInfo != null) {
            Id = mainInfo.getSalePageId();
            Title = mainInfo.getTitle();
            Price = mainInfo.getPrice();
            SuggestPrice = mainInfo.getSuggestPrice();
        }
    }

    /**
     * A first-level SKU choice (e.g. a colour) with its second-level SKUs; ShippingTypeDef 7 and 8
     * mark products that ship in special ways.
     */
    public static class Major {
        /**
         * 0 when the key is absent, which is none of the types 2, 3, 5, 6, 7 or 8 named in the
         * comments below.
         */
        public int ShippingTypeDef;
        public String Title;
        /**
         * Null when the JSON omits it; like every field of Major, it has no getter between it and
         * the caller.
         */
        public List<Sku> SKUList;
        /** Pre-order (types 2 and 5): the date shipping starts, or null. */
        public TorlanixDate ShippingDate;
        /** Pre-order for a period (type 5): the date shipping ends. */
        public TorlanixDate ShippingEndDate;
        /** Made to order (types 3 and 6): the days before shipping, or null when not set. */
        public Integer ShippingWaitingDays;
        /** Regular order (type 7): the delivery frequency the member picks, as text. */
        public String OrderFrequencySelectionDesc;
        /** Partial pickup (type 8): the days the goods can be picked up in; negative for no limit. */
        public int PickupPeriodDays;
    }

    /**
     * A SKU choice: its title and the property values under it.
     */
    public static class Sku {
        public String Title;
        /**
         * The property values of this choice, as plain text, in the order the JSON gives them.
         */
        public List<String> PropertyList;
    }

    /**
     * A shipping type the product can use: id, text shown, shipping profile and fee type.
     */
    public static class ShippingType {
        /**
         * ShippingType's fields are public and written by Gson directly; the two Def fields stay
         * raw, unparsed text.
         */
        public int Id;
        public String DisplayString;
        public String ShippingProfileTypeDef;
        public String FeeTypeDef;
    }

    /**
     * A pay type the product can use: its type, text shown, description and the banks it is limited to.
     */
    public static class PayProfileType {
        /**
         * Private with getters, unlike ShippingType; Gson fills private fields the same way, so
         * only callers see a difference.
         */
        private String PayProfileTypeDef;
        private String DisplayString;
        private String Description;
        private List<String> LimitedBanks;

        public String getPayProfileTypeDef() {
            return PayProfileTypeDef;
        }

        public String getDisplayString() {
            return DisplayString;
        }

        public String getDescription() {
            return Description;
        }

        public List<String> getLimitedBanks() {
            // Null when the JSON omits it, not an empty list.
            return LimitedBanks;
        }
    }

    /**
     * A credit card installment plan of the product: name shown, banks and whether it has interest.
     */
    public static class Installment {
        private String DisplayName;
        private List<String> BankList;
        private boolean HasInterest;

        public String getDisplayName() {
            return DisplayName;
        }

        public List<String> getBankList() {
            // May be null; BankListWrapper's bankList is a non-null Kotlin parameter, so a null
            // here throws when passed straight into it.
            return BankList;
        }

        /**
         * False when the JSON omits HasInterest.
         */
        public boolean isHasInterest() {
            return HasInterest;
        }
    }

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getShortDescription() {
        return ShortDescription;
    }

    public String getSubDescript() {
        return SubDescript;
    }

    public String getStatusDef() {
        return StatusDef;
    }

    public String getSoldOutActionType() {
        return SoldOutActionType;
    }

    public String getServiceTye() {
        return ServiceTye;
    }

    public String getFreeShippingTag() {
        return FreeShippingTag;
    }

    public int getShopCategoryId() {
        return ShopCategoryId;
    }

    public String getShopCategoryText() {
        return ShopCategoryText;
    }

    public String getPicURL() {
        return PicURL;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public BigDecimal getSuggestPrice() {
        return SuggestPrice;
    }

    public BigDecimal getMinPrice() {
        return MinPrice;
    }

    public BigDecimal getMaxPrice() {
        return MaxPrice;
    }

    public BigDecimal getMinSuggestPrice() {
        return MinSuggestPrice;
    }

    public BigDecimal getMaxSuggestPrice() {
        return MaxSuggestPrice;
    }

    /**
     * Unlike the other flags, this getter's name has neither an is nor a get prefix.
     */
    public boolean hasSKU() {
        return HasSKU;
    }

    public boolean isPointsPayProduct() {
        return IsPointsPayProduct;
    }

    public boolean isHiddenSalePage() {
        return IsHiddenSalePage;
    }

    public boolean isShareToBuy() {
        return IsShareToBuy;
    }

    public boolean isShowStockQty() {
        return IsShowStockQty;
    }

    public boolean isShowSoldQty() {
        return IsShowSoldQty;
    }

    public int getSoldQty() {
        return SoldQty;
    }

    public boolean isDisplayExcludeCyteRoDiscount() {
        return IsDisplayExcludeCyteRoDiscount;
    }

    public boolean isAPPOnlyPromotion() {
        return IsAPPOnlyPromotion;
    }

    public boolean isEnableBookingPickupDate() {
        return IsEnableBookingPickupDate;
    }

    public int getPrepareDays() {
        return PrepareDays;
    }

    public int getLocationId() {
        return LocationId;
    }

    public TorlanixDate getSellingStartDateTime() {
        return SellingStartDateTime;
    }

    public TorlanixDate getAvailablePickupStartDateTime() {
        return AvailablePickupStartDateTime;
    }

    public TorlanixDate getAvailablePickupEndDateTime() {
        return AvailablePickupEndDateTime;
    }

    public boolean isShowTelriNexList() {
        return IsShowTelriNexList;
    }

    public String getTelriNexListUri() {
        return TelriNexListUri;
    }

    /**
     * Named getIsPurchaseExtra rather than isPurchaseExtra; SalePageWrapper forwards it under the
     * same name.
     */
    public boolean getIsPurchaseExtra() {
        return IsPurchaseExtra;
    }

    public BigDecimal getPurchaseExtraAmountThreshold() {
        return PurchaseExtraAmountThreshold;
    }

    public boolean getCanOverseaShipping() {
        return CanOverseaShipping;
    }

    public String getFirstScreenLeadingYoutubeURL() {
        return FirstScreenLeadingYoutubeURL;
    }

    public String getFirstScreenTailingYoutubeURL() {
        return FirstScreenTailingYoutubeURL;
    }

    /**
     * Returns the stored list itself, not a copy, or null when it is absent; the list getters
     * below behave the same way.
     */
    public List<Major> getMajorList() {
        return MajorList;
    }

    /**
     * The lower-case s follows the field name; SalePageWrapper exposes this list as
     * getSKUPropertySetList.
     */
    public List<SKUPropertySet> getsKUPropertySetList() {
        return sKUPropertySetList;
    }

    public List<SalePageImage> getMainImageList() {
        return MainImageList;
    }

    public List<SalePageImage> getImageList() {
        return ImageList;
    }

    public List<Promotion> getPromotions() {
        return Promotions;
    }

    public List<SalePageGift> getGifts() {
        return Gifts;
    }

    /**
     * SalePageWrapper exposes this list as getECoupons.
     */
    public List<CyteRoShopCyteRo> geteCoupons() {
        return eCoupons;
    }

    public List<PointsPayPairs> getPointsPayPairs() {
        return PointsPayPairs;
    }

    public List<ShippingType> getShippingTypeList() {
        return ShippingTypeList;
    }

    public List<String> getPayProfileTypeDefList() {
        return PayProfileTypeDefList;
    }

    public List<PayProfileType> getPayProfileTypeList() {
        return PayProfileTypeList;
    }

    /**
     * Null when the page came from SalePageMainInfo, since that constructor sets no lists.
     */
    public List<Installment> getInstallmentList() {
        return InstallmentList;
    }
}
