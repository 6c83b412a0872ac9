package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.PromotionTargetMemberTierList
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Reads one list element as an object by handing its nested reader to
 * PromotionTargetMemberTierReader.
 */
internal object PromotionTargetMemberTierListReader : Function1<p_2.ListItemReader,
    PromotionTargetMemberTierList?>  {
  override fun invoke(reader:
      p_2.ListItemReader): PromotionTargetMemberTierList? =
      reader.readObject(PromotionTargetMemberTierReader)
}
