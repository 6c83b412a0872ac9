/*
 * Stateless function that parses a PromotionList with PromotionList.invoke.
 * PromotionListListItemReader hands it to readObject, so each list element is parsed this way.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.PromotionList
import com.apollographql.apollo.api.internal.ResponseReader

internal object PromotionListReader : (ResponseReader) -> PromotionList {
  override fun invoke(reader: ResponseReader): PromotionList = PromotionList.invoke(reader)
}
