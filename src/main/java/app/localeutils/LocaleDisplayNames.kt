package app.localeutils

import app.debug.LanguageSettings

/** The name of the member's chosen currency, as [getCurrencyName] gives it. */
val LanguageSettings.currencyName: String
    get() = getCurrencyName()

/** The display name of the chosen language's country, as [getCountryDisplayName] gives it. */
val LanguageSettings.countryDisplayName: String?
    get() = getCountryDisplayName()
