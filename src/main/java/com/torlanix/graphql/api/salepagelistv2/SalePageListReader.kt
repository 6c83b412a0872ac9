package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.SalePageList
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Function object that reads one SalePageList by delegating to SalePageList.invoke.
 */
internal object SalePageListReader : (p_2) -> SalePageList {
  override fun invoke(reader: p_2): SalePageList = SalePageList.invoke(reader)
}
