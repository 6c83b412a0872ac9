package com.torlanix.data.model.search

import java.math.BigDecimal

/**
 * Lowest and highest price of the products a search found; both null when unknown.
 */
data class SearchPriceRange(
    val min: BigDecimal? = null,
    val max: BigDecimal? = null
)
