/*
 * Parses one list item as a nested CyteRo object; readObject supplies the sub-reader from which
 * CyteRo.invoke builds the value.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.CyteRo

internal object MainInfoECouponsReader : Function1<ResponseReader.ListItemReader, CyteRo?> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): CyteRo? = reader.readObject {
      CyteRo.invoke(it)
    }
}
