/*
 * Writes a possibly null list of Work1 values item by item, each through its own marshaller.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseWriter

internal object WorkContentWorksWriter : Function2<@JvmSuppressWildcards List<@JvmSuppressWildcards 
            Android_getIxroRixDetailQuery.Work1?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    works: List<Android_getIxroRixDetailQuery.Work1?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list writes no items, and a null element writes a null object in its slot.
    works?.forEach { it ->
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
