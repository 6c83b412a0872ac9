package filter

import category.salepagelist.SalePageListData
import kotlinx.coroutines.flow.Flow

/**
 * The loader of a filter sheet with no list behind it: it gives back [data], which may be null for
 * no data at all.
 */
class EmptyProductFilterLoader(
    private val data: Flow<SalePageListData>?
) : () -> Flow<SalePageListData>? {
    override fun invoke(): Flow<SalePageListData>? = data
}
