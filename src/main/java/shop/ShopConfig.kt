package shop

/**
 * The shop's app credentials as the web strategies read them: app id and secret, shop id, and
 * whether the shop's app is enabled.
 */
interface ShopConfig {

    fun getAppId(): String

    fun getAppSecret(): String

    fun getShopId(): String

    fun isEnabled(): Boolean
}
