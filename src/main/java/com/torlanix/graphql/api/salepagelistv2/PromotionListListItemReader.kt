package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.PromotionList
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Reads one list element as an object by passing PromotionListReader to the item reader.
 */
internal object PromotionListListItemReader : (p_2.ListItemReader) -> PromotionList {
  override fun invoke(reader: p_2.ListItemReader): PromotionList = reader.readObject(PromotionListReader)
}
