package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A singleton function value that builds a ResizedMainImages1 from the reader's current object by
 * delegating to ResizedMainImages1.invoke.
 */
internal object Work1ResizedMainImagesReader    : Function1<ResponseReader, Android_getIxroRixDetailQuery.ResizedMainImages1> {

  override fun invoke(reader: ResponseReader): Android_getIxroRixDetailQuery.ResizedMainImages1 {
    return Android_getIxroRixDetailQuery.ResizedMainImages1.invoke(reader)
  }
}
