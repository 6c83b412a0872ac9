package app.storestock

/** A product's stock at one retail store near the member: the store and how many are in stock. */
data class StoreStock(
    val storeId: Int,
    val storeName: String,
    val regionId: Int,
    val stockQuantity: Int,
)
