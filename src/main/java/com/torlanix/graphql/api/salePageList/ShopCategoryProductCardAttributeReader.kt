/*
 * Function value that parses a ProductCardAttribute from a response reader by delegating to
 * ProductCardAttribute.invoke, for code that takes a plain function.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.ProductCardAttribute

internal object ShopCategoryProductCardAttributeReader : Function1<ResponseReader, ProductCardAttribute> {
  override fun invoke(reader: ResponseReader): ProductCardAttribute = ProductCardAttribute.invoke(reader)
}
