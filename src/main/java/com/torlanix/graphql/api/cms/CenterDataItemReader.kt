/*
 * Wraps Data2's companion invoke as a function object, so Data2 can be read wherever a reader
 * lambda is accepted.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseReader

internal object CenterDataItemReader : Function1<ResponseReader, GetCmsPageWithHeaderQuery.Data2> {
  public override fun invoke(reader: ResponseReader): GetCmsPageWithHeaderQuery.Data2 =
      GetCmsPageWithHeaderQuery.Data2.invoke(reader)
}
