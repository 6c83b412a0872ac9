/*
 * Wraps PageContent's companion invoke as a function object, so PageContent can be read as a
 * nested object field.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseReader

internal object PageMetaDataPageContentReader : Function1<ResponseReader, GetCmsPageWithHeaderQuery.PageContent> {
  public override fun invoke(reader: ResponseReader): GetCmsPageWithHeaderQuery.PageContent =
      GetCmsPageWithHeaderQuery.PageContent.invoke(reader)
}
