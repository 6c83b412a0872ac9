package com.torlanix.graphql.api.salepagelistv2

import java.io.IOException

import com.apollographql.apollo.api.internal.InputFieldWriter as g_2

/**
 * Writes a list variable of strings, one item each, in the list's order.
 */
class ListVariableWriter(
  private val `value`: List<String>,
) : g_2.ListWriter {
  @Throws(IOException::class)
  override fun write(listItemWriter: g_2.ListItemWriter) {
    // An empty list writes no items.
    for (listItem in value) {
      listItemWriter.writeString(listItem)
    }
  }
}
