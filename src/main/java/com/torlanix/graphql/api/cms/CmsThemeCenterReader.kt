/*
 * Wraps Center's companion invoke as a function object, so Center can be read as a nested object
 * field.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseReader

internal object CmsThemeCenterReader : Function1<ResponseReader, GetCmsPageWithHeaderQuery.Center> {
  public override fun invoke(reader: ResponseReader): GetCmsPageWithHeaderQuery.Center =
      GetCmsPageWithHeaderQuery.Center.invoke(reader)
}
