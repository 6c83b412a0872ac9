/*
 * Builds a MainInfo straight from a response reader, not a list item, through the invoke extension
 * on MainInfo's companion.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object Android_salePageQuerySalePageMainInfoReader : Function1<ResponseReader, Android_salePageQuery.MainInfo> {
  override fun invoke(reader: ResponseReader): Android_salePageQuery.MainInfo = with(Android_salePageQuery.MainInfo.Companion){ reader.invoke() }
}
