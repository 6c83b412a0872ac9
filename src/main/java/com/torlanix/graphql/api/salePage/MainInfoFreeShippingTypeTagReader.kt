/*
 * Parses a FreeShippingTypeTag from an object-level reader, not a list item, by handing the reader
 * to FreeShippingTypeTag.invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.FreeShippingTypeTag

internal object MainInfoFreeShippingTypeTagReader : Function1<ResponseReader, FreeShippingTypeTag?> {
    override operator fun invoke(reader: ResponseReader): FreeShippingTypeTag? = FreeShippingTypeTag.invoke(reader)
}
