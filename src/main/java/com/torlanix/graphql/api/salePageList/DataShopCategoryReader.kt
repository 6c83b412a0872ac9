/*
 * Singleton Function1 that parses a ShopCategory from a response reader by delegating to
 * ShopCategory.invoke, for code expecting a function value.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.ShopCategory

internal object DataShopCategoryReader : Function1<ResponseReader, ShopCategory> {
  override fun invoke(reader: ResponseReader): ShopCategory = ShopCategory.invoke(reader)
}
