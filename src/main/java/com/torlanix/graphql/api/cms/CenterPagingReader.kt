/*
 * Wraps Paging's companion invoke as a function object, so Paging can be read wherever a reader
 * lambda fits.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseReader

internal object CenterPagingReader : Function1<ResponseReader, GetCmsPageWithHeaderQuery.Paging> {
  public override fun invoke(reader: ResponseReader): GetCmsPageWithHeaderQuery.Paging =
      GetCmsPageWithHeaderQuery.Paging.invoke(reader)
}
