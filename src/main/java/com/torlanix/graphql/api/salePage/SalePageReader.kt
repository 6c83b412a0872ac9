/*
 * Parses the SalePage from an object reader via SalePage.invoke; unlike the list readers, its
 * declared result is non-null.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.SalePage

internal object SalePageReader : Function1<ResponseReader, SalePage> {
    override operator fun invoke(reader: ResponseReader): SalePage = SalePage.invoke(reader)
}
