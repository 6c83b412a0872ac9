package basketsku

/**
 * Told when an item added to the promotion basket reaches the most that may be bought; qty is
 * that limit.
 */
fun interface ItemSkuListener {
    fun onSellingQtyLimitReached(qty: Int)
}
