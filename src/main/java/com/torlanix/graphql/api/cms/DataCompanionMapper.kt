/*
 * Lets Apollo's ResponseFieldMapper parse the top-level Data by passing the reader straight to
 * Data's companion invoke.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class DataCompanionMapper : ResponseFieldMapper<GetCmsPageWithHeaderQuery.Data> {
  public override fun map(responseReader: ResponseReader): GetCmsPageWithHeaderQuery.Data =
      GetCmsPageWithHeaderQuery.Data.invoke(responseReader)
}
