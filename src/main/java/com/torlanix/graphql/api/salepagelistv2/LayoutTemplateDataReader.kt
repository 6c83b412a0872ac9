/*
 * Function object that builds a LayoutTemplateData fragment from a ResponseReader by forwarding to
 * LayoutTemplateData.invoke, usable wherever a reader lambda is expected.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.fragment.LayoutTemplateData
import com.apollographql.apollo.api.internal.ResponseReader

internal object LayoutTemplateDataReader : (ResponseReader) -> LayoutTemplateData {
  override fun invoke(reader: ResponseReader): LayoutTemplateData = LayoutTemplateData.invoke(reader)
}
