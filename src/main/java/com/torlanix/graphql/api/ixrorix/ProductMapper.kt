package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps Product parsing in Apollo's ResponseFieldMapper interface; map forwards the reader to
 * Product.invoke and returns its result as nullable.
 */
class ProductMapper() : ResponseFieldMapper<@JvmSuppressWildcards Android_getIxroRixDetailQuery.Product?>  {
	public override fun map(responseReader: ResponseReader): Android_getIxroRixDetailQuery.Product? {
		return Android_getIxroRixDetailQuery.Product.invoke(responseReader)
	}
}
