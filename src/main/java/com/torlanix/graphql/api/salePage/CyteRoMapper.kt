package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.CyteRo

/**
 * Exposes the CyteRo parser as a mapper, so callers never call the companion directly.
 */
class CyteRoMapper : ResponseFieldMapper<CyteRo> {
    override fun map(responseReader: ResponseReader): CyteRo = CyteRo.invoke(responseReader)
}
