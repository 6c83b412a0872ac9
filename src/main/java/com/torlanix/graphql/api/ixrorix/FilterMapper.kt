/*
 * Wraps Filter.invoke as an Apollo ResponseFieldMapper; BoardFilterReader makes the same call for
 * Filter items read from lists.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FilterMapper : ResponseFieldMapper<Android_getIxroRixAndFilterQuery.Filter?> {
  override fun map(responseReader: ResponseReader): Android_getIxroRixAndFilterQuery.Filter? =
      Android_getIxroRixAndFilterQuery.Filter.invoke(responseReader)
}
