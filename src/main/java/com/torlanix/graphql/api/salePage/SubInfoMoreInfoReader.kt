/*
 * Reads a MoreInfo value by handing the reader straight to the MoreInfo companion invoke, adding
 * no logic.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object SubInfoMoreInfoReader : Function1<ResponseReader, Android_salePage_extraQuery.MoreInfo> {

    override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.MoreInfo {
        return Android_salePage_extraQuery.MoreInfo.invoke(reader)
    }
}
