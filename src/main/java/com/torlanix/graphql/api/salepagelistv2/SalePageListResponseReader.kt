/*
 * Builds a SalePageListResponse fragment from a ResponseReader by forwarding to
 * SalePageListResponse.invoke, packaged as a stateless object that can be used as a function.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.apollographql.apollo.api.internal.ResponseReader

internal object SalePageListResponseReader : (ResponseReader) -> SalePageListResponse {
  override fun invoke(reader: ResponseReader): SalePageListResponse = SalePageListResponse.invoke(reader)
}
