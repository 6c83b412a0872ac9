/*
 * Lets Apollo's ResponseFieldMapper parse a PageContent by passing the reader straight to
 * PageContent's companion invoke, with no extra handling added here.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class PageContentCompanionMapper : ResponseFieldMapper<GetCmsPageWithHeaderQuery.PageContent> {
  public override fun map(responseReader: ResponseReader): GetCmsPageWithHeaderQuery.PageContent =
      GetCmsPageWithHeaderQuery.PageContent.invoke(responseReader)
}
