/*
 * Reads one list element as a plain string, the counterpart of Data1ValueListWriter.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object Data1ValueReader : Function1<ListItemReader, String> {
  override fun invoke(reader: ListItemReader): String = reader.readString()
}
