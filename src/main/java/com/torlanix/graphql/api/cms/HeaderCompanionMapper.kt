/*
 * Lets Apollo's ResponseFieldMapper parse a Header by passing the reader straight to Header's
 * companion invoke, adding no parsing logic itself.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class HeaderCompanionMapper : ResponseFieldMapper<GetCmsPageWithHeaderQuery.Header> {
  public override fun map(responseReader: ResponseReader): GetCmsPageWithHeaderQuery.Header =
      GetCmsPageWithHeaderQuery.Header.invoke(responseReader)
}
