package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.SalePageList
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper that builds a SalePageList by delegating the reader to SalePageList.invoke.
 */
class SalePageListCompanionMapper : m_2<SalePageList> {
  override fun map(responseReader: p_2): SalePageList = SalePageList.invoke(responseReader)
}
