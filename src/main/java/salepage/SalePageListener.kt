package salepage

/** Told when the user picks a sale page of a list (by its id). */
interface SalePageListener {
    fun onSalePageClick(salePageId: Long)
}
