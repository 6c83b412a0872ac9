/*
 * Reads one list item as an object and builds a PropertyList from the nested reader through the
 * companion's invoke extension.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object Android_salePageQuerySkuListPropertyListItemReader : Function1<ResponseReader.ListItemReader, Android_salePageQuery.PropertyList> {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.PropertyList = reader.readObject {
        // This lambda parameter shadows the outer list item reader.
        reader -> with(Android_salePageQuery.PropertyList.Companion){ reader.invoke() }
  }
}
