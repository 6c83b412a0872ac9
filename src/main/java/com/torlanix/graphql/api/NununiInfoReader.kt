/*
 * Wraps the NununiInfo read as a function object, for use where a reader-to-NununiInfo function is
 * expected.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

internal object NununiInfoReader : Function1<ResponseReader, Android_nununiDataQuery.NununiInfo> {
  override fun invoke(reader: ResponseReader): Android_nununiDataQuery.NununiInfo =
      Android_nununiDataQuery.NununiInfo.invoke(reader)
}
