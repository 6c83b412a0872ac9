/*
 * Builds the brandIdentity GraphQL request for one brand and turns its answer into a tree of
 * immutable data classes: Data, then an optional WelcomePage, then optional
 * CustomizedBrandIdentityDisplaySettings, then up to three link objects. Requests go out through
 * composeRequestBody, which packs QUERY_DOCUMENT together with the brandId variable. Answers come
 * in through the parse overloads to SimpleOperationResponseParser, which calls responseFieldMapper
 * and so Data.invoke. Each invoke reads its own RESPONSE_FIELDS and passes nested objects to the
 * child class's invoke, and the marshaller methods walk the same tree back out.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Apollo operation brandIdentity: a brand's custom member links shown on the shop main page.
 */
data class BrandIdentityQuery(
    val brandId: Int
) : Query<BrandIdentityQuery.Data, BrandIdentityQuery.Data, Operation.Variables> {
    /**
     * Built once for each query object and returned by variables(). Because it is declared in the
     * body and not in the constructor, it takes no part in the data class's equals, hashCode or
     * toString, which depend on brandId alone.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Plain map of variable values, read from the outer brandId on each call. For example,
        // brandId 42 gives {"brandId"=42}.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["brandId"] = this@BrandIdentityQuery.brandId
        }

        // Writes the same value into the request body's "variables" object, so brandId 42 is sent
        // as "brandId":42. This matches the Int! declared in QUERY_DOCUMENT, and because the
        // property is a non-null Int the required variable is always present.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("brandId", this@BrandIdentityQuery.brandId)
        }
    }

    /**
     * Fixed string returned as the operation id. OperationRequestBodyComposer puts it into the
     * body as the persisted-query hash only when autoPersistQueries is true.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Minified query text, placed in the body as "query" when withQueryDocument is true.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data serves as both the parsed type and the type given to callers, so it is passed through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * SimpleOperationResponseParser uses this mapper for the top-level "data" object, and every
     * nested object is built from here through the invoke chain.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * The other three parse overloads all end here. The returned Response carries the parsed Data
     * together with any GraphQL errors from the answer.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses the default adapters, which is enough because the query uses only the built-in Int and
     * String scalars.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Defaults to no persisted-query extension, with the full query text included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Leaves both flags to the caller. For example, (true, false) sends the id with no query text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the brandIdentity answer.
     */
    data class Data(
        val welcomePage: WelcomePage?
    ) : Operation.Data {
        // Writes welcomePage as an object, or null when it is absent; the child marshaller writes
        // the nested fields.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.welcomePage?.marshaller())
        }

        companion object {
            /**
             * The true argument marks welcomePage as optional, which matches the nullable
             * property, so a null value is accepted and does not fail the read.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("welcomePage", "welcomePage", null, true, null)
            )

            /**
             * Because the field is optional, a null welcomePage in the answer yields Data(null)
             * and the child invoke is not called.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    welcomePage = reader.readObject<WelcomePage>(RESPONSE_FIELDS[0]) { WelcomePage.invoke(it) }
                )
            }

            /**
             * Same mapping as invoke, for callers that need a ResponseFieldMapper instance.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Welcome page data.
     */
    data class WelcomePage(
        val __typename: String = "WelcomePage",
        val customizedBrandIdentityDisplaySettings: CustomizedBrandIdentityDisplaySettings?
    ) {
        /**
         * Writes __typename first, and it is never null. The settings object is written only if
         * present, otherwise null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@WelcomePage.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@WelcomePage.customizedBrandIdentityDisplaySettings?.marshaller())
        }

        companion object {
            /**
             * The second entry carries an argument map that ties this field's brandId to the
             * operation variable of the same name, mirroring "(brandId: $brandId)" in
             * QUERY_DOCUMENT; both must change together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("customizedBrandIdentityDisplaySettings", "customizedBrandIdentityDisplaySettings", mapOf("brandId" to mapOf("kind" to "Variable", "variableName" to "brandId")), true, null)
            )

            /**
             * __typename is required, and the !! turns a missing value into a NullPointerException
             * that fails the whole parse. The default "WelcomePage" applies only when a caller
             * builds the object directly, because this method always passes the value it reads.
             */
            operator fun invoke(reader: ResponseReader): WelcomePage {
                return WelcomePage(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    customizedBrandIdentityDisplaySettings = reader.readObject<CustomizedBrandIdentityDisplaySettings>(RESPONSE_FIELDS[1]) { CustomizedBrandIdentityDisplaySettings.invoke(it) }
                )
            }

            /**
             * Mapper wrapper around invoke.
             */
            fun Mapper(): ResponseFieldMapper<WelcomePage> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The brand's custom member links and outer point display.
     */
    data class CustomizedBrandIdentityDisplaySettings(
        val __typename: String = "CustomizedBrandIdentityDisplaySettings",
        val vipMemberCustomLinkGroup01: VipMemberCustomLinkGroup01?,
        val vipMemberCustomLinkGroup02: VipMemberCustomLinkGroup02?,
        val outerUserPoint: OuterUserPoint?
    ) {
        /**
         * Writes all four fields in RESPONSE_FIELDS order, with each absent link written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@CustomizedBrandIdentityDisplaySettings.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@CustomizedBrandIdentityDisplaySettings.vipMemberCustomLinkGroup01?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], this@CustomizedBrandIdentityDisplaySettings.vipMemberCustomLinkGroup02?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], this@CustomizedBrandIdentityDisplaySettings.outerUserPoint?.marshaller())
        }

        companion object {
            /**
             * Only __typename is required; each of the three link objects may be null on its own.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("vipMemberCustomLinkGroup01", "vipMemberCustomLinkGroup01", null, true, null),
                ResponseField.forObject("vipMemberCustomLinkGroup02", "vipMemberCustomLinkGroup02", null, true, null),
                ResponseField.forObject("outerUserPoint", "outerUserPoint", null, true, null)
            )

            /**
             * Each link is read independently. An answer can therefore carry, say, group 01 and
             * outerUserPoint while group 02 is null.
             */
            operator fun invoke(reader: ResponseReader): CustomizedBrandIdentityDisplaySettings {
                return CustomizedBrandIdentityDisplaySettings(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    vipMemberCustomLinkGroup01 = reader.readObject<VipMemberCustomLinkGroup01>(RESPONSE_FIELDS[1]) { VipMemberCustomLinkGroup01.invoke(it) },
                    vipMemberCustomLinkGroup02 = reader.readObject<VipMemberCustomLinkGroup02>(RESPONSE_FIELDS[2]) { VipMemberCustomLinkGroup02.invoke(it) },
                    outerUserPoint = reader.readObject<OuterUserPoint>(RESPONSE_FIELDS[3]) { OuterUserPoint.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<CustomizedBrandIdentityDisplaySettings> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * First custom member link.
     */
    data class VipMemberCustomLinkGroup01(
        val __typename: String = "CustomLink",
        val displayText: String?,
        val url: String?
    ) {
        /**
         * displayText and url are written exactly as held, nulls included.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@VipMemberCustomLinkGroup01.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@VipMemberCustomLinkGroup01.displayText)
            writer.writeString(RESPONSE_FIELDS[2], this@VipMemberCustomLinkGroup01.url)
        }

        companion object {
            /**
             * Required __typename, with optional displayText and url.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("displayText", "displayText", null, true, null),
                ResponseField.forString("url", "url", null, true, null)
            )

            /**
             * Both displayText and url are nullable, so a link that has a url but no text still
             * parses. Callers must therefore check both before showing a link.
             */
            operator fun invoke(reader: ResponseReader): VipMemberCustomLinkGroup01 {
                return VipMemberCustomLinkGroup01(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    displayText = reader.readString(RESPONSE_FIELDS[1]),
                    url = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<VipMemberCustomLinkGroup01> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Second custom member link.
     */
    data class VipMemberCustomLinkGroup02(
        val __typename: String = "CustomLink",
        val displayText: String?,
        val url: String?
    ) {
        /**
         * Writes the same three fields as the first link group.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@VipMemberCustomLinkGroup02.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@VipMemberCustomLinkGroup02.displayText)
            writer.writeString(RESPONSE_FIELDS[2], this@VipMemberCustomLinkGroup02.url)
        }

        companion object {
            /**
             * Same field layout as the first link group.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("displayText", "displayText", null, true, null),
                ResponseField.forString("url", "url", null, true, null)
            )

            /**
             * A null __typename fails through !!, while displayText and url may each be null.
             */
            operator fun invoke(reader: ResponseReader): VipMemberCustomLinkGroup02 {
                return VipMemberCustomLinkGroup02(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    displayText = reader.readString(RESPONSE_FIELDS[1]),
                    url = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<VipMemberCustomLinkGroup02> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Link to the member's points kept outside the shop.
     */
    data class OuterUserPoint(
        val __typename: String = "CustomLink",
        val displayText: String?,
        val url: String?
    ) {
        /**
         * Writes __typename, displayText and url in RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@OuterUserPoint.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@OuterUserPoint.displayText)
            writer.writeString(RESPONSE_FIELDS[2], this@OuterUserPoint.url)
        }

        companion object {
            /**
             * Same three-field layout as the two link groups.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("displayText", "displayText", null, true, null),
                ResponseField.forString("url", "url", null, true, null)
            )

            /**
             * Reads the same way as the link groups: __typename is required and the other two
             * fields may be null.
             */
            operator fun invoke(reader: ResponseReader): OuterUserPoint {
                return OuterUserPoint(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    displayText = reader.readString(RESPONSE_FIELDS[1]),
                    url = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<OuterUserPoint> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * These constants are shared by all instances. Only the variables differ between queries for
     * different brands.
     */
    companion object {
        const val OPERATION_ID: String = "0dd177b556f4b049919c7304b97a54754426844ba1d3cdbe4db96d7124a90cee"

        /**
         * Minified once when the class is loaded. The ${"$"} escapes produce a literal $, so
         * $brandId reaches the server as a GraphQL variable and is not treated as a Kotlin string
         * template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query brandIdentity(${"$"}brandId: Int!) {
              welcomePage {
                __typename
                customizedBrandIdentityDisplaySettings(brandId: ${"$"}brandId) {
                  __typename
                  vipMemberCustomLinkGroup01 {
                    __typename
                    displayText
                    url
                  }
                  vipMemberCustomLinkGroup02 {
                    __typename
                    displayText
                    url
                  }
                  outerUserPoint {
                    __typename
                    displayText
                    url
                  }
                }
              }
            }
            """.trimIndent()
        )

        /**
         * Reports "brandIdentity", the same name as in the query header.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "brandIdentity"
        }
    }
}
