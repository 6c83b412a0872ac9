/*
 * Reads one Product from a list element: readObject opens the element as a nested object, and
 * Product.invoke parses it.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object WorkProductsReader    : Function1<ResponseReader.ListItemReader, Android_getIxroRixDetailQuery.Product> {

  override fun invoke(reader: ResponseReader.ListItemReader): Android_getIxroRixDetailQuery.Product {
    return reader.readObject { Android_getIxroRixDetailQuery.Product.invoke(it) }
  }
}
