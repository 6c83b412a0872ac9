package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.LayoutTemplate
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper that builds a LayoutTemplate by delegating the reader to LayoutTemplate.invoke.
 */
class LayoutTemplateCompanionMapper : m_2<LayoutTemplate> {
  override fun map(responseReader: p_2): LayoutTemplate = LayoutTemplate.invoke(responseReader)
}
