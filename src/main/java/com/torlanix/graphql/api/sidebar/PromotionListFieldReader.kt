/*
 * Reads one list entry as a nested object and passes its reader to PromotionItemReader to build
 * the PromotionList.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object PromotionListFieldReader :
    Function1<ResponseReader.ListItemReader, Android_getSidebarQuery.PromotionList> {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.PromotionList =
      reader.readObject(
      PromotionItemReader)
}
