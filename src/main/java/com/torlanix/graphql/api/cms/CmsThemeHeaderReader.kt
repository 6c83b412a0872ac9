/*
 * Wraps Header's companion invoke as a function object, so Header can be read as a nested object
 * field.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseReader

internal object CmsThemeHeaderReader : Function1<ResponseReader, GetCmsPageWithHeaderQuery.Header> {
  public override fun invoke(reader: ResponseReader): GetCmsPageWithHeaderQuery.Header =
      GetCmsPageWithHeaderQuery.Header.invoke(reader)
}
