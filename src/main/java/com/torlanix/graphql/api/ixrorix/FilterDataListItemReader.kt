/*
 * Reads one list element as an object and builds a Data1 from it through FilterDataReader.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object FilterDataListItemReader : Function1<ListItemReader, Android_getIxroRixAndFilterQuery.Data1> {
  override fun invoke(reader: ListItemReader): Android_getIxroRixAndFilterQuery.Data1 =
      reader.readObject(FilterDataReader)
}
