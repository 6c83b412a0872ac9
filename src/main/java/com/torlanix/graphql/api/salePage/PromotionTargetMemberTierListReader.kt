/*
 * Reads one element of the member tier list as a nested object, and
 * PromotionTargetMemberTierReader builds it from that object's reader; the element type allows
 * null.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.PromotionTargetMemberTierList
import com.apollographql.apollo.api.internal.ResponseReader

internal object PromotionTargetMemberTierListReader : Function1<ResponseReader.ListItemReader,
    PromotionTargetMemberTierList?>  {
  override fun invoke(reader:
      ResponseReader.ListItemReader): PromotionTargetMemberTierList? =
      reader.readObject(PromotionTargetMemberTierReader)
}
