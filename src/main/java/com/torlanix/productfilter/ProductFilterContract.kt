package com.torlanix.productfilter

/**
 * A sheet that hosts a ProductFilterFragment and gives it the sections to show.
 */
interface ProductFilterContract {
    fun createFilterAdapter(): ProductFilterFactory
}
