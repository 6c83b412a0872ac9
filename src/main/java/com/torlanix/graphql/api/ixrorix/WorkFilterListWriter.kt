/*
 * Writes the workFilters variable item by item, in list order, through each filter's marshaller.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.InputFieldWriter
import com.torlanix.graphql.api.type.WorkFilterInput
import java.io.IOException

class WorkFilterListWriter(private val `value`: List<WorkFilterInput?>) : InputFieldWriter.ListWriter {
  @Throws(IOException::class)
  public override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    for (item in value) {
      // A null entry is passed on as a null object, so the list length is kept.
      listItemWriter.writeObject(item?.marshaller())
    }
  }
}
