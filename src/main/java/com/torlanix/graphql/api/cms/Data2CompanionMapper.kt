/*
 * Lets Apollo's ResponseFieldMapper parse a Data2 by passing the reader straight to Data2's
 * companion invoke, adding nothing beyond that delegation.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Data2CompanionMapper : ResponseFieldMapper<GetCmsPageWithHeaderQuery.Data2> {
  public override fun map(responseReader: ResponseReader): GetCmsPageWithHeaderQuery.Data2 =
      GetCmsPageWithHeaderQuery.Data2.invoke(responseReader)
}
