package shipping.radio

/** How a delivery note of a shipping option shows: [hasInfoIcon], an info icon that explains the weight limit. */
data class AddToCartState(val hasInfoIcon: Boolean)
