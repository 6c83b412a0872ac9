package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.PromotionTargetMemberTierList
import s.m_2
import s.p_2

/**
 * Mapper for PromotionTargetMemberTierList; parsing is done by its invoke, as in
 * PromotionTargetMemberTierReader.
 */
class PromotionTargetMemberTierMapper : m_2 {
  public override fun map(responseReader: p_2): PromotionTargetMemberTierList? =
      PromotionTargetMemberTierList.invoke(responseReader)
}
