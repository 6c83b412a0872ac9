/*
 * Lets the Work factory be passed as a singleton function that builds a Work from a
 * ResponseReader.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

object WorkReader : (ResponseReader) -> Android_getIxroRixAndFilterQuery.Work {
  override fun invoke(reader: ResponseReader): Android_getIxroRixAndFilterQuery.Work =
      Android_getIxroRixAndFilterQuery.Work.invoke(reader)
}
