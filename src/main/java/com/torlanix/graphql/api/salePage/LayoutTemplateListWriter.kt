/*
 * Writes a list of LayoutTemplate values item by item, in list order, each through its own
 * marshaller.
 */
package com.torlanix.graphql.api.salePage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.LayoutTemplate
import com.apollographql.apollo.api.internal.ResponseWriter

internal object LayoutTemplateListWriter : Function2<List<LayoutTemplate?>?,
    ResponseWriter.ListItemWriter, Unit>  {
  override fun invoke(__list: List<LayoutTemplate?>?, listItemWriter: ResponseWriter.ListItemWriter)
      {
    // A null list writes nothing, and a null item is not skipped: it hands writeObject a null
    // marshaller.
    if (__list != null) {
      for (__listItem in __list) {
        listItemWriter.writeObject(__listItem?.marshaller())
      }
    }
  }
}
