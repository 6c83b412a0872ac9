package app.price

import app.debug.LanguageSettings
import app.localeutils.findCurrency
import price.PriceFormatter
import java.math.BigDecimal

/**
 * The price rules of the shop's country, read from its currency settings: [minPriceByCountry] is
 * the smallest amount its base currency writes (1 for "NT$#,##0", 0.01 for "$#,##0.##").
 */
class PriceFormat(private val settings: LanguageSettings) {

    val minPriceByCountry: BigDecimal
        get() {
            val decimals = PriceFormatter(findCurrency(settings.baseCurrency)).decimalFormat.maximumFractionDigits
            return BigDecimal.ONE.movePointLeft(decimals)
        }
}
