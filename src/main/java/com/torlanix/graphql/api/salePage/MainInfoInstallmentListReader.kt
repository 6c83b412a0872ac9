/*
 * Parses one list element as a nested InstallmentList: readObject opens the element's sub-reader
 * and InstallmentList.invoke builds the value from it.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.InstallmentList

internal object MainInfoInstallmentListReader : Function1<ResponseReader.ListItemReader, InstallmentList?>
    {
    override operator fun invoke(reader: ResponseReader.ListItemReader): InstallmentList? = reader.readObject {
      InstallmentList.invoke(it)
    }
}
