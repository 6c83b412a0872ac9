/*
 * Wraps CmsTheme's companion invoke as a function object, so CmsTheme can be read as a nested
 * object field.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataCmsThemeReader : Function1<ResponseReader, GetCmsPageWithHeaderQuery.CmsTheme> {
  public override fun invoke(reader: ResponseReader): GetCmsPageWithHeaderQuery.CmsTheme =
      GetCmsPageWithHeaderQuery.CmsTheme.invoke(reader)
}
