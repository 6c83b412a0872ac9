/*
 * Maps a response reader to a ShippingTypeList using the invoke extension that its companion
 * brings into scope.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Android_salePageQueryShippingTypeListMapper : ResponseFieldMapper<Any?> {
  override fun map(reader: ResponseReader): Any? = with(Android_salePageQuery.ShippingTypeList.Companion) { reader.invoke() }
}
