/*
 * Function value that parses the LayoutTemplateData fragment from a response reader, delegating
 * entirely to LayoutTemplateData.invoke.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.fragment.LayoutTemplateData

internal object LayoutTemplateFragmentsLayoutTemplateDataReader : Function1<ResponseReader, LayoutTemplateData> {
  override fun invoke(reader: ResponseReader): LayoutTemplateData = LayoutTemplateData.invoke(reader)
}
