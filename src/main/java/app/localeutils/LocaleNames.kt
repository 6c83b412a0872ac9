package app.localeutils

import app.debug.LanguageSettings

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
