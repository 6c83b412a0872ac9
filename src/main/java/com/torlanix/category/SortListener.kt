package com.torlanix.category

/**
 * The screen holding a sale page list, which opens the sort choices for it; [source] names the
 * list that asked, or null for the category list.
 */
interface SortListener {
    fun onSortListener(listMode: ListMode?, orderType: SalePageOrderType?, source: String?)
}
