/*
 * Supplies a BoardContent parser as a ResponseFieldMapper object; @JvmSuppressWildcards keeps the
 * generic type seen from Java free of wildcards.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class IxroRixDetailQueryBoardContentMapper() : ResponseFieldMapper<@JvmSuppressWildcards Android_getIxroRixDetailQuery.BoardContent?>  {
	public override fun map(responseReader: ResponseReader): Android_getIxroRixDetailQuery.BoardContent? {
		return Android_getIxroRixDetailQuery.BoardContent.invoke(responseReader)
	}
}
