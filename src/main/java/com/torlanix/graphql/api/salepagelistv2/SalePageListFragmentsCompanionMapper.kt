package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.SalePageList
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper that reads the SalePageList fragment holder through SalePageList.Fragments.invoke.
 */
class SalePageListFragmentsCompanionMapper : m_2<SalePageList.Fragments> {
  override fun map(responseReader: p_2): SalePageList.Fragments =
    SalePageList.Fragments.invoke(responseReader)
}
