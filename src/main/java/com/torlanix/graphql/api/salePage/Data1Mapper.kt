/*
 * Wraps Data1.invoke as a ResponseFieldMapper so a Data1 can be parsed wherever Apollo expects a
 * mapper.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Data1

class Data1Mapper : ResponseFieldMapper<Data1> {
    override fun map(responseReader: ResponseReader): Data1 = Data1.invoke(responseReader)
}
