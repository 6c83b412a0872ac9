package app.cms

/**
 * The shop platforms, as AppConfig.shopPlatformType names them.
 */
object ShopPlatformType {
    const val PX = "PX"
}
