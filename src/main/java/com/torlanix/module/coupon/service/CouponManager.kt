package com.torlanix.module.coupon.service

import android.content.Context
import com.torlanix.R
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.Locale

/**
 * The coupon rules: which type codes are percent, price or in-store coupons and where a coupon
 * can be used, and a stream that tells the coupon screens when a coupon was collected or used.
 */
class CouponManager {

    /** Where a coupon (or a member's copy of it) can be used or exchanged. */
    enum class CouponScope {
        All,
        Online,
        Offline
    }

    /** Where a collected coupon is to be used; its name is its string form. */
    enum class CyteRoUseState {
        All,
        Online,
        Offline
    }

    private val changes = PublishSubject.create<Any>()

    /** Emits once each time notifyCouponChanged is called. */
    val couponChanges: Observable<Any>
        get() = changes

    /** The same events as couponChanges, for screens that reload their whole list. */
    val couponsUpdated: Observable<Any>
        get() = changes

    /** Tells every subscribed coupon screen that a coupon was collected, used or exchanged. */
    fun notifyCouponChanged() {
        changes.onNext(Unit)
    }

    /**
     * The coupon of a coupon [detail] with the member's copy of it ([memberStatus]): its status is
     * used or collected when the member holds it, otherwise where [now] falls in its collect
     * period. A held copy's own use period replaces the coupon's.
     */
    fun toCoupon(detail: CyteRoDetail, memberStatus: CyteRoMemberCyteRoStatusList, now: Date, entryPoint: String?): Coupon {
        val builder = Coupon.CouponBuilder()
        builder.quantity = detail.CyteRoId
        builder.code = detail.Code
        builder.couponName = detail.CyteroWording
        builder.displayText = detail.TicketDisplayText
        builder.couponTypeCode = detail.CyteRoTypeDef
        builder.subType = detail.TypeDef
        builder.discountTypeDef = detail.DiscountTypeDef
        builder.discountPercent = detail.DiscountPercent
        builder.discountPrice = detail.DiscountPrice
        builder.maxDiscountLimit = detail.CyteRoMaxDiscountLimit
        builder.minimumSpend = detail.CyteRoUsingMinPrice
        builder.collectStartDate = detail.StartDateTime
        builder.collectEndDate = detail.EndDateTime
        builder.useStartDate = memberStatus.UsingStartDateTime ?: detail.UsingStartDateTime
        builder.useEndDate = memberStatus.UsingEndDateTime ?: detail.UsingEndDateTime
        builder.onlineFlag = detail.IsOnline
        builder.offlineFlag = detail.IsOffline
        builder.imageUrl = detail.ImgUrl
        builder.extraInfo = detail.CustomInfo
        builder.hasNormalCoupon = memberStatus.HasNormalCoupon
        builder.exchangeLocationId = memberStatus.ExchangeLocationId ?: detail.ExchangeLocationId
        builder.exchangeLocation = memberStatus.IsExchangeLocation || detail.IsExchangeLocation
        builder.couponStatusType = toExchangeChannelType(
            memberStatus.CyteRoSlaveExchangeChannelType ?: detail.CyteRoSlaveExchangeChannelType
        )
        builder.memberLevel = when {
            memberStatus.HasNormalCoupon && memberStatus.IsUsing -> Coupon.CouponStatus.USED
            memberStatus.HasNormalCoupon -> Coupon.CouponStatus.COLLECTED
            detail.StartDateTime != null && now.time < detail.StartDateTime.timeLong -> Coupon.CouponStatus.BEFORE_COLLECT_TIME
            detail.EndDateTime != null && now.time > detail.EndDateTime.timeLong -> Coupon.CouponStatus.AFTER_COLLECT_TIME
            else -> Coupon.CouponStatus.AVAILABLE
        }
        return builder.build()
    }

    /**
     * The state of a coupon of the shop's list for the member at [now]: a held copy ([status]) is
     * used, or collected, before or after its use period ([useStart]..[useEnd]); a coupon not held
     * is unqualified when the member's tier does not match, else before or after its collect period
     * ([collectStart]..[collectEnd]), out of coupons when none remain, or available. The type and
     * the entry point do not change the state.
     */
    @Suppress("UNUSED_PARAMETER")
    fun computeCouponState(
        cyteRoTypeDef: String?,
        collectStart: Long,
        collectEnd: Long,
        useStart: Long,
        useEnd: Long,
        hasRemained: Boolean,
        status: CyteRoMemberCyteRoStatusList?,
        now: Date,
        entryPoint: String,
        isMatchMemberTier: Boolean
    ): Coupon.CouponStatus {
        val time = now.time
        return if (status != null && status.HasNormalCoupon) {
            when {
                status.IsUsing -> Coupon.CouponStatus.USED
                time < useStart -> Coupon.CouponStatus.BEFORE_USE_TIME
                time > useEnd -> Coupon.CouponStatus.AFTER_USE_TIME
                else -> Coupon.CouponStatus.COLLECTED
            }
        } else {
            when {
                !isMatchMemberTier -> Coupon.CouponStatus.UNQUALIFIED
                time < collectStart -> Coupon.CouponStatus.BEFORE_COLLECT_TIME
                time > collectEnd -> Coupon.CouponStatus.AFTER_COLLECT_TIME
                !hasRemained -> Coupon.CouponStatus.NO_MORE_COUPONS
                else -> Coupon.CouponStatus.AVAILABLE
            }
        }
    }

    companion object {
        /** Type code of a coupon that takes a percentage off. */
        const val TYPE_PERCENT_DISCOUNT = "PercentDiscount"
        /** Type code of a coupon that takes an amount off. */
        const val TYPE_PRICE_DISCOUNT = "PriceDiscount"
        /** Type code of a coupon usable both online and in store. */
        const val TYPE_ONLINE_OFFLINE = "OnlineOffline"
        /** Type code of a coupon usable in store only. */
        const val TYPE_OFFLINE = "Offline"

        /** Type defs given out by events rather than collected from the list. */
        private val SPECIAL_TYPES = setOf("drawout", "opencard", "birthday", "firstdownload", "code")

        /** The label of a coupon's tag: store for an in-store coupon, e-coupon otherwise. */
        @JvmStatic
        fun getTagText(context: Context, coupon: Coupon): String =
            context.getString(if (coupon.isCouponOffline) R.string.coupon_list_tag_store else R.string.custom_view_tag_cytero)

        @JvmStatic
        fun isPercentDiscountType(code: String?): Boolean = TYPE_PERCENT_DISCOUNT.equals(code, ignoreCase = true)

        @JvmStatic
        fun isPriceDiscountType(code: String?): Boolean = TYPE_PRICE_DISCOUNT.equals(code, ignoreCase = true)

        /** True for coupons usable in store, whether or not also online. */
        @JvmStatic
        fun isOnlineOrOfflineType(code: String?): Boolean =
            TYPE_ONLINE_OFFLINE.equals(code, ignoreCase = true) || isOfflineType(code)

        @JvmStatic
        fun isOfflineType(code: String?): Boolean = TYPE_OFFLINE.equals(code, ignoreCase = true)

        /** Drawout, open-card, birthday, first-download and code coupons; case-insensitive. */
        @JvmStatic
        fun isSpecialCouponType(code: String?): Boolean =
            code != null && code.lowercase(Locale.ROOT) in SPECIAL_TYPES

        /** A coupon with no type def (null, blank or "None") belongs to no coupon type. */
        @JvmStatic
        fun isNonTypeDef(typeDef: String?): Boolean =
            typeDef.isNullOrBlank() || "none".equals(typeDef, ignoreCase = true)

        /** Reads a channel sent by the server ("Online", "Offline", "All"); anything else is All. */
        @JvmStatic
        fun toExchangeChannelType(channelType: String?): CouponScope =
            CouponScope.values().firstOrNull { it.name.equals(channelType, ignoreCase = true) } ?: CouponScope.All

        /** The scope named by an exchange type; an unknown name is All. */
        @JvmStatic
        fun getScope(exchangeType: String?): CouponScope = toExchangeChannelType(exchangeType)

        /** The use state named by value, ignoring case; anything else is All. */
        @JvmStatic
        fun parseUseState(value: String?): CyteRoUseState =
            CyteRoUseState.values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: CyteRoUseState.All
    }
}
