package localization

import locale.LocaleProviderImpl

/**
 * Gives promotion sale pages the app's locale; NyApp sets the shared [instance] at start.
 */
class PromotionSalePageWrapper(val localeConfig: LocaleProviderImpl) {

    companion object {
        @JvmStatic
        var instance: PromotionSalePageWrapper? = null
    }
}
