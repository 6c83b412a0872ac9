package app.listeners

import app.page.SortModeResult

/**
 * Told when the sort order of a sale page list is changed.
 */
fun interface SalePageListListener {
    fun onOrderChanged(result: SortModeResult)
}
