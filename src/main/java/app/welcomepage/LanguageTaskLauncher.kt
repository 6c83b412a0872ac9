package app.welcomepage

import app.cms.AppConfig
import app.nav.NetworkChecker
import app.util2.AsyncCollector
import app.util2.handle

/**
 * 語言與幣別設定初始化：下載語言與幣別設定，配合使用者偏好選定 SwitchLanguage。
 */
internal class LanguageTaskLauncher(private val viewModel: WelcomePageViewModel) : (AsyncCollector) -> Unit {
    override fun invoke(collectedAsync: AsyncCollector) {
        collectedAsync.handle(viewModel.tracker.androidErrorMapper001) {
            val remoteTasks = viewModel.repo.fetchAvailableLanguages()
            val provider = viewModel.repo.localeUpdate
            val languageAndCurrencySettings = provider.data
            val availableData = remoteTasks.availableData
            availableData?.salesMarketSettings?.salesMarket?.let { salesMarketCountryCode ->
                languageAndCurrencySettings.salesMarketCountryCode = salesMarketCountryCode
            }

            // Every language field must be present and non-empty before anything language-related
            // is written; if one is missing, the saved language settings stay as they were.
            if (availableData != null &&
                !availableData.availableLanguages.isNullOrEmpty() &&
                !availableData.defaultLanguage.isNullOrEmpty() &&
                !availableData.preferredLanguages.isNullOrEmpty() &&
                availableData.isEnableLanguage != null &&
                availableData.isEnableAutoDetectLanguage != null
            ) {
                val defaultLanguage = availableData?.defaultLanguage ?: ""
                val availableLanguages = availableData?.availableLanguages ?: emptyList()
                val isEnableLanguage = availableData?.isEnableLanguage ?: false
                val isEnableAutoDetectLanguage = availableData?.isEnableAutoDetectLanguage ?: false
                val preferredLanguages = availableData?.preferredLanguages ?: emptyList()

                languageAndCurrencySettings.availableLanguages = HashSet(availableLanguages)
                languageAndCurrencySettings.defaultLanguage = defaultLanguage
                languageAndCurrencySettings.switchLangEnable = isEnableLanguage
                val langMap = AppConfig.supportedLanguageMap.value.filterKeys {
                    languageAndCurrencySettings.availableLanguages.contains(it)
                }
                // If the remote default is not in the app's supported set after filtering by the
                // available languages, the app's configured default is used instead, so
                // getDefaultLanguage() below always names a usable language.
                if (!langMap.containsKey(languageAndCurrencySettings.getDefaultLanguage())) {
                    languageAndCurrencySettings.defaultLanguage = AppConfig.defaultLanguageConfig.value
                }
                // Auto-detection runs only when switching is enabled, no switch language was saved
                // before, the remote config allows auto-detect and the language is not locked, so
                // an explicit user choice is never overwritten.
                if (languageAndCurrencySettings.isSwitchLangEnable() &&
                    !languageAndCurrencySettings.preferences.contains("com.torlanix.app.switch.lang") &&
                    isEnableAutoDetectLanguage &&
                    !provider.extra.isLanguageLocked()
                ) {
                    var systemLanguageTag = languageAndCurrencySettings.getSystemLanguageTag()
                    val supportLangMap = AppConfig.supportedLanguageMap.value.filterKeys {
                        languageAndCurrencySettings.availableLanguages.contains(it)
                    }
                    // Fallback order: system tag, then the first preferred language that is
                    // supported, then the default. For example, system "fr" with preferred ["ja",
                    // "en"] and only "en" supported gives "en".
                    if (!supportLangMap.containsKey(systemLanguageTag)) {
                        systemLanguageTag = preferredLanguages.firstOrNull { it in supportLangMap }
                            ?: languageAndCurrencySettings.getDefaultLanguage()
                    }
                    languageAndCurrencySettings.setSwitchLanguage(systemLanguageTag)
                }
                // 沒有已保存且仍可用的切換語言時，回到預設語言
                val isSwitchLanguageValid = languageAndCurrencySettings.isSwitchLangEnable() &&
                    languageAndCurrencySettings.preferences.contains("com.torlanix.app.switch.lang") &&
                    AppConfig.supportedLanguageMap.value.filterKeys {
                        languageAndCurrencySettings.availableLanguages.contains(it)
                    }.containsKey(languageAndCurrencySettings.getSwitchLanguage())
                // This also catches a saved language that has since been removed from the
                // available list.
                if (!isSwitchLanguageValid) {
                    languageAndCurrencySettings.setSwitchLanguage(languageAndCurrencySettings.getDefaultLanguage())
                }
            }

            // A locked language always ends on the default, even when the remote language data was
            // incomplete and the block above was skipped.
            if (AppConfig.isLanguageLocked()) {
                languageAndCurrencySettings.setSwitchLanguage(languageAndCurrencySettings.getDefaultLanguage())
            }

            // Same all-or-nothing rule as for languages, so a partial currency config leaves the
            // stored currency settings untouched.
            if (availableData?.isSwitchCurrencyEnable != null &&
                !availableData.availableCurrencies.isNullOrEmpty() &&
                availableData.isEnableAutoDetectCurrency != null
            ) {
                val isDisplayCurrency = availableData?.isSwitchCurrencyEnable ?: false
                val availableCurrencies = availableData?.availableCurrencies ?: emptyList()
                val salesMarketSettings = availableData?.salesMarketSettings
                val isEnableAutoDetectCurrency = availableData?.isEnableAutoDetectCurrency ?: false
                val preferredCurrency = availableData?.preferredCurrency

                languageAndCurrencySettings.setSwitchCurrencyEnable(isDisplayCurrency)
                languageAndCurrencySettings.availableCurrencies = HashSet(availableCurrencies)
                salesMarketSettings?.salesCurrency?.let { languageAndCurrencySettings.setBaseCurrency(it) }
                val currencyMap = AppConfig.currencyFormats().filterKeys {
                    languageAndCurrencySettings.availableCurrencies.contains(it)
                }
                // The sales-market currency is kept only if it is both available and has a format;
                // otherwise the configured default currency is used.
                if (!currencyMap.containsKey(languageAndCurrencySettings.getBaseCurrency())) {
                    languageAndCurrencySettings.setBaseCurrency(AppConfig.defaultCurrencyConfig.value)
                }
                if (isEnableAutoDetectCurrency) {
                    // The preferred currency is applied only if the user has never saved a
                    // currency and it passes the same available-and-formatted filter.
                    if (!languageAndCurrencySettings.preferences.contains("com.torlanix.app.switch.base.currency") && preferredCurrency != null) {
                        if (AppConfig.currencyFormats().filterKeys {
                                languageAndCurrencySettings.availableCurrencies.contains(it)
                            }[preferredCurrency] != null
                        ) {
                            languageAndCurrencySettings.setSwitchCurrency(preferredCurrency)
                        }
                    }
                }
            }
            // Refresh runs after both language and currency are settled, including when both
            // blocks were skipped.
            NetworkChecker.refresh(viewModel.repo.context)
        }
    }
}
