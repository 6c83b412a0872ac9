package app.cms

/**
 * The store the shopper picked for the cart: its id (0 = none) and name.
 */
object LocationSettings {
    @JvmStatic
    var locationId: Long = 0

    @JvmStatic
    var locationName: String? = ""
}
