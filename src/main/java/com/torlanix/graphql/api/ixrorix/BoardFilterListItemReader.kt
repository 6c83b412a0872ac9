/*
 * Reads one list element as an object and turns it into a Filter through BoardFilterReader.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object BoardFilterListItemReader : Function1<ListItemReader, Android_getIxroRixAndFilterQuery.Filter> {
  override fun invoke(reader: ListItemReader): Android_getIxroRixAndFilterQuery.Filter = reader.readObject(BoardFilterReader)
}
