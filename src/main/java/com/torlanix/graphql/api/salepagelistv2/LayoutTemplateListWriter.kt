/*
 * Serializes a list of LayoutTemplate objects into a response list writer in order, writing each
 * element through its own marshaller. A null list writes no items at all.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.salepagelistv2.Android_getSalePageInit_v2Query.LayoutTemplate
import com.apollographql.apollo.api.internal.ResponseWriter

internal object LayoutTemplateListWriter : (List<LayoutTemplate?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(list: List<LayoutTemplate?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // Null entries are written as null items
    list?.forEach {
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
