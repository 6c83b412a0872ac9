package app.shoppingcart.checksale

/** The earliest delivery or pickup time of the picked retail store, and whether the store can be changed. */
data class NearestAvailableTime(
    val time: String?,
    val isChangeable: Boolean,
)
