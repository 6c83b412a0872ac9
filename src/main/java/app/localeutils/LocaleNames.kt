package app.localeutils

import app.debug.LanguageSettings
import java.math.BigDecimal

/** The names the app shows for the member's chosen language and currency. */
object LocaleUtils {

    /** The display name of the chosen language, as the locale settings list it. */
    @JvmStatic
    fun getLanguageName(languageSettings: LanguageSettings): String =
        languageSettings.getDisplayName(languageSettings.switchLanguage)

    /**
     * The symbol prices in the chosen currency are written with: its format pattern less the
     * number placeholders (e.g. "$" for "$#,##0.##").
     */
    @JvmStatic
    fun getCurrencySymbol(languageSettings: LanguageSettings): String =
        findCurrency(languageSettings.switchCurrency).pattern.filterNot { it in "#0,. " }
}

/** [getExchangeRate] of [settings], for callers that pass the settings as an argument. */
fun getExchangeRate(settings: LanguageSettings, currency: String): BigDecimal = settings.getExchangeRate(currency)
