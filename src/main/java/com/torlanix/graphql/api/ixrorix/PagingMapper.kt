/*
 * Wraps Paging.invoke as an Apollo ResponseFieldMapper so a Paging value can be parsed wherever a
 * mapper instance is required.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PagingMapper : ResponseFieldMapper<Android_getIxroRixAndFilterQuery.Paging?> {
  override fun map(responseReader: ResponseReader): Android_getIxroRixAndFilterQuery.Paging? =
      Android_getIxroRixAndFilterQuery.Paging.invoke(responseReader)
}
