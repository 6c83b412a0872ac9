/*
 * Writes a list of strings as a GraphQL variable list: write emits each element in order with
 * writeString, and an empty list writes no items.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class VariablesStringListWriter (
  private val value: List<String>,
) : InputFieldWriter.ListWriter {
  @Throws(IOException::class)
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    value.forEach { listItemWriter.writeString(it) }
  }
}
