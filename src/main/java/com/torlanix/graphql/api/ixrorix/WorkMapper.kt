/*
 * Wraps Work.invoke as an Apollo ResponseFieldMapper so a Work value can be parsed wherever a
 * mapper instance is required.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class WorkMapper : ResponseFieldMapper<Android_getIxroRixAndFilterQuery.Work?> {
  override fun map(responseReader: ResponseReader): Android_getIxroRixAndFilterQuery.Work? =
      Android_getIxroRixAndFilterQuery.Work.invoke(responseReader)
}
