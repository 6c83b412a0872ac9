/*
 * Builds a Promotion fragment from a ResponseReader by forwarding to Promotion.invoke, as a
 * reusable function object.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.fragment.Promotion
import com.apollographql.apollo.api.internal.ResponseReader

internal object PromotionReader : (ResponseReader) -> Promotion {
  override fun invoke(reader: ResponseReader): Promotion = Promotion.invoke(reader)
}
