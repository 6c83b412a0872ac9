/*
 * Reads a MoreInfoVideo value by passing the reader unchanged to the MoreInfoVideo companion
 * invoke, adding nothing else.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object SubInfoMoreInfoVideoReader : Function1<ResponseReader, Android_salePage_extraQuery.MoreInfoVideo> {
    override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.MoreInfoVideo {
        return Android_salePage_extraQuery.MoreInfoVideo.invoke(reader)
    }

}
