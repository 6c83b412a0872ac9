/*
 * Lets the ResizedMainImages factory be passed as a singleton function that builds one from a
 * ResponseReader.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

object ResizedMainImagesReader : (ResponseReader) -> Android_getIxroRixAndFilterQuery.ResizedMainImages {
  override fun invoke(reader: ResponseReader): Android_getIxroRixAndFilterQuery.ResizedMainImages =
      Android_getIxroRixAndFilterQuery.ResizedMainImages.invoke(reader)
}
