/*
 * Defines a GraphQL query operation that fetches one shop's discount list. Its only variable is
 * shopId, and it maps the JSON response into three nested data classes: Data holds the top-level
 * list, ShopCyteRoList wraps each entry's typename and inner list, and CyteRoList carries an id,
 * type strings, discount figures and two timestamps. Each class reads through a companion invoke
 * that indexes its own RESPONSE_FIELDS array and writes back through a marshaller that indexes the
 * same array, so the array order, read order and write order must stay aligned. Request bodies
 * come from OperationRequestBodyComposer, and responses go through SimpleOperationResponseParser,
 * which is given this operation to parse against.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.graphql.api.type.CustomType
import time.DateTime
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only shopId is a constructor property, so equals, hashCode and copy depend on shopId alone: two
 * queries built with the same shopId compare equal.
 */
data class CyteRoListQuery(val shopId: Int) : Query<CyteRoListQuery.Data, CyteRoListQuery.Data, Operation.Variables> {
    data class Data(val shopCyteRoList: List<ShopCyteRoList?>?) : Operation.Data {
        companion object {
            /**
             * Builds a new mapper on every call that just delegates to invoke, doing the same work
             * as responseFieldMapper on the query.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return Data.invoke(responseReader)
                    }
                }
            }

            /**
             * An absent or null list gives a null shopCyteRoList, not an empty list. Null items
             * inside the list are kept as null, not dropped.
             */
            fun invoke(reader: ResponseReader): Data {
                return Data(
                    shopCyteRoList = reader.readList(
                        Data.RESPONSE_FIELDS[0]
                    ) { listItemReader ->
                        listItemReader.readObject { reader ->
                            ShopCyteRoList.invoke(
                                reader
                            )
                        }
                    }
                )
            }

            /**
             * Holds a single entry, and both invoke and marshaller reach it as index 0.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList(
                    responseName = "shopCyteRoList",
                    fieldName = "shopCyteRoList",
                    // the shopId argument is bound to the query variable of the same name
                    arguments = mapOf(
                        "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")
                    ),
                    optional = true,
                    conditions = emptyList()
                )
            )
        }

        /**
         * Writes the list back through the same field definition used for reading, so a round trip
         * keeps the field name and argument binding.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // A null outer list makes value?.forEach do nothing, and a null item is passed
                    // on as writeObject(null) rather than being skipped.
                    writer.writeList(Data.RESPONSE_FIELDS[0], shopCyteRoList) { value, listItemWriter ->
                        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                    }
                }
            }
        }
    }

    /**
     * The __typename default applies only when an instance is built by hand, because invoke always
     * passes the value read from the response.
     */
    data class ShopCyteRoList(val __typename: String = "ShopCyteRoList", val cyteRoList: List<CyteRoList?>?) {
        companion object {
            fun Mapper(): ResponseFieldMapper<ShopCyteRoList> {
                return object : ResponseFieldMapper<ShopCyteRoList> {
                    override fun map(responseReader: ResponseReader): ShopCyteRoList {
                        return ShopCyteRoList.invoke(responseReader)
                    }
                }
            }

            /**
             * __typename is forced non-null with !!, matching optional = false in RESPONSE_FIELDS.
             * cyteRoList may be null, and so may any item within it.
             */
            fun invoke(reader: ResponseReader): ShopCyteRoList {
                return ShopCyteRoList(
                    __typename = reader.readString(ShopCyteRoList.RESPONSE_FIELDS[0])!!,
                    cyteRoList = reader.readList(ShopCyteRoList.RESPONSE_FIELDS[1]) { listItemReader ->
                        listItemReader.readObject { reader ->
                            CyteRoList.invoke(
                                reader
                            )
                        }
                    }
                )
            }

            /**
             * Index 0 is __typename and index 1 is cyteRoList, and invoke and marshaller both rely
             * on this order.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList()
                ),
                ResponseField.forList(
                    responseName = "cyteRoList",
                    fieldName = "cyteRoList",
                    arguments = emptyMap(),
                    optional = true,
                    conditions = emptyList()
                )
            )
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes __typename first and the list second, in the same order as
                    // RESPONSE_FIELDS.
                    writer.writeString(ShopCyteRoList.RESPONSE_FIELDS[0], this@ShopCyteRoList.__typename)
                    writer.writeList(ShopCyteRoList.RESPONSE_FIELDS[1], cyteRoList) { value, listItemWriter ->
                        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                    }
                }
            }
        }
    }

    /**
     * Holds one discount entry. Every field except __typename is nullable, and the default
     * typename "CyteRo" differs from the class name.
     */
    data class CyteRoList(
        val __typename: String = "CyteRo",
        val id: Int?,
        val typeDef: String?,
        val discountTypeDef: String?,
        val discountPercent: Double?,
        val discountPrice: Double?,
        val startDateTime: DateTime?,
        val endDateTime: DateTime?
    ) {
        companion object {
            fun Mapper(): ResponseFieldMapper<CyteRoList> {
                return object : ResponseFieldMapper<CyteRoList> {
                    override fun map(responseReader: ResponseReader): CyteRoList {
                        return CyteRoList.invoke(responseReader)
                    }
                }
            }

            /**
             * Reads fields by index in array order. A missing __typename throws
             * NullPointerException through !!, while the other fields simply become null when
             * absent. The two timestamps are read through readCustomType, which converts the raw
             * value with the adapter that the ScalarTypeAdapters given at parse time hold for
             * CustomType.TIMESTAMP.
             */
            fun invoke(reader: ResponseReader): CyteRoList {
                // The casts to CustomTypeField below depend on indexes 6 and 7 being built with
                // forCustomType; moving another field into those slots would make them throw
                // ClassCastException.
                return CyteRoList(
                    __typename = reader.readString(CyteRoList.RESPONSE_FIELDS[0])!!,
                    id = reader.readInt(CyteRoList.RESPONSE_FIELDS[1]),
                    typeDef = reader.readString(CyteRoList.RESPONSE_FIELDS[2]),
                    discountTypeDef = reader.readString(CyteRoList.RESPONSE_FIELDS[3]),
                    discountPercent = reader.readDouble(CyteRoList.RESPONSE_FIELDS[4]),
                    discountPrice = reader.readDouble(CyteRoList.RESPONSE_FIELDS[5]),
                    startDateTime = reader.readCustomType<DateTime>(CyteRoList.RESPONSE_FIELDS[6] as ResponseField.CustomTypeField),
                    endDateTime = reader.readCustomType<DateTime>(CyteRoList.RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)
                )
            }

            /**
             * Arguments are positional: responseName, fieldName, arguments, optional, then for
             * custom types the scalar type, then conditions. Here arguments and conditions are
             * null, whereas the other arrays pass emptyMap and emptyList.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forString("discountTypeDef", "discountTypeDef", null, true, null),
                ResponseField.forDouble("discountPercent", "discountPercent", null, true, null),
                ResponseField.forDouble("discountPrice", "discountPrice", null, true, null),
                ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, null),
                ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, null)
            )
        }

        /**
         * Mirrors invoke field for field, so a new field must be added to RESPONSE_FIELDS, invoke
         * and this marshaller at the same index.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(CyteRoList.RESPONSE_FIELDS[0], this@CyteRoList.__typename)
                    writer.writeInt(CyteRoList.RESPONSE_FIELDS[1], this@CyteRoList.id)
                    writer.writeString(CyteRoList.RESPONSE_FIELDS[2], this@CyteRoList.typeDef)
                    writer.writeString(CyteRoList.RESPONSE_FIELDS[3], this@CyteRoList.discountTypeDef)
                    writer.writeDouble(CyteRoList.RESPONSE_FIELDS[4], this@CyteRoList.discountPercent)
                    writer.writeDouble(CyteRoList.RESPONSE_FIELDS[5], this@CyteRoList.discountPrice)
                    // Uses the same CustomTypeField cast as invoke, so the timestamps are written
                    // through the TIMESTAMP adapter.
                    writer.writeCustom(CyteRoList.RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@CyteRoList.startDateTime)
                    writer.writeCustom(CyteRoList.RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, this@CyteRoList.endDateTime)
                }
            }
        }
    }

    /**
     * Created once per query instance. Because it is declared in the class body, it is left out of
     * data-class equality, and valueMap and marshaller read shopId each time they run.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Returns a new map on every call with exactly one entry, shopId.
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf<String, Any?>().apply {
                this["shopId"] = this@CyteRoListQuery.shopId
            }
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // The key "shopId" must match both $shopId in QUERY_DOCUMENT and the
                    // variableName bound in Data.RESPONSE_FIELDS, or the server will not receive
                    // the argument.
                    writer.writeInt("shopId", this@CyteRoListQuery.shopId)
                }
            }
        }
    }
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Returns the argument unchanged because the raw data type and the wrapped type are both Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    /**
     * Per the three-flag overload below, this turns persisted queries off and includes the full
     * query document in the request.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    /**
     * Hands this operation to SimpleOperationResponseParser along with the adapters. Read failures
     * surface as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Same flags as the overload above, but fixed to ScalarTypeAdapters.DEFAULT, so timestamp
     * handling depends on what DEFAULT supplies for CustomType.TIMESTAMP.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Copies the bytes into a fresh okio Buffer and delegates to the BufferedSource overload,
     * where every parse path ends.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Fills in ScalarTypeAdapters.DEFAULT and delegates to the two-argument source overload.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * This is the general form; the other composeRequestBody overloads fix autoPersistQueries to
     * false and withQueryDocument to true.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Goes through the byteString overload with default adapters, then the Buffer copy, then the
     * source overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    companion object {
        /**
         * Returned unchanged by operationId().
         */
        const val OPERATION_ID = "a7f068babfb08ad420ae7cc79f35c4ae8fa6d5a8ac743076848aeff4dd8f267d"

        /**
         * Minified once when the companion initializes. The selected fields must match the
         * RESPONSE_FIELDS arrays, and $shopId is declared Int!, matching the non-null shopId: Int
         * property.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query CyteRoList(\$shopId: Int!) {\n" +
                "  shopCyteRoList(shopId: \$shopId) {\n" +
                "    __typename\n" +
                "    cyteRoList {\n" +
                "      __typename\n" +
                "      id\n" +
                "      typeDef\n" +
                "      discountTypeDef\n" +
                "      discountPercent\n" +
                "      discountPrice\n" +
                "      startDateTime\n" +
                "      endDateTime\n" +
                "    }\n" +
                "  }\n" +
                "}"
        )

        /**
         * Returned by name() and shared by every instance of the query.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                // Must equal the operation name in the query text ("query CyteRoList").
                return "CyteRoList"
            }
        }
    }
}
