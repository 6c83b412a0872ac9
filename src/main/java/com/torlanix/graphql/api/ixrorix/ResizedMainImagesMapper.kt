/*
 * Wraps ResizedMainImages.invoke as an Apollo ResponseFieldMapper, letting a ResizedMainImages
 * value be parsed wherever a mapper instance is required.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ResizedMainImagesMapper : ResponseFieldMapper<Android_getIxroRixAndFilterQuery.ResizedMainImages?> {
  override fun map(responseReader: ResponseReader): Android_getIxroRixAndFilterQuery.ResizedMainImages? =
      Android_getIxroRixAndFilterQuery.ResizedMainImages.invoke(responseReader)
}
