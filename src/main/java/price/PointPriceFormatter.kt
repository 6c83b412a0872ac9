/*
 * Builds a price label in points, cash or both: points alone when cash is zero, cash alone when
 * points are zero, otherwise the points text, " + " and a compact cash price. The two functions
 * differ only in the cash part: base currency at rate one, or the switched currency at its
 * exchange rate.
 */
package price

import java.math.BigDecimal
import java.text.DecimalFormat

object PointPriceFormatter {
    /**
     * Like [formatPointWithPrice], with the price in the shop's base currency, unconverted by the
     * member's switched currency.
     */
    @JvmStatic
    fun getNoSwitchCurrencyFormattedPrice(points: Int, pointText: String, price: BigDecimal): String {
        return if (points != 0) {
            // compareTo, not equals, so 0 and 0.00 both count as zero; BigDecimal.equals also
            // compares scale.
            if (price.compareTo(BigDecimal.ZERO) == 0) {
                String.format(pointText, points)
            } else {
                // Here points are grouped first, e.g. 12500 becomes "12,500", whereas the
                // points-only branch passes the raw Int to pointText.
                String.format(pointText, DecimalFormat("#,###").format(points)) + " + " +
                    PriceFormatHelper.formatRawPrice(price).also { it.isCompact = true }
            }
        } else {
            PriceFormatHelper.formatRawPrice(price).also { it.isCompact = true }.toString()
        }
    }

    @JvmStatic
    fun formatPointWithPrice(
        points: Int,
        pointText: String,
        price: BigDecimal
    ): String {
        return if (points != 0) {
            if (price.compareTo(BigDecimal.ZERO) == 0) {
                String.format(pointText, points)
            } else {
                val sb = StringBuilder()
                sb.append(String.format(pointText, DecimalFormat("#,###").format(points)))
                sb.append(" + ")
                sb.append(PriceFormatHelper.formatPrice(price).also { it.isCompact = true })
                sb.toString()
            }
        } else {
            PriceFormatHelper.formatPrice(price).also { it.isCompact = true }.toString()
        }
    }
}
