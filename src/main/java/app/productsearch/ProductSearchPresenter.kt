package app.productsearch

import app.itemtag.ItemGroup

/**
 * State of a product keyword search: whether a search ran, and the filter groups its results
 * offer.
 */
class ProductSearchPresenter {
    var hasSearched: Boolean = false
    var filterGroups: List<ItemGroup> = emptyList()
}
