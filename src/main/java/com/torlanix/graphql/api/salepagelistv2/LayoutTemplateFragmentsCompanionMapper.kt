/*
 * Exposes LayoutTemplate.Fragments parsing as a ResponseFieldMapper. map hands the reader
 * unchanged to Fragments.invoke, which does all the parsing, so the class adds no behavior or
 * state.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.LayoutTemplate
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LayoutTemplateFragmentsCompanionMapper : ResponseFieldMapper<LayoutTemplate.Fragments> {
  override fun map(responseReader: ResponseReader): LayoutTemplate.Fragments =
    LayoutTemplate.Fragments.invoke(responseReader)
}
