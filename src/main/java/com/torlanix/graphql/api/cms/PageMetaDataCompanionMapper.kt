/*
 * Lets Apollo's ResponseFieldMapper parse a PageMetaData by passing the reader straight to
 * PageMetaData's companion invoke, with no extra handling added here.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class PageMetaDataCompanionMapper : ResponseFieldMapper<GetCmsPageWithHeaderQuery.PageMetaData> {
  public override fun map(responseReader: ResponseReader): GetCmsPageWithHeaderQuery.PageMetaData =
      GetCmsPageWithHeaderQuery.PageMetaData.invoke(responseReader)
}
