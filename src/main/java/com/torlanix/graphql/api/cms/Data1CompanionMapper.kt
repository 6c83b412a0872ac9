/*
 * Lets Apollo's ResponseFieldMapper parse a Data1 by passing the reader straight to Data1's
 * companion invoke, adding nothing beyond that delegation.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Data1CompanionMapper : ResponseFieldMapper<GetCmsPageWithHeaderQuery.Data1> {
  public override fun map(responseReader: ResponseReader): GetCmsPageWithHeaderQuery.Data1 =
      GetCmsPageWithHeaderQuery.Data1.invoke(responseReader)
}
