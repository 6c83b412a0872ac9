/*
 * Parses a WorkContent from an object reader by handing the whole read to WorkContent.invoke.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object BoardWorkContentReader : Function1<ResponseReader, Android_getIxroRixAndFilterQuery.WorkContent> {
  override fun invoke(reader: ResponseReader): Android_getIxroRixAndFilterQuery.WorkContent =
      Android_getIxroRixAndFilterQuery.WorkContent.invoke(reader)
}
