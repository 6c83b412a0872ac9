/*
 * Wraps PageMetaData's companion invoke as a function object, so PageMetaData can be read as a
 * nested object field.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseReader

internal object CmsThemePageMetaDataReader : Function1<ResponseReader, GetCmsPageWithHeaderQuery.PageMetaData> {
  public override fun invoke(reader: ResponseReader): GetCmsPageWithHeaderQuery.PageMetaData =
      GetCmsPageWithHeaderQuery.PageMetaData.invoke(reader)
}
