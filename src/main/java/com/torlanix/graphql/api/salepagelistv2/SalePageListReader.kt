/*
 * Function object that parses a SalePageList from a ResponseReader by delegating to
 * SalePageList.invoke, for places that take a reader lambda.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.SalePageList
import com.apollographql.apollo.api.internal.ResponseReader

internal object SalePageListReader : (ResponseReader) -> SalePageList {
  override fun invoke(reader: ResponseReader): SalePageList = SalePageList.invoke(reader)
}
