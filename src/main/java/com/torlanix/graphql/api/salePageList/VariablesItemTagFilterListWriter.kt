/*
 * Serializes a list of ItemTagFilter inputs as a GraphQL variable list, writing each element in
 * order as an object through its marshaller.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.InputFieldWriter
import com.torlanix.graphql.api.type.ItemTagFilter
import java.io.IOException

class VariablesItemTagFilterListWriter (
  private val value: List<ItemTagFilter?>,
) : InputFieldWriter.ListWriter {
  @Throws(IOException::class)
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    // A null element still takes a slot, with null passed to writeObject.
    value.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
