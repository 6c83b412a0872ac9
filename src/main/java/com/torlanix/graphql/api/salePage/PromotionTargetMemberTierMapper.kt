/*
 * Adapts PromotionTargetMemberTierList.invoke to ResponseFieldMapper by passing the reader on
 * unchanged, so it builds the same type that PromotionTargetMemberTierReader produces.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.PromotionTargetMemberTierList
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PromotionTargetMemberTierMapper : ResponseFieldMapper<PromotionTargetMemberTierList?> {
  public override fun map(responseReader: ResponseReader): PromotionTargetMemberTierList? =
      PromotionTargetMemberTierList.invoke(responseReader)
}
