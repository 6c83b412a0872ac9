/*
 * Adapts SalePageList parsing to the ResponseFieldMapper interface. map passes the ResponseReader
 * directly to SalePageList.invoke, which reads every field, and the mapper keeps no state.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.SalePageList
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SalePageListCompanionMapper : ResponseFieldMapper<SalePageList> {
  override fun map(responseReader: ResponseReader): SalePageList = SalePageList.invoke(responseReader)
}
