/*
 * Provides PromotionList.Fragments as a ResponseFieldMapper result. map forwards the reader
 * unchanged to Fragments.invoke, which does all the parsing, so the class adds no behavior or
 * state.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.PromotionList
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PromotionListFragmentsCompanionMapper : ResponseFieldMapper<PromotionList.Fragments> {
  override fun map(responseReader: ResponseReader): PromotionList.Fragments =
    PromotionList.Fragments.invoke(responseReader)
}
