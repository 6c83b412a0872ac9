package com.torlanix.px.salepagelist

/**
 * How a sale page list shows its product cards.
 */
object SalePageListDisplay {

    /** Grid cards, or one linear card a row. */
    enum class ListType {
        Grid,
        Linear
    }
}
