package com.torlanix.graphql.api.ixrorix

import apollo.ResponseFieldMapper
import apollo.ResponseReader

/**
 * Maps a response object to Board by delegating to Board.invoke, which does all field reading.
 */
class BoardMapper() : ResponseFieldMapper<@JvmSuppressWildcards Android_getIxroRixDetailQuery.Board?>  {
	public override fun map(responseReader: ResponseReader): Android_getIxroRixDetailQuery.Board? {
		return Android_getIxroRixDetailQuery.Board.invoke(responseReader)
	}
}
