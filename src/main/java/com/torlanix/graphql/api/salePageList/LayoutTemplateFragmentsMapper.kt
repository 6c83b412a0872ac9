/*
 * Adapts parsing of LayoutTemplate.Fragments to Apollo's ResponseFieldMapper interface; map
 * forwards the reader to Fragments.invoke and returns its result unchanged.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.LayoutTemplate

public class LayoutTemplateFragmentsMapper : ResponseFieldMapper<LayoutTemplate.Fragments?> {
  override fun map(responseReader: ResponseReader): LayoutTemplate.Fragments? = LayoutTemplate.Fragments.invoke(responseReader)
}
