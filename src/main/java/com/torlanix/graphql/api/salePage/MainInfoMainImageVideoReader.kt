/*
 * Builds a MainImageVideo from a response reader, leaving all field reading to
 * MainImageVideo.invoke; it holds no state.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object MainInfoMainImageVideoReader : Function1<ResponseReader, Android_salePageQuery.MainImageVideo> {

    override fun invoke(reader: ResponseReader): Android_salePageQuery.MainImageVideo {
        return Android_salePageQuery.MainImageVideo.invoke(reader)
    }
}
