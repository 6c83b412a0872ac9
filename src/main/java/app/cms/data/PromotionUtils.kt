/*
 * Static helpers that share no state, covering channel cancellation, ordering of nullable values,
 * okio segment lookup and a Kotlin type check. The largest helper turns a PromotionV2Data into
 * display text, one line per condition, using string resources and PriceFormatHelper.
 */
package app.cms.data

import android.content.Context
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import com.torlanix.data.model.promotion.v2.PromotionV2Data
import app.common.PromotionTexts
import app.price.PriceFormat
import price.PriceFormatHelper
import app.resources.PromotionStrings
import app.cytero.CyteRoUtils
import java.util.concurrent.CancellationException

open class PromotionUtils {

    companion object {
        /**
         * A null error cancels with no exception, and a CancellationException is passed on as it
         * is. Any other error is wrapped in a new CancellationException with the original as its
         * cause, because cancel accepts only that type.
         */
        fun cancelChannel(ch: kotlinx.coroutines.channels.ReceiveChannel<*>, e: Throwable?) {
            val cancellationException: CancellationException?
            cancellationException = if (e == null) null else {
                (e as? CancellationException)
                    ?: CancellationException("Channel was consumed, consumer had failed").also {
                        it.initCause(e)
                    }
            }
            ch.cancel(cancellationException)
        }

        /**
         * Returns 0 for the same reference or for two nulls, and sorts null before any non-null
         * value. Otherwise the unchecked cast lets left's compareTo receive right, whatever type
         * right has.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : Comparable<*>> compareNullable(left: T?, right: T?): Int =
            if (left === right)
                0
            else  if (left == null)
                -1
            else if (right == null)
                1
            else
                (left as Comparable<Any>).compareTo(right)

        /**
         * Appends one text per condition and joins the texts with newlines. The branch depends
         * only on typeDef and discountTypeDef, which do not change inside the loop, so every
         * condition takes the same branch, or none of them matches.
         */
        fun buildPromotionDescription(context: Context, v2Data: PromotionV2Data): String{
            val spanStringBuilder = StringBuilder()
            var count = 0
            val typeDef = v2Data.typeDef
            val discountTypeDef = v2Data.discountTypeDef

            // size and count decide where the newlines go; count rises only when a branch appends
            // text.
            val size = v2Data.conditionList.size
            v2Data.conditionList.forEach {
                when {
                    PromotionTexts.isTotalQtyDiscountPrice(typeDef, discountTypeDef) || PromotionTexts.isTotalQtyV2DiscountPrice(typeDef, discountTypeDef) -> {
                        spanStringBuilder.append(
                            context.getString(
                                PromotionStrings.strings_promote_total_qty_discount_price,
                                it.totalQty.toString(),
                                PriceFormatHelper.formatRawPrice(it.discountPrice).apply { withCurrencySymbol = true }.toString()
                            )
                        )
                        count++
                    }
                    PromotionTexts.isTotalQtyDiscountRate(typeDef, discountTypeDef) || PromotionTexts.isTotalQtyV2DiscountRate(typeDef, discountTypeDef) -> {
                        spanStringBuilder.append(
                            context.getString(
                                PromotionStrings.strings_promote_total_qty_discount_rate,
                                it.totalQty.toString(),
                                CyteRoUtils.getDiscountRateText(
                                    context,
                                    it.discountRate
                                )
                            )
                        )
                        count++
                    }
                    PromotionTexts.isTotalPriceDiscountPrice(typeDef, discountTypeDef) || PromotionTexts.isTotalPriceV2DiscountPrice(
                        typeDef,
                        discountTypeDef
                    ) -> {
                        spanStringBuilder.append(
                            context.getString(
                                PromotionStrings.strings_promote_total_price_discount_price,
                                PriceFormatHelper.formatRawPrice(it.totalPrice).apply { withCurrencySymbol = true }
                                    .toString(),
                                PriceFormatHelper.formatRawPrice(it.discountPrice).apply { withCurrencySymbol = true }
                                    .toString()
                            )
                        )
                        count++
                    }
                    PromotionTexts.isTotalPriceDiscountRate(typeDef, discountTypeDef) || PromotionTexts.isTotalPriceV2DiscountRate(
                        typeDef,
                        discountTypeDef
                    ) || PromotionTexts.isCrmMemberTierTotalPriceDiscountRate(typeDef, discountTypeDef) -> {

                        // Throws IllegalStateException with this message when PriceFormatHelper
                        // has not been initialised.
                        val instance = checkNotNull(PriceFormatHelper.instance) {
                            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                        }
                        val minPriceByCountry = PriceFormat(instance.currencyConfig).minPriceByCountry
                        // A total price above the country minimum gets the text that shows that
                        // total along with the rate. A total at or below the minimum gets a text
                        // that shows only the rate. For example, with a minimum of 1, a total of 1
                        // takes the else branch.
                        if (it.totalPrice > minPriceByCountry) {
                            spanStringBuilder.append(
                                context.getString(
                                    PromotionStrings.strings_promote_total_price_discount_rate,
                                    PriceFormatHelper.formatRawPrice(it.totalPrice).apply { withCurrencySymbol = true }
                                        .toString(),
                                    CyteRoUtils.getDiscountRateText(
                                        context,
                                        it.discountRate
                                    )
                                )
                            )
                        } else {
                            spanStringBuilder.append(
                                context.getString(
                                    PromotionStrings.strings_promote_one_dollar_discount_rate,
                                    CyteRoUtils.getDiscountRateText(
                                        context,
                                        it.discountRate
                                    )
                                )
                            )
                        }
                        count++
                    }
                }

                // With three matching conditions, count is 1 and then 2 after the first two, so
                // each of them gets a newline. After the last it is 3, so the text does not end
                // with a newline. If no branch matches, count stays 0 and every condition adds a
                // bare newline.
                if (count != size) {
                    spanStringBuilder.append("\n")
                }
            }

            return PriceFormatHelper.extractPriceText(spanStringBuilder.toString())

        }

        fun isUnitValue(type: KotlinType): Boolean {
            // True only when the value returned by G0 is a FlexibleType.
            return type.unwrap() is FlexibleType
        }

        /**
         * Return an index of segment that contains offset.
         */
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
        fun findSegmentIndex(segment: okio.SegmentedByteString, offset: Int): Int {
            // Searches directory for offset + 1; an exact match returns that index.
            val target = offset + 1
            // The directory must be in ascending order for the binary search. The result is the
            // first index whose directory value is greater than offset, or m when no value is.
            val m = segment.segments.size
            var low = 0
            // The bound uses the size of segments while reading directory, so the two are assumed
            // to be the same length.
            var high = m - 1
            while (low <= high) {
                // ushr keeps the midpoint non-negative even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = segment.directory[mid]
                if (midValue < target) {
                    low = mid + 1
                } else if (midValue > target) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            // Without a match, low is the insertion point; -low - 1 is negative and its inverse
            // gives back low. For directory = [3, 7] and offset 4, target 5 ends with low 1, so 1
            // is returned.
            val index = -low - 1
            return if (index < 0) index.inv() else index
        }
    }


}
