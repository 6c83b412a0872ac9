/*
 * Wraps Data.invoke as an Apollo ResponseFieldMapper so a Data value can be parsed wherever a
 * mapper instance is required.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<Android_getIxroRixAndFilterQuery.Data?> {
  override fun map(responseReader: ResponseReader): Android_getIxroRixAndFilterQuery.Data? =
      Android_getIxroRixAndFilterQuery.Data.invoke(responseReader)
}
