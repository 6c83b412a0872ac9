/*
 * Lets FreeShippingTypeTag be parsed through Apollo's ResponseFieldMapper interface; map does no
 * work of its own and returns the result of FreeShippingTypeTag.invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.FreeShippingTypeTag

class FreeShippingTypeTagMapper : ResponseFieldMapper<FreeShippingTypeTag> {
    override fun map(responseReader: ResponseReader): FreeShippingTypeTag = FreeShippingTypeTag.invoke(responseReader)
}
