/*
 * Wraps SalePageList.Fragments parsing as Apollo's ResponseFieldMapper; map forwards the reader to
 * Fragments.invoke and returns the fragments it builds.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.SalePageList

public class SalePageListFragmentsMapper : ResponseFieldMapper<SalePageList.Fragments?> {
  override fun map(responseReader: ResponseReader): SalePageList.Fragments? = SalePageList.Fragments.invoke(
      responseReader)
}
