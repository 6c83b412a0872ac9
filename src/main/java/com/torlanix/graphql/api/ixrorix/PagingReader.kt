/*
 * Lets the Paging factory be passed as a singleton function from ResponseReader to Paging.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

object PagingReader : (ResponseReader) -> Android_getIxroRixAndFilterQuery.Paging {
  override fun invoke(reader: ResponseReader): Android_getIxroRixAndFilterQuery.Paging =
      Android_getIxroRixAndFilterQuery.Paging.invoke(reader)
}
