package com.torlanix.px

import app.page.SalePageListFilter

/**
 * The sort choices of a retail store's sale page list; its [SalePageNavigator] is told which sort
 * the user picked.
 */
class SortOptionPanel {

    interface SalePageNavigator {
        fun onSortSelected(filter: SalePageListFilter)
    }
}
