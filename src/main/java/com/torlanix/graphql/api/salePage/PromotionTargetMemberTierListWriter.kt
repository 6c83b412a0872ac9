/*
 * Writes a list of PromotionTargetMemberTierList values in order, each through its own marshaller;
 * PromotionTargetMemberTierListReader reads such a list back.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.PromotionTargetMemberTierList
import com.apollographql.apollo.api.internal.ResponseWriter

internal object PromotionTargetMemberTierListWriter : Function2<List<PromotionTargetMemberTierList?>?,
    ResponseWriter.ListItemWriter, Unit>  {
  override fun invoke(__list: List<PromotionTargetMemberTierList?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and a null item passes a null marshaller to writeObject instead
    // of being dropped.
    if (__list != null) {
      for (__listItem in __list) {
        listItemWriter.writeObject(__listItem?.marshaller())
      }
    }
  }
}
