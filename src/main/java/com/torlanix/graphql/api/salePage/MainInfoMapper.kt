/*
 * Apollo field mapper for MainInfo; each map call hands the response reader to MainInfo.invoke and
 * returns its result.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MainInfoMapper : ResponseFieldMapper<Android_salePageQuery.MainInfo> {

    override fun map(responseReader: ResponseReader): Android_salePageQuery.MainInfo {
        return Android_salePageQuery.MainInfo.invoke(responseReader)
    }
}
