/*
 * Wraps MainInfo.invoke as a ResponseFieldMapper, so any Apollo code that expects a mapper can
 * parse a MainInfo from a reader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.MainInfo

class Android_salePage_extraQueryMainInfoMapper : ResponseFieldMapper<MainInfo> {
    override fun map(responseReader: ResponseReader): MainInfo = MainInfo.invoke(responseReader)
}
