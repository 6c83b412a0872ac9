package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes Board parsing through Apollo's ResponseFieldMapper: map gives the reader to Board.invoke
 * and returns that Board, typed as nullable.
 */
class IxroRixDetailQueryBoardMapper() : ResponseFieldMapper<@JvmSuppressWildcards Android_getIxroRixDetailQuery.Board?>  {
	public override fun map(responseReader: ResponseReader): Android_getIxroRixDetailQuery.Board? {
		return Android_getIxroRixDetailQuery.Board.invoke(responseReader)
	}
}
