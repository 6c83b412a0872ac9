/*
 * Wraps Data1's companion invoke as a function object, so Data1 can be read wherever a reader
 * lambda is accepted.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseReader

internal object HeaderDataItemReader : Function1<ResponseReader, GetCmsPageWithHeaderQuery.Data1> {
  public override fun invoke(reader: ResponseReader): GetCmsPageWithHeaderQuery.Data1 =
      GetCmsPageWithHeaderQuery.Data1.invoke(reader)
}
