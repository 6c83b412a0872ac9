package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Provides ResizedMainImages1 parsing as a stateless ResponseFieldMapper; map forwards the reader
 * to ResizedMainImages1.invoke and adds nothing beyond that call.
 */
class ResizedMainImages1Mapper() : ResponseFieldMapper<@JvmSuppressWildcards Android_getIxroRixDetailQuery.ResizedMainImages1?>  {
	public override fun map(responseReader: ResponseReader): Android_getIxroRixDetailQuery.ResizedMainImages1? {
		return Android_getIxroRixDetailQuery.ResizedMainImages1.invoke(responseReader)
	}
}
