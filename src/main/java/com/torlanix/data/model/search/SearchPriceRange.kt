package com.torlanix.data.model.search

import com.torlanix.graphql.api.fragment.PriceRangeFromSearch
import java.math.BigDecimal

/**
 * Lowest and highest price of the products a search found; both null when unknown.
 */
data class SearchPriceRange(
    val min: BigDecimal? = null,
    val max: BigDecimal? = null
) {
    /** The range a search response carries; a missing range or bound stays null. */
    constructor(range: PriceRangeFromSearch?) : this(range?.min?.toBigDecimal(), range?.max?.toBigDecimal())
}
