/*
 * Wraps PromotionTargetMemberTierList.invoke as a function value, which
 * PromotionTargetMemberTierListReader passes to readObject for each element of the list.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.PromotionTargetMemberTierList
import com.apollographql.apollo.api.internal.ResponseReader

internal object PromotionTargetMemberTierReader : Function1<ResponseReader,
    PromotionTargetMemberTierList>  {
  override fun invoke(reader:
      ResponseReader): PromotionTargetMemberTierList =
      PromotionTargetMemberTierList.invoke(reader)
}
