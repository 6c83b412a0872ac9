/*
 * Maps a response reader to a PayProfileTypeList using the invoke extension that its companion
 * brings into scope.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Android_salePageQueryPayProfileTypeListMapper : ResponseFieldMapper<Any?> {
  override fun map(reader: ResponseReader): Any? = with(Android_salePageQuery.PayProfileTypeList.Companion) { reader.invoke() }
}
