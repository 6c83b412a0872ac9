/*
 * Writes the query's variables into an InputFieldWriter: shopId is always written, and each
 * optional input is written only when it was defined.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class VariablesMarshaller(private val query: Android_getIxroRixAndFilterQuery) :
    InputFieldMarshaller {
  @Throws(IOException::class)
  public override fun marshal(writer: InputFieldWriter) {
    writer.writeString("shopId", query.shopId)
    // A defined Input whose value is null still reaches the writer as null, while an undefined one
    // is skipped.
    if (query.boardPagingOpts.defined) {
      writer.writeObject("boardPagingOpts", (query.boardPagingOpts.value)?.marshaller())
    }
    if (query.workPagingOpts.defined) {
      writer.writeObject("workPagingOpts", (query.workPagingOpts.value)?.marshaller())
    }
    if (query.workFilters.defined) {
      val workFilters = query.workFilters.value
      writer.writeList("workFilters", if (workFilters != null)
          WorkFilterListWriter(workFilters)
          else null)
    }
  }
}
