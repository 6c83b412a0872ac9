package price

import app.debug.LanguageSettings
import app.localeutils.findCurrency
import app.localeutils.getExchangeRate
import java.math.BigDecimal
import java.text.DecimalFormat

class PriceFormatHelper private constructor(val currencyConfig: LanguageSettings) {

    /** The same as [currencyConfig], under the name the price label reads. */
    val currencySetting: LanguageSettings
        get() = currencyConfig

    /** The same as [currencyConfig], under the name the floating price hint reads. */
    val localeSetting: LanguageSettings
        get() = currencyConfig

    /** The same as [currencyConfig], under the name the cart page reads. */
    val currencySettings: LanguageSettings
        get() = currencyConfig

    /** The same as [currencyConfig], under the name the cart line reads. */
    val settings: LanguageSettings
        get() = currencyConfig

    companion object {
        @JvmField
        var instance: PriceFormatHelper? = null

        /** Sets up the helper for the app, with the language settings that hold the switched currency. */
        @JvmStatic
        fun init(currencyConfig: LanguageSettings) {
            instance = PriceFormatHelper(currencyConfig)
        }

        /**
         * Every helper below goes through this, so all of them throw until instance is assigned.
         */
        fun getInstance(): PriceFormatHelper {
            return instance ?: throw IllegalStateException(
                "PriceFormatHelper is not init yet. " +
                        "Please invoke PriceFormatHelper.init()"
            )
        }

        @JvmStatic
        fun getSymbol(): String {
            val currency = findCurrency(getInstance().currencyConfig.switchCurrency)
            return PriceFormatter(currency).symbol
        }

        @JvmStatic
        fun formatPrice(bigDecimalPrice: BigDecimal?): FormattedPrice {
            val currencyConfig = getInstance().currencyConfig
            // A null price formats as zero instead of failing.
            val transFormedBigDecimalPrice = bigDecimalPrice ?: BigDecimal.ZERO
            val currency = findCurrency(getInstance().currencyConfig.switchCurrency)
            val priceFormatter = PriceFormatter(currency)
            // The amount is converted by the switch currency's rate, so callers pass base-currency
            // values.
            val exchangeRate = currencyConfig.getExchangeRate(currencyConfig.switchCurrency)
            return FormattedPrice(
                priceFormatter,
                transFormedBigDecimalPrice,
                exchangeRate
            )
        }

        /** The same as [formatPrice]: [price] converted to the switched currency, ready to write. */
        @JvmStatic
        fun parse(price: BigDecimal?): FormattedPrice = formatPrice(price)

        @JvmStatic
        fun formatRawPrice(bigDecimalPrice: BigDecimal?): FormattedPrice {
            val rawBigDecimalPrice: BigDecimal = bigDecimalPrice ?: BigDecimal.ZERO
            // Raw prices use the base currency and a rate of one, so the amount is shown
            // unconverted.
            val currency = findCurrency(getInstance().currencyConfig.baseCurrency)
            val priceFormatter = PriceFormatter(currency)
            val exchangeRate: BigDecimal = BigDecimal.ONE
            return FormattedPrice(
                priceFormatter,
                rawBigDecimalPrice,
                exchangeRate
            )
        }

        @JvmStatic
        fun extractPriceText(html: String?): String {
            // Any parse or lookup failure yields an empty string for the whole text, not a partial
            // result.
            return try {
                // Only the matched prefix and amount are replaced; surrounding text is kept, and
                // the prefix itself is dropped from the output.
                html?.takeIf { it.isNotEmpty() }?.let { htmlStr ->
                    Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(htmlStr) {
                        // drop thousands separators, then reformat the amount in the switch currency
                        val rawPrice = it.groupValues[2].replace(",", "").toDouble()
                        val price = BigDecimal.valueOf(rawPrice)
                        val currency = findCurrency(getInstance().currencyConfig.switchCurrency)
                        val priceFormatter= PriceFormatter(currency)
                        val exchangeRate =
                            getInstance().currencyConfig.let {
                                it.getExchangeRate(it.switchCurrency)
                            }
                        // Cloned so formatting here cannot alter the formatter's shared pattern.
                        val newPriceFormat = priceFormatter.decimalFormat.clone() as DecimalFormat
                        // For example "NT$1,200" at a rate of 0.5 becomes 600 in the switch
                        // currency's format.
                        newPriceFormat.format(price.multiply(exchangeRate))
                    }
                } ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}
