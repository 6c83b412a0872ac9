/*
 * Adapts the query's CategoryFilter parser to Apollo's ResponseFieldMapper, so map turns a
 * response reader into a CategoryFilter by calling CategoryFilter.invoke.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.CategoryFilter

public class CategoryFilterMapper : ResponseFieldMapper<CategoryFilter?> {
  override fun map(responseReader: ResponseReader): CategoryFilter? = CategoryFilter.invoke(responseReader)
}
