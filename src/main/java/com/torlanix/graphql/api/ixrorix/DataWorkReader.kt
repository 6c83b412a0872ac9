/*
 * A stateless singleton usable as a function value; it builds a Work by handing the reader
 * straight to Work.invoke.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataWorkReader    : Function1<ResponseReader, Android_getIxroRixDetailQuery.Work> {

  override fun invoke(reader: ResponseReader): Android_getIxroRixDetailQuery.Work {
    return Android_getIxroRixDetailQuery.Work.invoke(reader)
  }
}
