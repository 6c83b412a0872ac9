package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper that builds the query's Data by handing the whole reader to Data.invoke.
 */
class DataCompanionMapper : m_2<Data> {
  override fun map(responseReader: p_2): Data = Data.invoke(responseReader)
}
