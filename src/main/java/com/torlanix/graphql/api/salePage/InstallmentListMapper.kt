/*
 * Exposes InstallmentList.invoke through Apollo's ResponseFieldMapper interface, so a caller
 * holding only a mapper can parse an InstallmentList from the reader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.InstallmentList

class InstallmentListMapper : ResponseFieldMapper<InstallmentList> {
    override fun map(responseReader: ResponseReader): InstallmentList = InstallmentList.invoke(responseReader)
}
