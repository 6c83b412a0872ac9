/*
 * Singleton Function1 that parses a CategoryFilter from a response reader by delegating to
 * CategoryFilter.invoke, for code that takes a plain function value.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.CategoryFilter

internal object CategoryMetaDataCategoryFilterReader : Function1<ResponseReader, CategoryFilter> {
  override fun invoke(reader: ResponseReader): CategoryFilter = CategoryFilter.invoke(reader)
}
