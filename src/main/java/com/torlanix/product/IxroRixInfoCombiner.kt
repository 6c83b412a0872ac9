/*
 * Merges a CMS item list and nununi data into one IxroRixInfo as an RxJava BiFunction, passing
 * both inputs through unchanged, so nununiInfo is never null here.
 */
package com.torlanix.product

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.salepage.SalePageNununiData
import io.reactivex.functions.BiFunction

object IxroRixInfoCombiner : BiFunction<List<CmsIxroRixItem>, SalePageNununiData, IxroRixInfo> {
    override fun apply(
        boardData: List<CmsIxroRixItem>,
        nununiData: SalePageNununiData
    ): IxroRixInfo {
        return IxroRixInfo(
            ixroRixRelatedWorks = boardData,
            nununiInfo = nununiData
        )
    }
}
