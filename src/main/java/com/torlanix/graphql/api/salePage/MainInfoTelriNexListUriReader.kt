/*
 * Parses a TelriNexListUri from an object-level reader rather than a list item, delegating
 * entirely to TelriNexListUri.invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.TelriNexListUri

internal object MainInfoTelriNexListUriReader : Function1<ResponseReader, TelriNexListUri?> {
    override operator fun invoke(reader: ResponseReader): TelriNexListUri? = TelriNexListUri.invoke(reader)
}
