/*
 * Writes each Int of a list in order as a list item, null elements included; a null list writes
 * nothing.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object PromotionIdListWriter :
    Function2<List<kotlin.Int?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<kotlin.Int?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { item ->
      listItemWriter.writeInt(item)
    }
  }
}
