/*
 * Reads a single PromotionList list element: readObject on the item reader opens the nested
 * object, and PromotionListReader builds it through PromotionList.invoke.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.PromotionList
import com.apollographql.apollo.api.internal.ResponseReader

internal object PromotionListListItemReader : (ResponseReader.ListItemReader) -> PromotionList {
  override fun invoke(reader: ResponseReader.ListItemReader): PromotionList = reader.readObject(PromotionListReader)
}
