/*
 * Wraps HotList.invoke as a ResponseFieldMapper so HotList can be parsed anywhere Apollo takes a
 * mapper object.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.HotList

class HotListMapper : ResponseFieldMapper<HotList> {
    override fun map(responseReader: ResponseReader): HotList = HotList.invoke(responseReader)
}
