package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Same mapping as DataCompanionMapper: the whole reader goes to Data.invoke.
 */
class DataResponseFieldMapper : m_2<Data> {
  override fun map(responseReader: p_2): Data = Data.invoke(responseReader)
}
