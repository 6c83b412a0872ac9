/*
 * Writes a list of string variables into a GraphQL input field, with one writeString call per
 * element in list order. An empty list writes no items.
 */
package com.torlanix.graphql.api.salepagelistv2

import java.io.IOException

import com.apollographql.apollo.api.internal.InputFieldWriter

class ListVariableWriter(
  private val `value`: List<String>,
) : InputFieldWriter.ListWriter {
  @Throws(IOException::class)
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    for (listItem in value) {
      listItemWriter.writeString(listItem)
    }
  }
}
