/*
 * A singleton function value that parses a BoardModule from the given reader, with all of the work
 * done by BoardModule.invoke.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object IxroRixDetailQueryDataBoardModuleReader    : Function1<ResponseReader, Android_getIxroRixDetailQuery.BoardModule> {

  override fun invoke(reader: ResponseReader): Android_getIxroRixDetailQuery.BoardModule {
    return Android_getIxroRixDetailQuery.BoardModule.invoke(reader)
  }
}
