package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.PromotionList
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper that reads the PromotionList fragment holder through PromotionList.Fragments.invoke.
 */
class PromotionListFragmentsCompanionMapper : m_2<PromotionList.Fragments> {
  override fun map(responseReader: p_2): PromotionList.Fragments =
    PromotionList.Fragments.invoke(responseReader)
}
