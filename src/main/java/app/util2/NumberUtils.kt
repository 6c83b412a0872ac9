package app.util2

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Number helpers for display: point balances with grouping separators, and counts that treat an
 * unset (negative) length as none.
 */
object NumberUtils {

    /** [value] with grouping separators and every decimal it has: 1000 → "1,000", 12.5 → "12.5". */
    @JvmStatic
    fun format(value: BigDecimal): String =
        DecimalFormat("#,##0.#").also { it.maximumFractionDigits = 99 }.format(value)

    /** [length] as a count: a negative (unset) length counts as 0. */
    @JvmStatic
    fun toCount(length: Int): Int = if (length < 0) 0 else length
}
