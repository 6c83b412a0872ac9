/*
 * A singleton function value that returns a ResizedMainImages, typed non-null, built by
 * ResizedMainImages.invoke from the given reader.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

internal object WorkResizedMainImagesReader    : Function1<ResponseReader, Android_getIxroRixDetailQuery.ResizedMainImages> {

  override fun invoke(reader: ResponseReader): Android_getIxroRixDetailQuery.ResizedMainImages {
    return Android_getIxroRixDetailQuery.ResizedMainImages.invoke(reader)
  }
}
