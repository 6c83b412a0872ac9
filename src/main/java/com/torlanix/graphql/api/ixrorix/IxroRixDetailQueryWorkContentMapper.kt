/*
 * Presents WorkContent parsing as a ResponseFieldMapper; map adds no logic of its own, so any
 * field handling belongs in WorkContent.invoke.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class IxroRixDetailQueryWorkContentMapper() : ResponseFieldMapper<@JvmSuppressWildcards Android_getIxroRixDetailQuery.WorkContent?>  {
	public override fun map(responseReader: ResponseReader): Android_getIxroRixDetailQuery.WorkContent? {
		return Android_getIxroRixDetailQuery.WorkContent.invoke(responseReader)
	}
}
