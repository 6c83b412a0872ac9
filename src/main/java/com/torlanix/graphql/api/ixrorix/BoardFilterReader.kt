/*
 * Builds a Filter by passing the object reader straight to Filter.invoke, which parses the fields
 * itself.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object BoardFilterReader : Function1<ResponseReader, Android_getIxroRixAndFilterQuery.Filter> {
  override fun invoke(reader: ResponseReader): Android_getIxroRixAndFilterQuery.Filter = Android_getIxroRixAndFilterQuery.Filter.invoke(reader)
}
