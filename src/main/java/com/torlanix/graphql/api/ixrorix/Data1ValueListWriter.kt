/*
 * Writes a list of strings as string items in list order, and writes nothing when the list is
 * null.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object Data1ValueListWriter : Function2<List<String>?, ListItemWriter, Unit> {
  override fun invoke(value: List<String>?, listItemWriter: ListItemWriter) {
    if (value != null) {
        for (_item in value) {
            listItemWriter.writeString(_item)
        }
    }
  }
}
