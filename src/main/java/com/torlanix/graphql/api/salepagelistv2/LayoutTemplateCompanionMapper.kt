/*
 * Parses a LayoutTemplate from a ResponseReader for callers that need a ResponseFieldMapper. All
 * field reading happens inside LayoutTemplate.invoke, which map forwards to.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.LayoutTemplate
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LayoutTemplateCompanionMapper : ResponseFieldMapper<LayoutTemplate> {
  override fun map(responseReader: ResponseReader): LayoutTemplate = LayoutTemplate.invoke(responseReader)
}
