/*
 * Holds one coupon's display and rule data as public fields and answers the IECoupon queries from
 * them. The private constructor is reached through CouponBuilder.build, which passes the builder
 * in to be copied field by field. Builder takes the coupon API's field names and renames them onto
 * a new CouponBuilder before building. Type questions are answered by handing couponTypeCode,
 * subType or discountTypeDef to CouponManager or CyteRoUtils. CouponStatus lists the states stored
 * in memberLevel.
 */
package com.torlanix.module.coupon.model;

import androidx.annotation.Nullable;

import app.cytero.CyteRoUtils;

import com.torlanix.data.model.cytero.IECoupon;
import com.torlanix.data.model.cytero.MemberTierLevel;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.module.coupon.service.CouponManager;

import io.reactivex.annotations.NonNull;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * All fields are public and mutable after construction, and the getters below read them live, so a
 * change made by any holder shows up in later queries.
 */
public class Coupon implements IECoupon {
    public String couponName;
    public BigDecimal discountPrice;
    public String couponTypeCode;
    public TorlanixDate collectStartDate;
    public TorlanixDate collectEndDate;
    public TorlanixDate useStartDate;
    public TorlanixDate useEndDate;
    public long quantity;
    public String imageUrl;
    public String description;
    public String rule;
    public int exchangeLocationCount;
    /**
     * The constructor never assigns this, so it stays null until someone sets it directly.
     */
    @Nullable
    public LocationListDataList locationList;
    public BigDecimal maxDiscountLimit;
    public String subType;
    public long usedCount;
    public boolean hasNormalCoupon;
    /**
     * Holds a CouponStatus value; Builder.build fills it from its couponState field.
     */
    public CouponStatus memberLevel;
    public BigDecimal minimumSpend;
    public boolean online;
    public boolean onlineFlag;
    public boolean offlineFlag;
    public boolean collectedFlag;
    public double discountPercentValue;
    public String discountPercentText;
    public double discountPercent;
    public String discountTypeDef;
    public String displayText;
    public boolean exchangeable;
    public String startText;
    public String endText;
    /**
     * Boxed from CouponBuilder's primitive long, so a coupon built through the constructor never
     * starts with null here.
     */
    public Long pointCost;
    /** The points the coupon costs, as a number (the same as pointCost). */
    public double disValue;
    /**
     * The constructor overwrites these initial values with CouponBuilder's, which start out the
     * same unless changed.
     */
    public int exchangeCount = 0;
    public String exchangeNote = "";
    public int remainCount;
    public int limitPerPerson;
    public String couponImageText;
    @Nullable
    public Integer exchangeLocationId;
    public boolean exchangeLocation;
    public CouponManager.CouponScope couponStatusType;
    /**
     * CouponBuilder starts tags as Collections.emptyList() and Builder.build never replaces it, so
     * coupons built through Builder carry an empty, unmodifiable list.
     */
    @NonNull
    public List<String> tags;
    public boolean hasDeviceLimit;
    public boolean hasPointLimit;
    public Integer memberLevelId;
    public List<MemberTierLevel> memberTierLevels;
    public String extraInfo;

    /**
     * Assigns each builder field straight across, so object fields such as tags, memberTierLevels
     * and the dates are the builder's own instances, not copies.
     */
    private Coupon(CouponBuilder builder) {
        this.couponName = builder.couponName;
        this.discountPrice = builder.discountPrice;
        this.couponTypeCode = builder.couponTypeCode;
        this.collectStartDate = builder.collectStartDate;
        this.collectEndDate = builder.collectEndDate;
        this.useStartDate = builder.useStartDate;
        this.useEndDate = builder.useEndDate;
        this.quantity = builder.quantity;
        this.imageUrl = builder.imageUrl;
        this.description = builder.description;
        this.rule = builder.rule;
        this.exchangeLocationCount = builder.exchangeLocationCount;
        this.maxDiscountLimit = builder.maxDiscountLimit;
        this.subType = builder.subType;
        this.usedCount = builder.usedCount;
        this.hasNormalCoupon = builder.hasNormalCoupon;
        this.memberLevel = builder.memberLevel;
        this.minimumSpend = builder.minimumSpend;
        this.online = builder.online;
        this.onlineFlag = builder.onlineFlag;
        this.offlineFlag = builder.offlineFlag;
        this.collectedFlag = builder.collectedFlag;
        this.discountPercentValue = builder.discountPercentValue;
        this.discountPercentText = builder.discountPercentText;
        this.discountPercent = builder.discountPercent;
        this.discountTypeDef = builder.discountTypeDef;
        this.displayText = builder.displayText;
        this.exchangeable = builder.exchangeable;
        this.startText = builder.startText;
        this.endText = builder.endText;
        this.pointCost = builder.pointCost;
        // The same long is widened to double here; for example, a pointCost of 150 gives disValue
        // 150.0.
        this.disValue = builder.pointCost;
        this.exchangeCount = builder.exchangeCount;
        this.exchangeNote = builder.exchangeNote;
        this.remainCount = builder.remainCount;
        this.limitPerPerson = builder.limitPerPerson;
        this.couponImageText = builder.couponImageText;
        this.exchangeLocationId = builder.exchangeLocationId;
        this.exchangeLocation = builder.exchangeLocation;
        this.couponStatusType = builder.couponStatusType;
        this.tags = builder.tags;
        this.hasDeviceLimit = builder.hasDeviceLimit;
        this.hasPointLimit = builder.hasPointLimit;
        this.memberLevelId = builder.memberLevelId;
        this.memberTierLevels = builder.memberTierLevels;
        this.extraInfo = builder.extraInfo;
    }

    /**
     * Tests subType when it is non-null and falls back to couponTypeCode only when subType is
     * null. For example, subType null and couponTypeCode set means couponTypeCode alone is
     * checked.
     */
    public boolean isPercentDiscount() {
        return CouponManager.isPercentDiscountType(subType == null ? couponTypeCode : subType);
    }

    /**
     * Uses the same subType-first choice as isPercentDiscount, tested against CouponManager's
     * price-discount types.
     */
    public boolean isPriceDiscount() {
        return CouponManager.isPriceDiscountType(subType == null ? couponTypeCode : subType);
    }

    /**
     * True when discountTypeDef passes CyteRoUtils.isByPercent or equals "byprice" ignoring case,
     * so "BYPRICE" and "ByPrice" both match. A null discountTypeDef makes the second test false.
     */
    public boolean isDiscountByPrice() {
        return CyteRoUtils.isByPercent(discountTypeDef) || "byprice".equalsIgnoreCase(discountTypeDef);
    }

    /**
     * Unlike the subType-first checks, this tests both couponTypeCode and subType and is true if
     * either one is an online-or-offline type.
     */
    public boolean isCouponOnlineOrOffline() {
        return CouponManager.isOnlineOrOfflineType(couponTypeCode) || CouponManager.isOnlineOrOfflineType(subType);
    }

    /**
     * The result comes solely from CyteRoUtils.isGift applied to discountTypeDef.
     */
    public boolean isDiscountPercentType() {
        return CyteRoUtils.isGift(discountTypeDef);
    }

    /**
     * Either code being an offline type is enough; this follows the same either-or rule as
     * isCouponOnlineOrOffline.
     */
    public boolean isCouponOffline() {
        return CouponManager.isOfflineType(couponTypeCode) || CouponManager.isOfflineType(subType);
    }

    /**
     * The result comes solely from CyteRoUtils.isShippingCoupon applied to discountTypeDef.
     */
    public boolean isDiscountPriceType() {
        return CyteRoUtils.isShippingCoupon(discountTypeDef);
    }

    @Override
    public double getDiscountPercent() {
        return discountPercent;
    }

    @Override
    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    @Override
    public String getDiscountTypeDef() {
        return discountTypeDef;
    }

    @Override
    public BigDecimal getCyteRoMaxDiscountLimit() {
        // Never returns null: a null maxDiscountLimit is reported as BigDecimal.ZERO, so callers
        // can compare the result without a null check.
        return this.maxDiscountLimit == null ? BigDecimal.ZERO : this.maxDiscountLimit;
    }

    @Nullable
    @Override
    public Integer getExchangeLocationId() {
        // May be null, since both builders allow a null exchangeLocationId and the constructor
        // copies it unchanged.
        return exchangeLocationId;
    }

    /**
     * 判斷是否 非%折價券 和 非金額折價券 和 非線上線下優惠券
     */
    public boolean isOtherType() {
        // Looks only at couponTypeCode, unlike isPercentDiscount and isPriceDiscount, which prefer
        // subType. It is true only when all three CouponManager checks fail.
        return !CouponManager.isPriceDiscountType(couponTypeCode) && !CouponManager.isPercentDiscountType(couponTypeCode) && !CouponManager.isOnlineOrOfflineType(couponTypeCode);
    }

    @Override
    public boolean isExchangeLocation() {
        return exchangeLocation;
    }

    @Override
    public boolean isHasNormalCoupon() {
        return hasNormalCoupon;
    }

    @Override
    public boolean isOffline() {
        // Reads offlineFlag, and isOnline below reads onlineFlag. The separate online field plays
        // no part in either answer.
        return offlineFlag;
    }

    @Override
    public boolean isOnline() {
        return onlineFlag;
    }

    static {
        // Builds one default instance when the class is loaded.
        new CouponBuilder().build();
    }

    /**
     * Builds a coupon from the coupon API's own field names (CyteRo list items, details and the
     * member's status): fields are set directly or through the setters, and build() carries them
     * over to the coupon's fields, the coupon id going into quantity as everywhere else.
     */
    public static final class Builder {
        public String code;
        public long cyteRoId;
        public int shopId;
        public long couponId;
        public long id;
        public String couponName;
        public String couponTypeCode;
        public String cyteRoTypeDef;
        public String typeDef;
        /**
         * Builder's three BigDecimal amounts start at ZERO, so build hands non-null amounts to
         * CouponBuilder unless a setter has passed null.
         */
        public BigDecimal discountPrice = BigDecimal.ZERO;
        public String discountTypeDef;
        public double discountPercent;
        public BigDecimal cyteRoMaxDiscountLimit = BigDecimal.ZERO;
        public BigDecimal cyteRoUsingMinPrice = BigDecimal.ZERO;
        public boolean hasCyteRoUsingMinPrice;
        public TorlanixDate collectStartDate;
        public TorlanixDate collectEndDate;
        public TorlanixDate usingStartDateTime;
        public TorlanixDate usingEndDateTime;
        public boolean isAppDrawOut;
        public boolean isWebDrawOut;
        public boolean isOnline;
        public boolean isOffline;
        public boolean hasRemained;
        public long totalCount;
        public String ticketDisplayText;
        public boolean isApplicableForSomeProducts;
        public String useDurationType;
        public String imgUrl;
        public String customInfo;
        public String crmShopMemberCardName;
        public boolean hasMemberTierLevel;
        public boolean isMatchMemberTierCondition;
        public Integer pieceThreshold;
        public Integer pieceThresholdBalance;
        public long cyteRoSlaveId;
        public boolean hasNormalCoupon;
        public boolean isUsing;
        @Nullable
        public Integer exchangeLocationId;
        public boolean isExchangeLocation;
        public CouponManager.CouponScope exchangeChannelType;
        public CouponStatus couponState;

        /**
         * Most setters write the field of the same name, but several rename, as noted below. The
         * field a setter fills is therefore not always the one its name suggests.
         */
        public void setCyteRoId(long cyteRoId) { this.cyteRoId = cyteRoId; }
        public void setShopId(int shopId) { this.shopId = shopId; }
        public void setCouponName(String couponName) { this.couponName = couponName; }
        public void setCouponTypeCode(String couponTypeCode) { this.couponTypeCode = couponTypeCode; }
        /**
         * Writes cyteRoTypeDef, which build uses as the type code only when couponTypeCode is
         * null.
         */
        public void setCyteroTypeDef(String cyteRoTypeDef) { this.cyteRoTypeDef = cyteRoTypeDef; }
        public void setDiscountPrice(BigDecimal discountPrice) { this.discountPrice = discountPrice; }
        public void setDiscountTypeDef(String discountTypeDef) { this.discountTypeDef = discountTypeDef; }
        public void setDiscountPercent(double discountPercent) { this.discountPercent = discountPercent; }
        public void setCollectStartDate(TorlanixDate collectStartDate) { this.collectStartDate = collectStartDate; }
        public void setCollectEndDate(TorlanixDate collectEndDate) { this.collectEndDate = collectEndDate; }
        /**
         * This setter and setUseEndDate write usingStartDateTime and usingEndDateTime, which build
         * moves to useStartDate and useEndDate.
         */
        public void setUseStartDate(TorlanixDate useStartDate) { this.usingStartDateTime = useStartDate; }
        public void setUseEndDate(TorlanixDate useEndDate) { this.usingEndDateTime = useEndDate; }
        public void setIsAppDrawOut(boolean isAppDrawOut) { this.isAppDrawOut = isAppDrawOut; }
        public void setIsWebDrawOut(boolean isWebDrawOut) { this.isWebDrawOut = isWebDrawOut; }
        public void setIsOnline(boolean isOnline) { this.isOnline = isOnline; }
        public void setIsOffline(boolean isOffline) { this.isOffline = isOffline; }
        /**
         * Writes hasCyteRoUsingMinPrice. setUsingMinPrice writes cyteRoUsingMinPrice, which build
         * copies into minimumSpend.
         */
        public void setHasUsingCondition(boolean hasUsingCondition) { this.hasCyteRoUsingMinPrice = hasUsingCondition; }
        public void setUsingMinPrice(BigDecimal usingMinPrice) { this.cyteRoUsingMinPrice = usingMinPrice; }
        public void setHasRemained(boolean hasRemained) { this.hasRemained = hasRemained; }
        public void setTotalCount(long totalCount) { this.totalCount = totalCount; }
        public void setTicketDisplayText(String ticketDisplayText) { this.ticketDisplayText = ticketDisplayText; }
        public void setIsApplicableForSomeProducts(boolean applicable) { this.isApplicableForSomeProducts = applicable; }
        public void setUseDurationType(String useDurationType) { this.useDurationType = useDurationType; }
        /**
         * Writes imgUrl, which build copies into imageUrl.
         */
        public void setImageUrl(String imageUrl) { this.imgUrl = imageUrl; }
        public void setHasMemberTierLevel(boolean hasMemberTierLevel) { this.hasMemberTierLevel = hasMemberTierLevel; }
        public void setIsMatchMemberTierCondition(boolean matches) { this.isMatchMemberTierCondition = matches; }
        public void setPieceThreshold(Integer pieceThreshold) { this.pieceThreshold = pieceThreshold; }
        public void setPieceThresholdBalance(Integer balance) { this.pieceThresholdBalance = balance; }
        public void setCyteRoSlaveId(long cyteRoSlaveId) { this.cyteRoSlaveId = cyteRoSlaveId; }
        public void setHasNormalCoupon(boolean hasNormalCoupon) { this.hasNormalCoupon = hasNormalCoupon; }
        public void setIsUsing(boolean isUsing) { this.isUsing = isUsing; }
        public void setExchangeLocationId(@Nullable Integer exchangeLocationId) { this.exchangeLocationId = exchangeLocationId; }
        public void setIsExchangeLocation(boolean isExchangeLocation) { this.isExchangeLocation = isExchangeLocation; }
        public void setExchangeChannelType(CouponManager.CouponScope type) { this.exchangeChannelType = type; }
        public void setCouponState(CouponStatus couponState) { this.couponState = couponState; }

        /** The type code is the one set as such, else the CyteRo type def. */
        public Coupon build() {
            // A fresh CouponBuilder is made on each call, so its own defaults fill every field
            // this method leaves unset: empty tags, zero exchangeCount, false online. Two calls
            // give two coupons that still share object fields such as the dates.
            CouponBuilder builder = new CouponBuilder();
            builder.quantity = cyteRoId;
            builder.code = code;
            builder.couponName = couponName;
            builder.displayText = ticketDisplayText;
            builder.couponTypeCode = couponTypeCode != null ? couponTypeCode : cyteRoTypeDef;
            // typeDef becomes subType, which the subType-first checks then prefer over the type
            // code chosen above.
            builder.subType = typeDef;
            builder.discountTypeDef = discountTypeDef;
            builder.discountPercent = discountPercent;
            builder.discountPrice = discountPrice;
            builder.maxDiscountLimit = cyteRoMaxDiscountLimit;
            builder.minimumSpend = cyteRoUsingMinPrice;
            builder.collectStartDate = collectStartDate;
            builder.collectEndDate = collectEndDate;
            builder.useStartDate = usingStartDateTime;
            builder.useEndDate = usingEndDateTime;
            // isOnline and isOffline go to the flag fields read by isOnline() and isOffline().
            // CouponBuilder's plain online field is not set here and stays false.
            builder.onlineFlag = isOnline;
            builder.offlineFlag = isOffline;
            builder.imageUrl = imgUrl;
            builder.extraInfo = customInfo;
            builder.hasNormalCoupon = hasNormalCoupon;
            builder.exchangeLocationId = exchangeLocationId;
            builder.exchangeLocation = isExchangeLocation;
            // exchangeChannelType lands in couponStatusType, and on the next line couponState
            // lands in memberLevel.
            builder.couponStatusType = exchangeChannelType;
            builder.memberLevel = couponState;
            return builder.build();
        }
    }

    /**
     * The constants carry no fields or methods; Coupon only stores the chosen value in
     * memberLevel, and Builder passes it through from couponState.
     */
    public enum CouponStatus {
        USED,
        COLLECTED,
        EXCHANGED,
        AVAILABLE,
        FIRST_DOWNLOAD_NOT_QUALIFIED,
        FIRST_DOWNLOAD_DEVICE_COLLECTED,
        NO_MORE_COUPONS,
        BEFORE_USE_TIME,
        AFTER_USE_TIME,
        BEFORE_COLLECT_TIME,
        AFTER_COLLECT_TIME,
        CAN_POINT_EXCHANGE,
        POINT_NOT_ENOUGH,
        COUPON_CANNOT_GET_POINT_INFO,
        PRE_LOAD,
        UNQUALIFIED,
        UNKNOWN
    }

    /**
     * A mutable holder whose public fields are set directly before build. Each build creates a new
     * Coupon from the current values, so one builder can produce several coupons.
     */
    public static final class CouponBuilder {
        public String code;
        public String couponName;
        public String typeName;
        public int typeId;
        /**
         * Amount fields start at ZERO and tags at an empty list, so an untouched builder yields a
         * coupon with non-null amounts and tags. Most other object fields start null.
         */
        public BigDecimal discountPrice = BigDecimal.ZERO;
        public String couponTypeCode;
        public TorlanixDate collectStartDate;
        public TorlanixDate collectEndDate;
        public TorlanixDate useStartDate;
        public TorlanixDate useEndDate;
        public int sortOrder;
        public long quantity;
        public String imageUrl;
        public String description;
        public String note;
        public int usageLimit;
        public String rule;
        public boolean visible;
        public int exchangeLocationCount;
        public String linkUrl;
        public BigDecimal maxDiscountLimit = BigDecimal.ZERO;
        public long usedCount;
        public boolean hasNormalCoupon;
        public String statusText;
        public CouponStatus memberLevel;
        public BigDecimal minimumSpend = BigDecimal.ZERO;
        public boolean online;
        public boolean onlineFlag;
        public boolean offlineFlag;
        public boolean firstDownloadFlag;
        public boolean deviceFlag;
        public boolean pointFlag;
        public boolean collectedFlag;
        public String subType;
        public double discountPercentValue;
        public String discountPercentText;
        public String discountTypeDef;
        public double discountPercent;
        public String displayText;
        public boolean exchangeable;
        public Integer memberLevelId;
        public Integer memberLevelIndex;
        public String extraInfo;
        public String startText;
        public String endText;
        /**
         * A primitive long, so it defaults to 0 and cannot be null. The constructor boxes it into
         * Coupon.pointCost and widens it into disValue.
         */
        public long pointCost;
        public int exchangeCount = 0;
        public String exchangeNote = "";
        public int remainCount;
        public int limitPerPerson;
        public String couponImageText;
        public @Nullable
        Integer exchangeLocationId;
        public boolean exchangeLocation;
        public CouponManager.CouponScope couponStatusType;
        public @NonNull
        List<String> tags = Collections.emptyList();
        public boolean hasDeviceLimit;
        public boolean hasPointLimit;
        public List<MemberTierLevel> memberTierLevels;

        /**
         * Hands this builder to the private Coupon constructor. Later reassignments of this
         * builder's fields do not reach a coupon already built, though object fields such as lists
         * remain the same instances.
         */
        public Coupon build() {
            return new Coupon(this);
        }
    }
}
