package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.LayoutTemplate
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Function object that reads one LayoutTemplate by delegating to LayoutTemplate.invoke.
 */
internal object LayoutTemplateReader : (p_2) -> LayoutTemplate {
  override fun invoke(reader: p_2): LayoutTemplate = LayoutTemplate.invoke(reader)
}
