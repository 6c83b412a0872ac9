/*
 * Reads one Data2 list element by opening it as a nested object and handing its fields to
 * CenterDataItemReader.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseReader

internal object CenterDataReader : Function1<ResponseReader.ListItemReader, GetCmsPageWithHeaderQuery.Data2> {
  public override fun invoke(reader: ResponseReader.ListItemReader): GetCmsPageWithHeaderQuery.Data2 =
      reader.readObject(CenterDataItemReader)
}
