/*
 * Maps a response to the query's Data through ResponseFieldMapper; map forwards the reader
 * unchanged, so parsing rules live in Data.invoke.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class IxroRixDetailQueryDataMapper() : ResponseFieldMapper<@JvmSuppressWildcards Android_getIxroRixDetailQuery.Data?>  {
	public override fun map(responseReader: ResponseReader): Android_getIxroRixDetailQuery.Data? {
		return Android_getIxroRixDetailQuery.Data.invoke(responseReader)
	}
}
