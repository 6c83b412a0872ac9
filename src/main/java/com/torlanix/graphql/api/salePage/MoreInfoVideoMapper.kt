package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.MoreInfoVideo
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper that builds a MoreInfoVideo by delegating to MoreInfoVideo.invoke with the reader.
 */
class MoreInfoVideoMapper : m_2<MoreInfoVideo?> {
  public override fun map(responseReader: p_2): MoreInfoVideo? = MoreInfoVideo.invoke(responseReader)
}
