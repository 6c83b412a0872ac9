/*
 * Writes each CategoryList in order as a list object through its own marshaller; a null element
 * passes a null marshaller, and a null list writes nothing.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ShopCategoryListMarshaller :
    Function2<List<Android_getSidebarQuery.CategoryList?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<Android_getSidebarQuery.CategoryList?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { item ->
      listItemWriter.writeObject(item?.marshaller())
    }
  }
}
