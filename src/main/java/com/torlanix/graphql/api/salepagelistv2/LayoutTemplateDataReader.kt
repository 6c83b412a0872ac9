package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.fragment.LayoutTemplateData
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Function object that reads one LayoutTemplateData fragment through its invoke.
 */
internal object LayoutTemplateDataReader : (p_2) -> LayoutTemplateData {
  override fun invoke(reader: p_2): LayoutTemplateData = LayoutTemplateData.invoke(reader)
}
