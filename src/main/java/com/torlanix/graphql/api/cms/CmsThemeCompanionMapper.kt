/*
 * Lets Apollo's ResponseFieldMapper parse a CmsTheme by passing the reader straight to CmsTheme's
 * companion invoke, with no extra handling.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CmsThemeCompanionMapper : ResponseFieldMapper<GetCmsPageWithHeaderQuery.CmsTheme> {
  public override fun map(responseReader: ResponseReader): GetCmsPageWithHeaderQuery.CmsTheme =
      GetCmsPageWithHeaderQuery.CmsTheme.invoke(responseReader)
}
