package paypromotion

/** A bank's pay promotion shown at checkout: its title and the page that tells more. */
data class PayPromotion(
    val title: String,
    val url: String,
)
