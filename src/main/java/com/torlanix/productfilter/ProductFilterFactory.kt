package com.torlanix.productfilter

import kotlinx.coroutines.flow.Flow
import productwrapper.ProductFilterWrapper

/**
 * Supplies the sections of a product filter sheet and turns the user's choices into the filter
 * option of the screen the sheet belongs to.
 */
interface ProductFilterFactory {

    /** Whether more sections can be loaded than [createSections] gave so far. */
    val canLoadMore: Boolean

    /** The sections, with the choices the sheet was opened with marked; emits again on new data. */
    fun createSections(): Flow<List<ProductFilterWrapper.FilterSection>>

    /** Asks for the next sections; they arrive through [createSections]'s flow or a new sheet. */
    fun loadMore()

    /** The screen's filter option for the choices marked in [sections]; null when there is none. */
    fun createState(sections: List<ProductFilterWrapper.FilterSection>): Any?
}
