package config

/**
 * The kinds of shop, as AppConfig.shopType names them.
 */
object ShopType {
    const val NONE = "None"
    const val FAMILY = "Family"
    const val PX = "Px"
}
