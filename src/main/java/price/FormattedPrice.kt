package price

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * A price as the app shows it: [price] (in the shop's base currency) converted by [exchangeRate]
 * and written with [formatter]'s currency. The flags pick how it is written; [toString] gives the
 * text.
 */
class FormattedPrice(
    private val formatter: PriceFormatter,
    private val price: BigDecimal,
    private val exchangeRate: BigDecimal,
) {
    /** Converts the price with the exchange rate (on unless turned off). */
    @JvmField
    var exchange: Boolean = true

    /** Writes the currency symbol before the amount (on unless turned off). */
    @JvmField
    var showCurrencySymbol: Boolean = true

    /** The same switch as [showCurrencySymbol], under the name some pages use. */
    var withCurrencySymbol: Boolean
        get() = showCurrencySymbol
        set(value) {
            showCurrencySymbol = value
        }

    /** Writes every decimal the currency has, zeros included ("$100.00" rather than "$100"). */
    @JvmField
    var displayFullPrice: Boolean = false

    /** Writes thousands separators as the currency pattern has them (on unless turned off). */
    @JvmField
    var applyFormat: Boolean = true

    /** Writes the amount without decimals, for a short price beside a points amount. */
    @JvmField
    var isCompact: Boolean = false

    /** Draws a line through the text (an old price), with combining overlay strokes. */
    @JvmField
    var strikeThrough: Boolean = false

    /** Keeps the symbol apart from the amount with a thin space, for the icon-font price fields. */
    @JvmField
    var hasFonts: Boolean = false

    /** Keeps the symbol apart from the amount with a plain space ("$ 0"). */
    @JvmField
    var spaceAfterCurrencySymbol: Boolean = false

    /** Turns on [spaceAfterCurrencySymbol]; returns this price. */
    fun withSpaceAfterCurrencySymbol(): FormattedPrice = apply { spaceAfterCurrencySymbol = true }

    /** The price's text, as [toString] writes it. */
    fun formattedAmount(): String = toString()

    override fun toString(): String {
        val amount = if (exchange) price.multiply(exchangeRate) else price
        val format = (formatter.numberFormat.clone() as DecimalFormat).apply {
            isGroupingUsed = applyFormat && formatter.numberFormat.isGroupingUsed
            if (displayFullPrice) minimumFractionDigits = maximumFractionDigits
            if (isCompact) maximumFractionDigits = 0
        }
        val number = format.format(amount)
        val text = when {
            !showCurrencySymbol || formatter.symbol.isEmpty() -> number
            hasFonts -> formatter.symbol + "\u2009" + number
            spaceAfterCurrencySymbol -> formatter.symbol + " " + number
            else -> formatter.symbol + number
        }
        return if (strikeThrough) text.map { "$it\u0336" }.joinToString("") else text
    }
}
