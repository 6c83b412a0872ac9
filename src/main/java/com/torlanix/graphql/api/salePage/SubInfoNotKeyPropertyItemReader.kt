/*
 * Builds one NotKeyPropertyList object from a response reader by delegating to its companion
 * invoke; the list reader uses it per element.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object SubInfoNotKeyPropertyItemReader : Function1<ResponseReader, Android_salePage_extraQuery.NotKeyPropertyList> {
    override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.NotKeyPropertyList {
       return Android_salePage_extraQuery.NotKeyPropertyList.invoke(reader)
    }
}
