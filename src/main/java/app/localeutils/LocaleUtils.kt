/*
 * Resolves the app locale and filters AppConfig's currency formats and locale display names down
 * to those that LanguageSettings enables. applyAppLocale2 takes language and country from the
 * alien settings when alien mode is on, and otherwise from switchLanguage with defaultLanguage as
 * the fallback. The name lookups rebuild their filtered map from AppConfig on each call.
 */
package app.localeutils

import android.content.Context
import android.os.Build
import app.cms.AppConfig
import app.debug.AlienSettings
import app.debug.LanguageSettings
import currency.CurrencyFormat
import java.math.BigDecimal
import java.util.Locale

fun Context.applyAppLocale2(): Context {
    val alien = AlienSettings(this)
    val settings = LanguageSettings(this)
    val locale = if (alien.isAlienModeEnable) {// Alien mode overwrite locale.
        Locale(alien.alienLanguage, alien.alienRegion)
    } else {
        // Default locale by user selection.
        Locale(settings.getLanguageCode(), settings.getCountryCode())
    }

    // On Android N and up the configuration goes into a new context, which the caller must use;
    // older releases update this context's resources in place and return this context.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        createConfigurationContext(configuration)
    } else {
        Locale.setDefault(locale)
        val resources = resources
        val config = resources.configuration
        config.locale = locale
        config.setLayoutDirection(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
        this
    }

}

/** [context] with the app's locale applied, as [applyAppLocale2] gives it (for Java callers). */
fun applyAppLocale(context: Context): Context = context.applyAppLocale2()

fun LanguageSettings.filterCurrencies(): Map<String, CurrencyFormat> {
    val currencies = newLinkedMap<String, CurrencyFormat>(this, "<this>")
    val enabled = availableCurrency
    // Enabled ids keep AppConfig's order, because the result map is a LinkedHashMap.
    AppConfig.currencyFormats().forEach { (id, format) ->
        if (enabled.contains(id)) {
            currencies[id] = format
        }
    }
    return currencies
}

fun LanguageSettings.getLocaleDisplayMap(): Map<String, Map<String, String>> {
    val result = newLinkedMap<String, Map<String, String>>(this, "<this>")
    val languages = availableLangs
    AppConfig.localeDisplayNames.forEach { (cmsCode, nameMap) ->
        if (languages.contains(cmsCode)) {
            result[cmsCode] = nameMap
        }
    }
    return result
}

fun findCurrency(currency: String): CurrencyFormat {
    val config = AppConfig.currencyFormats()
    // An unknown code falls back to the last configured format; with an empty config, last()
    // throws NoSuchElementException.
    return config[currency] ?: config.values.last()
}

fun LanguageSettings.getExchangeRate(currency: String): BigDecimal {
    // The rate is read as currencyRateMap[base][target]; a missing base or target gives ONE, so
    // amounts pass through unconverted.
    return currencyRateMap[baseCurrency]?.get(currency) ?: BigDecimal.ONE
}

fun LanguageSettings.getLanguageCode(): String {
    // defaultLanguage is split on hyphens, so "en-US" gives "en" at index 0 and "US" at index 1.
    val defaultItems = defaultLanguage.split("-".toRegex()).toTypedArray()
    val defaultLanguage = defaultItems[0]
    // An empty or unparsable tag yields an empty language, so the default language is used.
    return Locale.forLanguageTag(switchLanguage).language.ifEmpty { defaultLanguage }
}

fun LanguageSettings.getCountryCode(): String {
    val defaultItems = defaultLanguage.split("-".toRegex()).toTypedArray()
    // Index 1 needs a hyphen in defaultLanguage; without one this throws
    // ArrayIndexOutOfBoundsException.
    val defaultCountry = defaultItems[1]
    // An empty or unparsable tag yields no language, so the default country goes with the default language.
    return Locale.forLanguageTag(switchLanguage).takeIf { it.language.isNotEmpty() }?.country ?: defaultCountry
}

fun LanguageSettings.getCurrencyName(): String {
    val code = switchCurrency
    // A linear scan of the enabled currencies; a code that is not enabled or not configured gives
    // an empty string.
    filterCurrencies().forEach { (id, format) ->
        if (id == code) return format.displayName()
    }
    return ""
}

fun LanguageSettings.getCountryDisplayName(): String? {
    val code = switchLanguage
    getLocaleDisplayMap().forEach { (id, nameMap) ->
        if (id == code) return nameMap["display"]
    }
    return ""
}

fun LanguageSettings.isDefaultLanguage(): Boolean {
    return baseCurrency == switchCurrency
}

fun LanguageSettings.getDisplayName(cmsCode: String?): String {
    val nameMap = getLocaleDisplayMap()[cmsCode]
    // A code with a missing or empty name map falls back to the default language's "display" name,
    // and then to an empty string.
    return if (nameMap.isNullOrEmpty()) {
        getLocaleDisplayMap()[defaultLanguage]?.get("display") ?: ""
    } else {
        nameMap["display"] ?: ""
    }
}

/** The display name of [language] (a language code such as the member's email language). */
fun LanguageSettings.getLanguageDisplayName(language: String?): String = getDisplayName(language)
