/*
 * Maps a response reader to a SubInfo by delegating entirely to the SubInfo companion invoke, with
 * no extra processing.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SubInfoMapper : ResponseFieldMapper<Android_salePage_extraQuery.SubInfo> {

    override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.SubInfo {
        return Android_salePage_extraQuery.SubInfo.invoke(responseReader)
    }
}
