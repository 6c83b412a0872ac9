package com.torlanix.category

import com.torlanix.base.utils.SalePageProductFilterArgument

/**
 * The screen holding a sale page list, which opens the product filter for it.
 */
interface FilterListener {
    fun displayFilter(argument: SalePageProductFilterArgument)
}
