/*
 * Reads one list item as a plain string and returns it as a non-null String.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object Android_salePageQueryPayProfileTypeListLimitedBankReader : Function1<ResponseReader.ListItemReader, String> {
  override fun invoke(reader: ResponseReader.ListItemReader): String =  reader.readString()
}
