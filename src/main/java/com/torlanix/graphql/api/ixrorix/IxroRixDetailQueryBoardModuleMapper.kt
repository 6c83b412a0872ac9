/*
 * Wraps BoardModule parsing in a stateless ResponseFieldMapper, so a new instance carries no state
 * between calls; map only forwards the reader to BoardModule.invoke.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class IxroRixDetailQueryBoardModuleMapper() : ResponseFieldMapper<@JvmSuppressWildcards Android_getIxroRixDetailQuery.BoardModule?>  {
	public override fun map(responseReader: ResponseReader): Android_getIxroRixDetailQuery.BoardModule? {
		return Android_getIxroRixDetailQuery.BoardModule.invoke(responseReader)
	}
}
