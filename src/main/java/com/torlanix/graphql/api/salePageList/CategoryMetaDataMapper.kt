/*
 * Exposes CategoryMetaData parsing through Apollo's ResponseFieldMapper: map hands the reader
 * straight to CategoryMetaData.invoke and returns what it builds, typed as nullable.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.CategoryMetaData

public class CategoryMetaDataMapper : ResponseFieldMapper<CategoryMetaData?> {
  override fun map(responseReader: ResponseReader): CategoryMetaData? = CategoryMetaData.invoke(responseReader)
}
