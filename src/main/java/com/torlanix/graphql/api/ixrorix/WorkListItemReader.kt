/*
 * Reads one list element as an object and hands its fields to WorkReader, which yields a Work.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

object WorkListItemReader : (ResponseReader.ListItemReader) -> Android_getIxroRixAndFilterQuery.Work {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_getIxroRixAndFilterQuery.Work =
      reader.readObject(WorkReader)
}
