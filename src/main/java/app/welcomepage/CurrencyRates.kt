package app.welcomepage

import app.debug.LanguageSettings
import java.math.BigDecimal

/**
 * The exchange rates the start-up fetches, kept in the member's locale [settings]: the rates of the
 * shop's base currency, by currency.
 */
class CurrencyRates(private val settings: LanguageSettings) {

    /** Reading gives the stored rates of the base currency; writing replaces them. */
    var currencyRateMap: Map<String, Double>
        get() = settings.currencyRateMap[settings.baseCurrency]?.mapValues { it.value.toDouble() } ?: emptyMap()
        set(value) {
            settings.currencyRateMap = settings.currencyRateMap +
                (settings.baseCurrency to value.mapValues { BigDecimal.valueOf(it.value) })
        }
}
