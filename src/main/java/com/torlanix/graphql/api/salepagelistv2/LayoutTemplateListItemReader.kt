package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.LayoutTemplate
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Reads one list element as an object by passing LayoutTemplateReader to the item reader.
 */
internal object LayoutTemplateListItemReader : (p_2.ListItemReader) -> LayoutTemplate {
  override fun invoke(reader: p_2.ListItemReader): LayoutTemplate = reader.readObject(LayoutTemplateReader)
}
