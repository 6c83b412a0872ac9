package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.fragment.Promotion
import com.apollographql.apollo.api.internal.ResponseReader as p_2

/**
 * Function object that reads one Promotion fragment through Promotion.invoke.
 */
internal object PromotionReader : (p_2) -> Promotion {
  override fun invoke(reader: p_2): Promotion = Promotion.invoke(reader)
}
