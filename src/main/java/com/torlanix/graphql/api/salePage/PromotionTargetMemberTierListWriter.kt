package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.PromotionTargetMemberTierList
import com.apollographql.apollo.api.internal.ResponseWriter as t_2

/**
 * Null list writes nothing; null entries are written as null so the count still matches the source
 * list.
 */
internal object PromotionTargetMemberTierListWriter : Function2<List<PromotionTargetMemberTierList?>?,
    t_2.ListItemWriter, Unit>  {
  override fun invoke(__list: List<PromotionTargetMemberTierList?>?,
      listItemWriter: t_2.ListItemWriter) {
    if (__list != null) {
      for (__listItem in __list) {
        listItemWriter.writeObject(__listItem?.marshaller())
      }
    }
  }
}
