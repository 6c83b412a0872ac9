/*
 * Wraps a product page API answer together with its live state, so product screens can pass one
 * object between them. Every product getter forwards to getData() on the held SalePageV2Info, so a
 * change made to that info through setData shows up in the next call. Parcelling writes both parts
 * as JSON strings with one shared Gson and reads them back in the same order. The result is new
 * objects, not the instances that were written.
 */
package com.torlanix.data.model.salepagev2info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.torlanix.data.model.cytero.CyteRoShopCyteRo;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepage.SalePageGift;
import com.torlanix.data.model.salepage.SalePageImage;

import java.math.BigDecimal;
import java.util.List;

/**
 * A loaded product page, passed between the product screens: the product page API's answer, read
 * through getters on its product data. EMPTY stands for "nothing loaded" and has no product data.
 * It is parcelled as the answer's JSON.
 */
public class SalePageWrapper implements Parcelable {

    /**
     * Its info has no Data, so only getSalePageInfo, getRealTimeData and
     * getSalePageV2InfoReturnCode work on EMPTY; each other getter throws NullPointerException.
     */
    public static final SalePageWrapper EMPTY = new SalePageWrapper(new SalePageV2Info());

    /**
     * One Gson serves every instance. Gson instances are thread-safe, and none of this one's
     * settings are changed, so parcelling relies on Gson's defaults and the model classes'
     * annotations.
     */
    private static final Gson GSON = new Gson();

    private final SalePageV2Info salePageInfo;

    private final SalePageRealTimeData realTimeData;

    public SalePageWrapper(SalePageV2Info salePageInfo) {
        // Fills in SalePageRealTimeData.EMPTY, so getRealTimeData is not null on this path.
        this(salePageInfo, SalePageRealTimeData.EMPTY);
    }

    /**
     * With the page's live state (sold out, coming soon, current price) read apart from its info.
     */
    public SalePageWrapper(SalePageV2Info salePageInfo, SalePageRealTimeData realTimeData) {
        // Neither argument is checked: a null info makes every getter except getSalePageInfo and
        // getRealTimeData throw, and a null live state is returned as is.
        this.salePageInfo = salePageInfo;
        this.realTimeData = realTimeData;
    }

    protected SalePageWrapper(Parcel in) {
        // Reads in the order writeToParcel writes: the info first, then the live state.
        this.salePageInfo = GSON.fromJson(in.readString(), SalePageV2Info.class);
        // After a round trip this is a new object even if SalePageRealTimeData.EMPTY was written,
        // so identity checks against EMPTY no longer match. A null state is written as the text
        // null and reads back as null.
        this.realTimeData = GSON.fromJson(in.readString(), SalePageRealTimeData.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes private fields by name, so Data's fields and its nested lists travel under
        // the same keys Gson read them from.
        dest.writeString(GSON.toJson(salePageInfo));
        // Gson skips static fields by default, which keeps SalePageRealTimeData's own EMPTY
        // constant out of this JSON.
        dest.writeString(GSON.toJson(realTimeData));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SalePageWrapper> CREATOR = new Creator<SalePageWrapper>() {
        @Override
        public SalePageWrapper createFromParcel(Parcel in) {
            return new SalePageWrapper(in);
        }

        @Override
        public SalePageWrapper[] newArray(int size) {
            return new SalePageWrapper[size];
        }
    };

    /**
     * The held info, not a copy; calling setData on it changes what every getter below reads.
     */
    public SalePageV2Info getSalePageInfo() {
        return salePageInfo;
    }

    public SalePageRealTimeData getRealTimeData() {
        return realTimeData;
    }

    /**
     * Works on EMPTY too, returning null, because it does not touch Data.
     */
    public String getSalePageV2InfoReturnCode() {
        return salePageInfo.getReturnCode();
    }

    /**
     * Throws NullPointerException when the info has no Data, as every getter from here down does.
     */
    public int getSalePageId() {
        return salePageInfo.getData().getId();
    }

    public String getTitle() {
        return salePageInfo.getData().getTitle();
    }

    public String getShopName() {
        return salePageInfo.getData().getShopName();
    }

    public String getShortDescription() {
        return salePageInfo.getData().getShortDescription();
    }

    public String getSubDescript() {
        return salePageInfo.getData().getSubDescript();
    }

    public String getStatusDef() {
        return salePageInfo.getData().getStatusDef();
    }

    public String getSoldOutActionType() {
        return salePageInfo.getData().getSoldOutActionType();
    }

    public String getServiceTye() {
        return salePageInfo.getData().getServiceTye();
    }

    public String getFreeShippingTag() {
        return salePageInfo.getData().getFreeShippingTag();
    }

    public int getShopCategoryId() {
        return salePageInfo.getData().getShopCategoryId();
    }

    public String getShopCategoryText() {
        return salePageInfo.getData().getShopCategoryText();
    }

    public String getPicURL() {
        return salePageInfo.getData().getPicURL();
    }

    /**
     * The cached price from the API answer; the live price, if any, is in getRealTimeData, and
     * this getter never consults it.
     */
    public BigDecimal getPrice() {
        return salePageInfo.getData().getPrice();
    }

    public BigDecimal getSuggestPrice() {
        return salePageInfo.getData().getSuggestPrice();
    }

    public BigDecimal getMinPrice() {
        return salePageInfo.getData().getMinPrice();
    }

    public BigDecimal getMaxPrice() {
        return salePageInfo.getData().getMaxPrice();
    }

    public BigDecimal getMinSuggestPrice() {
        return salePageInfo.getData().getMinSuggestPrice();
    }

    public BigDecimal getMaxSuggestPrice() {
        return salePageInfo.getData().getMaxSuggestPrice();
    }

    public boolean hasSKU() {
        return salePageInfo.getData().hasSKU();
    }

    public boolean isPointsPayProduct() {
        return salePageInfo.getData().isPointsPayProduct();
    }

    public boolean isHiddenSalePage() {
        return salePageInfo.getData().isHiddenSalePage();
    }

    public boolean isShareToBuy() {
        return salePageInfo.getData().isShareToBuy();
    }

    public boolean isShowStockQty() {
        return salePageInfo.getData().isShowStockQty();
    }

    public boolean isShowSoldQty() {
        return salePageInfo.getData().isShowSoldQty();
    }

    /**
     * A missing SoldQty reads as 0, not null, because the field is a primitive int.
     */
    public int getSoldQty() {
        return salePageInfo.getData().getSoldQty();
    }

    public boolean isDisplayExcludeCyteRoDiscount() {
        return salePageInfo.getData().isDisplayExcludeCyteRoDiscount();
    }

    public boolean isAPPOnlyPromotion() {
        return salePageInfo.getData().isAPPOnlyPromotion();
    }

    public boolean isEnableBookingPickupDate() {
        return salePageInfo.getData().isEnableBookingPickupDate();
    }

    public int getPrepareDays() {
        return salePageInfo.getData().getPrepareDays();
    }

    public int getLocationId() {
        return salePageInfo.getData().getLocationId();
    }

    public TorlanixDate getSellingStartDateTime() {
        return salePageInfo.getData().getSellingStartDateTime();
    }

    public TorlanixDate getAvailablePickupStartDateTime() {
        return salePageInfo.getData().getAvailablePickupStartDateTime();
    }

    public TorlanixDate getAvailablePickupEndDateTime() {
        return salePageInfo.getData().getAvailablePickupEndDateTime();
    }

    /**
     * Forwards to Data's geteCoupons; only the capitalisation differs.
     */
    public List<CyteRoShopCyteRo> getECoupons() {
        return salePageInfo.getData().geteCoupons();
    }

    public boolean isShowTelriNexList() {
        return salePageInfo.getData().isShowTelriNexList();
    }

    public String getTelriNexListUri() {
        return salePageInfo.getData().getTelriNexListUri();
    }

    public boolean getIsPurchaseExtra() {
        return salePageInfo.getData().getIsPurchaseExtra();
    }

    public BigDecimal getPurchaseExtraAmountThreshold() {
        return salePageInfo.getData().getPurchaseExtraAmountThreshold();
    }

    public boolean getCanOverseaShipping() {
        return salePageInfo.getData().getCanOverseaShipping();
    }

    public String getFirstScreenLeadingYoutubeURL() {
        return salePageInfo.getData().getFirstScreenLeadingYoutubeURL();
    }

    public String getFirstScreenTailingYoutubeURL() {
        return salePageInfo.getData().getFirstScreenTailingYoutubeURL();
    }

    /**
     * Returns Data's list itself, or null; nothing here copies a list or supplies a default.
     */
    public List<Data.Major> getMajorList() {
        return salePageInfo.getData().getMajorList();
    }

    /**
     * Forwards to Data's getsKUPropertySetList under the usual capitalisation.
     */
    public List<SKUPropertySet> getSKUPropertySetList() {
        return salePageInfo.getData().getsKUPropertySetList();
    }

    public List<SalePageImage> getMainImageList() {
        return salePageInfo.getData().getMainImageList();
    }

    public List<SalePageImage> getImageList() {
        return salePageInfo.getData().getImageList();
    }

    public List<Promotion> getPromotions() {
        return salePageInfo.getData().getPromotions();
    }

    public List<SalePageGift> getGifts() {
        return salePageInfo.getData().getGifts();
    }

    public List<PointsPayPairs> getPointsPayPairs() {
        return salePageInfo.getData().getPointsPayPairs();
    }

    public List<Data.ShippingType> getShippingTypeList() {
        return salePageInfo.getData().getShippingTypeList();
    }

    public List<String> getPayProfileTypeDefList() {
        return salePageInfo.getData().getPayProfileTypeDefList();
    }

    public List<Data.PayProfileType> getPayProfileTypeList() {
        return salePageInfo.getData().getPayProfileTypeList();
    }

    /**
     * Null when the page came from SalePageMainInfo or the JSON had no InstallmentList.
     */
    public List<Data.Installment> getInstallmentList() {
        return salePageInfo.getData().getInstallmentList();
    }
}
