/*
 * Maps a ResponseReader to a PromotionList through the ResponseFieldMapper interface. The mapper
 * holds no state and leaves every field read to PromotionList.invoke.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.PromotionList
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PromotionListCompanionMapper : ResponseFieldMapper<PromotionList> {
  override fun map(responseReader: ResponseReader): PromotionList = PromotionList.invoke(responseReader)
}
