/*
 * Singleton function value that parses the SalePageListResponse fragment from a response reader by
 * delegating to SalePageListResponse.invoke.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.fragment.SalePageListResponse

internal object SalePageListFragmentsSalePageListResponseReader : Function1<ResponseReader, SalePageListResponse> {
  override fun invoke(reader: ResponseReader): SalePageListResponse = SalePageListResponse.invoke(reader)
}
