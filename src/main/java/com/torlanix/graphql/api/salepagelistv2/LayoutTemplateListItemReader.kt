/*
 * Reads one element of a LayoutTemplate list: readObject on the item reader opens the nested
 * object, and LayoutTemplateReader parses it through LayoutTemplate.invoke.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.LayoutTemplate
import com.apollographql.apollo.api.internal.ResponseReader

internal object LayoutTemplateListItemReader : (ResponseReader.ListItemReader) -> LayoutTemplate {
  override fun invoke(reader: ResponseReader.ListItemReader): LayoutTemplate = reader.readObject(LayoutTemplateReader)
}
