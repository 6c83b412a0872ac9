/*
 * Writes a Data2 list one element at a time through each element's marshaller; a null list writes
 * nothing, and a null element passes null to writeObject.
 */
package com.torlanix.graphql.api.cms

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CenterDataListWriter : Function2<List<GetCmsPageWithHeaderQuery.Data2?>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(list: List<GetCmsPageWithHeaderQuery.Data2?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { listItem ->
      listItemWriter.writeObject(listItem?.marshaller())
    }
  }
}
