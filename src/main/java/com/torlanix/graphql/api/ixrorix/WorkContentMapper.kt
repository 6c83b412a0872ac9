/*
 * Exposes the WorkContent factory as a singleton ResponseFieldMapper, so the parser can map a
 * response object into WorkContent.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object WorkContentMapper : ResponseFieldMapper<Android_getIxroRixAndFilterQuery.WorkContent> {
  public override fun map(responseReader: ResponseReader): Android_getIxroRixAndFilterQuery.WorkContent =
      Android_getIxroRixAndFilterQuery.WorkContent.invoke(responseReader)
}
