package app.retail

/**
 * The retail store shipping the cart answered with: the store (id and name), the address it
 * delivers to, the shipping profile type, and whether the retail store is on and was changed.
 */
data class RetailStoreShippingData(
    val retailStoreId: Int?,
    val retailStoreName: String?,
    val deliveryAddress: String?,
    val deliveryFullAddress: String?,
    val shippingProfileType: String?,
    val isEnableRetailStore: Boolean?,
    val isRetailStoreChanged: Boolean,
)
