/*
 * Parses a Work for callers that take a ResponseFieldMapper; map hands the reader to Work.invoke
 * and returns its result as nullable.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class IxroRixDetailQueryWorkMapper() : ResponseFieldMapper<@JvmSuppressWildcards Android_getIxroRixDetailQuery.Work?>  {
	public override fun map(responseReader: ResponseReader): Android_getIxroRixDetailQuery.Work? {
		return Android_getIxroRixDetailQuery.Work.invoke(responseReader)
	}
}
