package app.cms

import java.math.BigDecimal

/**
 * The shop's language and currency defaults, from the app settings ([AppConfig]): what the
 * language settings start from before the shop's own lists are loaded.
 */
object NyConfigV2 {

    /** The shop's sales region: its country code and currency. */
    data class RegionInfo(val countryCode: String, val currency: String)

    val availableLanguages: List<String>
        get() = AppConfig.languages.keys.toList()

    val defaultLanguage: String
        get() = AppConfig.defaultLanguageConfig.value

    val availableCurrencies: List<String>
        get() = AppConfig.currencyFormats().keys.toList()

    val regionInfo: RegionInfo?
        get() = RegionInfo(AppConfig.getRegionCode(), AppConfig.defaultCurrencyConfig.value)

    /** No exchange rates until the shop's rates are loaded; a missing rate counts as 1. */
    val defaultCurrencyRate: Map<String, Map<String, BigDecimal>>
        get() = emptyMap()
}
