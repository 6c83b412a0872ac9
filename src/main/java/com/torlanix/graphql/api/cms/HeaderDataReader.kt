/*
 * Reads one Data1 list element by opening it as a nested object and handing its fields to
 * HeaderDataItemReader.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseReader

internal object HeaderDataReader : Function1<ResponseReader.ListItemReader, GetCmsPageWithHeaderQuery.Data1> {
  public override fun invoke(reader: ResponseReader.ListItemReader):
      GetCmsPageWithHeaderQuery.Data1 = reader.readObject(HeaderDataItemReader)
}
