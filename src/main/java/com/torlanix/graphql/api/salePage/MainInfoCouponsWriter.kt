/*
 * Writes a list of CyteRo values in list order, each through its own marshaller.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object MainInfoCouponsWriter : Function2<List<Android_salePage_extraQuery.CyteRo?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(__list: List<Android_salePage_extraQuery.CyteRo?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items, and a null item still reaches writeObject, with a null
    // marshaller.
    if (__list != null) {
      for (__listItem in __list) {
        listItemWriter.writeObject(__listItem?.marshaller())
      }
    }
  }
}
