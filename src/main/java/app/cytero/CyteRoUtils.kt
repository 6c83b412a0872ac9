/*
 * Helpers that turn coupon fields into display text and answer simple questions about coupon types
 * and validity windows. Text helpers branch on isByPercent: percentage coupons render a rate
 * through getDiscountRateText and a string resource, and other coupons render a formatted price
 * from PriceFormatHelper. Type checks compare strings case-insensitively, and isInPeriod compares
 * a timestamp against the detail's start and end.
 */
package app.cytero

import android.content.Context

import app.dispatch.StringRes2
import app.debug.LanguageSettings
import app.localeutils.getLanguageCode
import app.res.R_string_common
import app.util.DateTimeUtils
import price.PriceFormatHelper

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.IECoupon
import com.torlanix.data.model.cytero.ShippingCouponDiscountType

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Date
import java.util.Locale

/**
 * Utility functions for cyteRo display and logic.
 */
object CyteRoUtils {

    @JvmStatic
    fun getMaxDiscountText(context: Context, cyteRo: IECoupon): String {
        val maxDiscount: String
        // Percentage coupons show the limit as a price; otherwise the limit is scaled by 100 and
        // rounded to a whole number, e.g. 0.15 gives "15" in the percent string.
        if (cyteRo.discountTypeDef != null && isByPercent(cyteRo.discountTypeDef)) {
            val maxLimit = cyteRo.cyteRoMaxDiscountLimit
            val priceString = PriceFormatHelper.formatPrice(maxLimit)
            priceString.applyFormat = true
            maxDiscount = priceString.toString()
        } else {
            val decimal = cyteRo.cyteRoMaxDiscountLimit.multiply(BigDecimal.valueOf(100L))
            val format = DecimalFormat("0").format(decimal)
            maxDiscount = context.getString(
                StringRes2.common_percent,
                format
            )
        }
        return maxDiscount
    }

    @JvmStatic
    fun getDiscountRateText(context: Context, percent: Double): String {
        val languageSettings = LanguageSettings(context)
        val discountString: String
        // zh: the paid part with zeros removed (0.8 -> "8"); otherwise the percentage off (0.8 -> "20")
        if (languageSettings.getLanguageCode() == "zh") {
            // The fraction is cut off, not rounded: 0.855 becomes 85.5, then "85".
            discountString = BigDecimal.valueOf(percent)
                .multiply(BigDecimal.valueOf(100L))
                .toBigInteger()
                .toString()
                .replace("0", "")
        } else {
            // Same truncation here: 0.855 gives 100 − 85.5 = 14.5, shown as "14".
            discountString = BigDecimal.valueOf(100L)
                .subtract(
                    BigDecimal.valueOf(percent).multiply(
                        BigDecimal.valueOf(100L)
                    )
                )
                .toBigInteger()
                .toString()
        }
        return discountString
    }

    /** [getDiscountRateText] for a rate given as a BigDecimal (0.8 for 20% off). */
    @JvmStatic
    fun getDiscountRateText(context: Context, percent: BigDecimal): String =
        getDiscountRateText(context, percent.toDouble())

    @JvmStatic
    fun getDiscountText(context: Context, cyteRo: IECoupon): String {
        val discountText: String
        if (cyteRo.discountTypeDef != null && isByPercent(cyteRo.discountTypeDef)) {
            val percent = cyteRo.discountPercent
            discountText = context.getString(
                StringRes2.shop_home_cytero_discount,
                getDiscountRateText(context, percent)
            )
        } else {
            val price = cyteRo.discountPrice
            val priceString = PriceFormatHelper.formatPrice(price)
            priceString.applyFormat = true
            discountText = priceString.toString()
        }
        return discountText
    }

    @JvmStatic
    fun formatDate(context: Context, date: Date): String {
        // The pattern comes from a string resource, so the date layout can differ per language.
        return DateTimeUtils.formatTime(
            date.time,
            context.getString(R_string_common.date_format_yyyy_mm_dd)
        )
    }

    @JvmStatic
    fun isByPercent(discountTypeDef: String?): Boolean {
        // Null or any other text gives false; case is ignored, so "ByPercent" matches.
        return "bypercent".equals(discountTypeDef, ignoreCase = true)
    }

    @JvmStatic
    fun isBasicCouponType(typeDef: String): Boolean {
        // Each comparison lowercases in the device's default locale, so mixed-case values such as
        // "Birthday" match.
        return typeDef.lowercase(Locale.getDefault()) == "drawout" ||
            typeDef.lowercase(Locale.getDefault()) == "opencard" ||
            typeDef.lowercase(Locale.getDefault()) == "birthday"
    }

    @JvmStatic
    fun isFirstDownload(typeDef: String): Boolean {
        return typeDef.lowercase(Locale.getDefault()) == "firstdownload"
    }

    @JvmStatic
    fun isGift(discountTypeDef: String?): Boolean {
        // Case-insensitive like isByPercent; null yields false.
        return "gift".equals(discountTypeDef, ignoreCase = true)
    }

    @JvmStatic
    fun isInPeriod(timeLong: Long, detail: CyteRoDetail): Boolean {
        val startTime = detail.StartDateTime.timeLong
        val endTime = detail.EndDateTime.timeLong
        // Both ends are inclusive: with start 1000 and end 2000, times 1000 and 2000 pass and 2001
        // fails.
        return timeLong >= startTime && timeLong <= endTime
    }

    @JvmStatic
    fun isShippingCoupon(discountTypeDef: String?): Boolean {
        // True whenever ShippingCouponDiscountType.from maps the value to a non-null type.
        return ShippingCouponDiscountType.from(discountTypeDef) != null
    }
}
