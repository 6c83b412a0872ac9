/*
 * Singleton Function1 that parses CategoryMetaData from a response reader, delegating to
 * CategoryMetaData.invoke for code taking a function value.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.CategoryMetaData

internal object ShopCategoryCategoryMetaDataReader : Function1<ResponseReader, CategoryMetaData> {
  override fun invoke(reader: ResponseReader): CategoryMetaData = CategoryMetaData.invoke(reader)
}
