package price

import currency.CurrencyFormat
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Writes prices in one currency: [decimalFormat] is the currency's pattern (symbol, grouping and
 * decimals, e.g. "$#,##0.##" writes 1234.5 as "$1,234.5"), and [symbol] is the part of the pattern
 * before the number ("$", "NT$", "RM").
 */
class PriceFormatter(val currency: CurrencyFormat) {

    /** The currency's pattern; callers clone it before changing it. */
    val decimalFormat: DecimalFormat = DecimalFormat(currency.pattern, DecimalFormatSymbols(Locale.US)).apply {
        roundingMode = RoundingMode.HALF_UP
    }

    /** The currency symbol the pattern writes before the number; empty when it has none. */
    val symbol: String = currency.pattern.takeWhile { it != '#' && it != '0' && it != '-' }.replace("'", "")

    /** The pattern without its symbol: the number alone. */
    val numberFormat: DecimalFormat = DecimalFormat(currency.pattern.substring(currency.pattern.indexOfFirst { it == '#' || it == '0' }.coerceAtLeast(0)), DecimalFormatSymbols(Locale.US)).apply {
        roundingMode = RoundingMode.HALF_UP
    }

    companion object {
        /** Writes a plain amount (such as a points balance) with thousands separators, e.g. 12345 as "12,345". */
        @JvmStatic
        fun format(value: BigDecimal?): String =
            DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US)).format(value ?: BigDecimal.ZERO)
    }
}
