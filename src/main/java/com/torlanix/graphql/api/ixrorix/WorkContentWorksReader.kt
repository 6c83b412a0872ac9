/*
 * Reads one element of a works list by opening the list item as a nested object and passing that
 * object's reader to Work1.invoke.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object WorkContentWorksReader : Function1<ResponseReader.ListItemReader, Android_getIxroRixDetailQuery.Work1> {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_getIxroRixDetailQuery.Work1 = reader.readObject {
      reader ->
    Android_getIxroRixDetailQuery.Work1.invoke(reader)
  }
}
