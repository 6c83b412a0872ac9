/*
 * Writes each SkuList item as an object through its marshaller, in list order; a null list writes
 * nothing, and null items pass null.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal object Android_salePageQueryMajorListSkuListWriter : Function2<List<Android_salePageQuery.SkuList?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<Android_salePageQuery.SkuList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
  }
}
