/*
 * Gives Paging parsing the ResponseFieldMapper shape Apollo expects; map delegates to
 * Paging.invoke with the same reader and adds no checks.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class IxroRixDetailQueryPagingMapper() : ResponseFieldMapper<@JvmSuppressWildcards Android_getIxroRixDetailQuery.Paging?>  {
	public override fun map(responseReader: ResponseReader): Android_getIxroRixDetailQuery.Paging? {
		return Android_getIxroRixDetailQuery.Paging.invoke(responseReader)
	}
}
