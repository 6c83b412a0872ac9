/*
 * Lets Apollo's ResponseFieldMapper parse a Center by passing the reader straight to Center's
 * companion invoke, adding no parsing logic of its own.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CenterCompanionMapper : ResponseFieldMapper<GetCmsPageWithHeaderQuery.Center> {
  public override fun map(responseReader: ResponseReader): GetCmsPageWithHeaderQuery.Center =
      GetCmsPageWithHeaderQuery.Center.invoke(responseReader)
}
