/*
 * Singleton function value that parses a LayoutTemplate from a reader via LayoutTemplate.invoke;
 * DataLayoutTemplateListItemReader applies it to each list element.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.LayoutTemplate

internal object DataLayoutTemplateReader : Function1<ResponseReader, LayoutTemplate> {
  override fun invoke(reader: ResponseReader): LayoutTemplate = LayoutTemplate.invoke(reader)
}
