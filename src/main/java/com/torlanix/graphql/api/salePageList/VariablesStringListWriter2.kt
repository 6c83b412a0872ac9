/*
 * Writes each string of the list, in order, to the list item writer with writeString; its write
 * body matches VariablesStringListWriter's.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class VariablesStringListWriter2 (
  private val value: List<String>,
) : InputFieldWriter.ListWriter {
  @Throws(IOException::class)
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    value.forEach { listItemWriter.writeString(it) }
  }
}
