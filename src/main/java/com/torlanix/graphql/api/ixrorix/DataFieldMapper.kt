/*
 * Exposes the query's Data factory as a singleton ResponseFieldMapper, so the response parser can
 * build Data from a ResponseReader.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object DataFieldMapper : ResponseFieldMapper<Android_getIxroRixAndFilterQuery.Data> {
  public override fun map(responseReader: ResponseReader): Android_getIxroRixAndFilterQuery.Data =
      Android_getIxroRixAndFilterQuery.Data.invoke(responseReader)
}
