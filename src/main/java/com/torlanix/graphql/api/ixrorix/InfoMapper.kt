/*
 * Parses an Info for Apollo's ResponseFieldMapper contract; map passes the reader unchanged to
 * Info.invoke, and the class holds no state.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class InfoMapper() : ResponseFieldMapper<@JvmSuppressWildcards Android_getIxroRixDetailQuery.Info?>  {
	public override fun map(responseReader: ResponseReader): Android_getIxroRixDetailQuery.Info? {
		return Android_getIxroRixDetailQuery.Info.invoke(responseReader)
	}
}
