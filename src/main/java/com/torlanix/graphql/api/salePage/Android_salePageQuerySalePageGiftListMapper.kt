/*
 * Maps a response reader to a SalePageGiftList using the invoke extension that its companion
 * brings into scope.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Android_salePageQuerySalePageGiftListMapper : ResponseFieldMapper<Any?> {
  override fun map(reader: ResponseReader): Any? = with(Android_salePageQuery.SalePageGiftList.Companion) { reader.invoke() }
}
