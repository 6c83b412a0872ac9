/*
 * Maps a response reader to a LayoutTemplate by calling LayoutTemplate.invoke, giving that parser
 * the form of Apollo's ResponseFieldMapper.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.LayoutTemplate

public class LayoutTemplateMapper : ResponseFieldMapper<LayoutTemplate?> {
  override fun map(responseReader: ResponseReader): LayoutTemplate? = LayoutTemplate.invoke(responseReader)
}
