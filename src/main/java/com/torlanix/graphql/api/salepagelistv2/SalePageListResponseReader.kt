package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Function object that reads one SalePageListResponse fragment through its invoke.
 */
internal object SalePageListResponseReader : (p_2) -> SalePageListResponse {
  override fun invoke(reader: p_2): SalePageListResponse = SalePageListResponse.invoke(reader)
}
