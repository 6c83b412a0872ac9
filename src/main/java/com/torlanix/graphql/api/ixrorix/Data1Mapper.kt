/*
 * Wraps Data1.invoke as an Apollo ResponseFieldMapper; FilterDataReader makes the same call for
 * Data1 items read from lists.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Data1Mapper : ResponseFieldMapper<Android_getIxroRixAndFilterQuery.Data1?> {
  override fun map(responseReader: ResponseReader): Android_getIxroRixAndFilterQuery.Data1? =
      Android_getIxroRixAndFilterQuery.Data1.invoke(responseReader)
}
