/*
 * Wraps LayoutTemplate.invoke as a ResponseFieldMapper, letting Apollo code that expects a mapper
 * parse a LayoutTemplate from a reader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.LayoutTemplate

class LayoutTemplateMapper : ResponseFieldMapper<LayoutTemplate> {
    override fun map(responseReader: ResponseReader): LayoutTemplate = LayoutTemplate.invoke(responseReader)
}
