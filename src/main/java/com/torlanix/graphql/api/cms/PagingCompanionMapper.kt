/*
 * Lets Apollo's ResponseFieldMapper parse a Paging by passing the reader straight to Paging's
 * companion invoke, adding no parsing logic itself.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class PagingCompanionMapper : ResponseFieldMapper<GetCmsPageWithHeaderQuery.Paging> {
  public override fun map(responseReader: ResponseReader): GetCmsPageWithHeaderQuery.Paging =
      GetCmsPageWithHeaderQuery.Paging.invoke(responseReader)
}
