package config

import app.cms.AppConfig
import app.config.DefaultShopConfig

/**
 * The shop config NyApp installs into ApiUrls: the shop's verified custom domain, when it has
 * one, else the web host of the app settings.
 */
class ApiConfigProvider(@Suppress("UNUSED_PARAMETER") kind: Int) : DefaultShopConfig() {

    override fun getHost(): String = customDomain() ?: super.getHost()

    override fun getHomeHost(): String = customDomain() ?: super.getHomeHost()

    private fun customDomain(): String? =
        AppConfig.getCustomDomain().takeIf {
            it.isNotEmpty() && AppConfig.isCustomDomainEnabled() && AppConfig.isCustomDomainVerified()
        }
}
