/*
 * Maps one CMS module object of a GraphQL answer, with attributes and data kept as values of the
 * JSON custom scalar, and writes it back in the same field order. A query that spreads CmsModule
 * calls invoke with a reader positioned on the module object and calls marshaller to write the
 * module out. FRAGMENT_DEFINITION is the text such a query appends to its own.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.CustomType

/**
 * Fragment CmsModule: one module of a CMS page; attributes and data are raw JSON values (JSON scalar).
 */
data class CmsModule(
    val __typename: String = "CmsThemeModule",
    val attributes: Any?,
    val data: Any?,
    val id: String?,
    val moduleIndex: Int?,
    val moduleKey: String?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@CmsModule.__typename)
        // The casts hold because entries 1 and 2 are built with forCustomType. Each value goes to
        // whatever adapter is registered for CustomType.JSON.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@CmsModule.attributes)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@CmsModule.data)
        writer.writeString(RESPONSE_FIELDS[3], this@CmsModule.id)
        writer.writeInt(RESPONSE_FIELDS[4], this@CmsModule.moduleIndex)
        writer.writeString(RESPONSE_FIELDS[5], this@CmsModule.moduleKey)
    }

    companion object {
        /**
         * Uses $args, so any operation that includes this text must declare an args variable of
         * type DataArguments, as getCmsPageWithHeader does.
         */
        val FRAGMENT_DEFINITION: String = """
            fragment CmsModule on CmsThemeModule {
              __typename
              attributes
              data(args: ${"$"}args)
              id
              moduleIndex
              moduleKey
            }
            """.trimIndent()

        /**
         * data is the only entry with an argument, and that argument is bound to the operation's
         * args variable. Both JSON entries are optional.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("attributes", "attributes", null, true, CustomType.JSON, null),
            ResponseField.forCustomType("data", "data", mapOf("args" to mapOf("kind" to "Variable", "variableName" to "args")), true, CustomType.JSON, null),
            ResponseField.forString("id", "id", null, true, null),
            ResponseField.forInt("moduleIndex", "moduleIndex", null, true, null),
            ResponseField.forString("moduleKey", "moduleKey", null, true, null)
        )

        /**
         * Only __typename is required, and the !! throws a NullPointerException when it is
         * missing. Every other field may come back null.
         */
        operator fun invoke(reader: ResponseReader): CmsModule {
            return CmsModule(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                attributes = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                data = reader.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                id = reader.readString(RESPONSE_FIELDS[3]),
                moduleIndex = reader.readInt(RESPONSE_FIELDS[4]),
                moduleKey = reader.readString(RESPONSE_FIELDS[5])
            )
        }

        fun Mapper(): ResponseFieldMapper<CmsModule> = ResponseFieldMapper { invoke(it) }
    }
}
