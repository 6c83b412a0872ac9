/*
 * Lets Apollo's ResponseFieldMapper parse Data2.Fragments by passing the reader straight to the
 * nested Fragments companion invoke, with no logic of its own.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Data2FragmentsCompanionMapper : ResponseFieldMapper<GetCmsPageWithHeaderQuery.Data2.Fragments> {
  public override fun map(responseReader: ResponseReader): GetCmsPageWithHeaderQuery.Data2.Fragments =
      GetCmsPageWithHeaderQuery.Data2.Fragments.invoke(responseReader)
}
