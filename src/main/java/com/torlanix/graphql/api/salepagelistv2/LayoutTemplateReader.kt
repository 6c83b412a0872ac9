/*
 * Stateless reader function that parses a LayoutTemplate through LayoutTemplate.invoke.
 * LayoutTemplateListItemReader passes it to readObject for each list element.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.LayoutTemplate
import com.apollographql.apollo.api.internal.ResponseReader

internal object LayoutTemplateReader : (ResponseReader) -> LayoutTemplate {
  override fun invoke(reader: ResponseReader): LayoutTemplate = LayoutTemplate.invoke(reader)
}
