package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.PromotionList
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Function object that reads one PromotionList by delegating to PromotionList.invoke.
 */
internal object PromotionListReader : (p_2) -> PromotionList {
  override fun invoke(reader: p_2): PromotionList = PromotionList.invoke(reader)
}
