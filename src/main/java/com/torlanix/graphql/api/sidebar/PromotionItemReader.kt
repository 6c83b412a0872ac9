/*
 * Builds one PromotionList from an object-level ResponseReader by delegating all field reading to
 * PromotionList.invoke.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

internal object PromotionItemReader : Function1<ResponseReader, Android_getSidebarQuery.PromotionList> {
  override fun invoke(reader: ResponseReader): Android_getSidebarQuery.PromotionList =
      Android_getSidebarQuery.PromotionList.invoke(reader)
}
