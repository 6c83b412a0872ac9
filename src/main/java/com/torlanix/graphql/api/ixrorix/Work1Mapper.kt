package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a response to a Work1 under the ResponseFieldMapper contract, with all parsing done by
 * Work1.invoke on the same reader.
 */
class Work1Mapper() : ResponseFieldMapper<@JvmSuppressWildcards Android_getIxroRixDetailQuery.Work1?>  {
	public override fun map(responseReader: ResponseReader): Android_getIxroRixDetailQuery.Work1? {
		return Android_getIxroRixDetailQuery.Work1.invoke(responseReader)
	}
}
