/*
 * Maps a response reader to a SalePageList by calling SalePageList.invoke, exposing that parser as
 * an Apollo ResponseFieldMapper.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.SalePageList

public class SalePageListMapper : ResponseFieldMapper<SalePageList?> {
  override fun map(responseReader: ResponseReader): SalePageList? = SalePageList.invoke(responseReader)
}
