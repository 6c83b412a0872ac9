/*
 * Adapts ResizedMainImages parsing to Apollo's ResponseFieldMapper; the class keeps no fields, and
 * map returns whatever ResizedMainImages.invoke builds from the reader, typed nullable.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class IxroRixDetailQueryResizedMainImagesMapper() : ResponseFieldMapper<@JvmSuppressWildcards Android_getIxroRixDetailQuery.ResizedMainImages?>  {
	public override fun map(responseReader: ResponseReader): Android_getIxroRixDetailQuery.ResizedMainImages? {
		return Android_getIxroRixDetailQuery.ResizedMainImages.invoke(responseReader)
	}
}
