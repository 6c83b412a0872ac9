package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.PromotionList
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper that builds a PromotionList by delegating the reader to PromotionList.invoke.
 */
class PromotionListCompanionMapper : m_2<PromotionList> {
  override fun map(responseReader: p_2): PromotionList = PromotionList.invoke(responseReader)
}
