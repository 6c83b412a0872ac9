/*
 * Lets Apollo's ResponseFieldMapper parse Data1.Fragments by passing the reader straight to the
 * nested Fragments companion invoke, with no logic of its own.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Data1FragmentsCompanionMapper : ResponseFieldMapper<GetCmsPageWithHeaderQuery.Data1.Fragments> {
  public override fun map(responseReader: ResponseReader): GetCmsPageWithHeaderQuery.Data1.Fragments =
      GetCmsPageWithHeaderQuery.Data1.Fragments.invoke(responseReader)
}
