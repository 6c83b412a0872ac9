/*
 * Reads one list item as an object and builds a SkuList from the nested reader through the
 * companion's invoke extension.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object Android_salePageQueryMajorListSkuListItemReader : Function1<ResponseReader.ListItemReader, Android_salePageQuery.SkuList> {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.SkuList = reader.readObject {
        // This lambda parameter shadows the outer list item reader.
        reader -> with(Android_salePageQuery.SkuList.Companion){ reader.invoke() }
  }
}
