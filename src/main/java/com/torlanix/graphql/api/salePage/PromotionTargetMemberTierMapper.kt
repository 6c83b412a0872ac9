package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.PromotionTargetMemberTierList
import com.apollographql.apollo.api.internal.ResponseFieldMapper as m_2
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Mapper for PromotionTargetMemberTierList; parsing is done by its invoke, as in
 * PromotionTargetMemberTierReader.
 */
class PromotionTargetMemberTierMapper : m_2<PromotionTargetMemberTierList?> {
  public override fun map(responseReader: p_2): PromotionTargetMemberTierList? =
      PromotionTargetMemberTierList.invoke(responseReader)
}
