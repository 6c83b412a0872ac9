package price

import app.localeutils.findCurrency
import app.localeutils.getExchangeRate
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Rewrites amounts written with a currency prefix (NT$, RM, HK$) in a text into the shop's switch
 * currency at its exchange rate: "NT$1,200" at a rate of 0.5 becomes 600 in the switch currency's
 * format. The companion is itself the transform a Regex.replace takes.
 */
class ExchangedPriceReplacer {

    companion object : (MatchResult) -> CharSequence {

        private val PRICE_REGEX = Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])")

        /** Formats one matched amount (group 2) in the switch currency; the prefix is dropped. */
        override fun invoke(match: MatchResult): CharSequence {
            // drop thousands separators, then reformat the amount in the switch currency
            val rawPrice = match.groupValues[2].replace(",", "").trim().toDouble()
            val price = BigDecimal.valueOf(rawPrice)
            val currencyConfig = PriceFormatHelper.getInstance().currencyConfig
            val currency = findCurrency(currencyConfig.switchCurrency)
            val exchangeRate = currencyConfig.getExchangeRate(currencyConfig.switchCurrency)
            // Cloned so formatting here cannot alter the formatter's shared pattern.
            val format = PriceFormatter(currency).decimalFormat.clone() as DecimalFormat
            return format.format(price.multiply(exchangeRate))
        }

        val priceTransform: (MatchResult) -> CharSequence
            get() = this

        fun getTransform(): (MatchResult) -> CharSequence = this

        /** The text with every prefixed amount in it rewritten. */
        fun replacement(text: String): String = PRICE_REGEX.replace(text, this)

        /** The text with its prefixed amounts rewritten; null reads as an empty text. */
        fun String?.parseLocalCurrency(): String = if (this.isNullOrEmpty()) "" else replacement(this)

        /** The text with its prefixed amounts rewritten at the exchange rate. */
        fun String.replaceWithExRate(): String = replacement(this)
    }
}
