package locale

import java.util.Currency
import java.util.Locale

/**
 * The shop's locale settings: the language shown and the [currency] code prices are paid in.
 */
class LocaleConfig(val language: String, val currency: String) {

    /** The display name of [currency] in [language], or the code itself when it is not a known currency. */
    fun getCurrencyName(): String =
        try {
            Currency.getInstance(currency).getDisplayName(Locale.forLanguageTag(language))
        } catch (e: IllegalArgumentException) {
            currency
        }
}
