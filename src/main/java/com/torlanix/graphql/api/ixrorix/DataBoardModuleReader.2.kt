package com.torlanix.graphql.api.ixrorix

import apollo.ResponseReader

/**
 * Reads the BoardModule object nested under Data, delegating to BoardModule.invoke.
 */
internal object DataBoardModuleReader    : Function1<ResponseReader, Android_getIxroRixDetailQuery.BoardModule> {

  override fun invoke(reader: ResponseReader): Android_getIxroRixDetailQuery.BoardModule {
    return Android_getIxroRixDetailQuery.BoardModule.invoke(reader)
  }
}
