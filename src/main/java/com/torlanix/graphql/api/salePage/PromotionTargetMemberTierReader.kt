package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.PromotionTargetMemberTierList
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Builds one member-tier object from its own reader; the element list reader passes this in.
 */
internal object PromotionTargetMemberTierReader : Function1<p_2,
    PromotionTargetMemberTierList>  {
  override fun invoke(reader:
      p_2): PromotionTargetMemberTierList =
      PromotionTargetMemberTierList.invoke(reader)
}
