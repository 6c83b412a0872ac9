/*
 * Singleton Function1 that parses a SalePageList from a response reader by delegating to
 * SalePageList.invoke.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.SalePageList

internal object ShopCategorySalePageListReader : Function1<ResponseReader, SalePageList> {
  override fun invoke(reader: ResponseReader): SalePageList = SalePageList.invoke(reader)
}
