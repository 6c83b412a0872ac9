/*
 * A singleton function value that reads an Info by handing its reader directly to Info.invoke.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductInfoReader    : Function1<ResponseReader, Android_getIxroRixDetailQuery.Info> {

  override fun invoke(reader: ResponseReader): Android_getIxroRixDetailQuery.Info {
    return Android_getIxroRixDetailQuery.Info.invoke(reader)
  }
}
