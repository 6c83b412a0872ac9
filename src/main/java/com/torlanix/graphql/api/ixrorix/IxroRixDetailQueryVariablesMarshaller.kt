/*
 * Writes the detail query's variables into a request. shopId, workId and isLoadBoardModule are
 * always written. The two paging objects and the work filter list are written only when their
 * Input is defined.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class IxroRixDetailQueryVariablesMarshaller(
  private val query: Android_getIxroRixDetailQuery
) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeInt("shopId", query.shopId)

    // An absent Input leaves the key out entirely, while a defined Input holding null still writes
    // the key with a null object.
    if (query.boardPagingOpts.defined) {
      writer.writeObject("boardPagingOpts", query.boardPagingOpts.value?.marshaller())
    }

    if (query.workPagingOpts.defined) {
      writer.writeObject("workPagingOpts", query.workPagingOpts.value?.marshaller())
    }

    if (query.workFilters.defined) {
      writer.writeList("workFilters", query.workFilters.value?.let { items ->
        InputFieldWriter.ListWriter { listItemWriter ->
          items.forEach { it ->
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
    }

    writer.writeString("workId", query.workId)

    writer.writeBoolean("isLoadBoardModule", query.isLoadBoardModule)
  }
}
