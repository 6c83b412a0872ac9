package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.LayoutTemplate
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper that reads the LayoutTemplate fragment holder through LayoutTemplate.Fragments.invoke.
 */
class LayoutTemplateFragmentsCompanionMapper : m_2<LayoutTemplate.Fragments> {
  override fun map(responseReader: p_2): LayoutTemplate.Fragments =
    LayoutTemplate.Fragments.invoke(responseReader)
}
