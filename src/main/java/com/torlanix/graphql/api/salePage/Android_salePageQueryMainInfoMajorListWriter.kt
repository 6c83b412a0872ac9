/*
 * Writes a nullable list of MajorList items one by one as objects through their marshallers; a
 * null list writes nothing, and a null item passes a null marshaller.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQueryMainInfoMajorListWriter : Function2<List<Android_salePageQuery.MajorList?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<Android_salePageQuery.MajorList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
  }
}
