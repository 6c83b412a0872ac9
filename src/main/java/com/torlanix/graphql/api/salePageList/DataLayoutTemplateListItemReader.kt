/*
 * Turns one list element into a LayoutTemplate: the element reader's readObject opens the nested
 * object and passes its reader to DataLayoutTemplateReader.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.LayoutTemplate

internal object DataLayoutTemplateListItemReader : Function1<ResponseReader.ListItemReader, LayoutTemplate> {
  override fun invoke(reader: ResponseReader.ListItemReader): LayoutTemplate = reader.readObject<LayoutTemplate>(DataLayoutTemplateReader)
}
