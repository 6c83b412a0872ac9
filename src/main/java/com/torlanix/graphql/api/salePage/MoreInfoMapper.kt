package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.MoreInfo
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper that builds a MoreInfo from the response reader by delegating to MoreInfo.invoke.
 */
class MoreInfoMapper : m_2<MoreInfo?> {
  public override fun map(responseReader: p_2): MoreInfo? = MoreInfo.invoke(responseReader)
}
