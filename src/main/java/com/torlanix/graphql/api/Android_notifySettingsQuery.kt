/*
 * Runs one GraphQL query for a shop's notification settings through the Apollo runtime, and maps
 * the JSON answer to typed objects and back. The constructor values become the query variables.
 * composeRequestBody combines them with the minified document to form the outgoing body. Every
 * parse overload ends in SimpleOperationResponseParser, which passes a ResponseReader to
 * Data.invoke. Each invoke reads its fields in RESPONSE_FIELDS order and hands nested objects to
 * the next class down. Each marshaller writes the same fields in the same order, so a parsed tree
 * can be written back out.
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
import com.torlanix.graphql.api.type.AppPushNotificationEnum
import com.torlanix.graphql.api.type.EmailNotificationEnum

/**
 * Apollo operation android_notifySettings: a member's push and e-mail notification settings.
 */
data class Android_notifySettingsQuery(
    val shopId: Int,
    val guid: String?
) : Query<Android_notifySettingsQuery.Data, Android_notifySettingsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Gives the variables as a plain map keyed by the $ names in QUERY_DOCUMENT. For shopId =
        // 12 and guid = null it yields {shopId=12, guid=null}: the null entry is kept, not
        // dropped.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_notifySettingsQuery.shopId
            this["guid"] = this@Android_notifySettingsQuery.guid
        }

        // Writes the same two variables into the request body. The keys must match those in
        // valueMap and in the document, or the server sees an undefined variable.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", this@Android_notifySettingsQuery.shopId)
            // guid is declared String without ! in the document, so a null here is passed on as
            // allowed input.
            writer.writeString("guid", this@Android_notifySettingsQuery.guid)
        }
    }

    /**
     * Returns the fixed OPERATION_ID literal. Nothing derives it from QUERY_DOCUMENT at runtime,
     * so editing the document does not change it.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The result type and the data type are the same class, so parsed Data passes through
     * untouched.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parser calls this mapper with a reader on the data object, and Data.invoke then descends
     * into every nested type.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * The other three parse overloads all end here. SimpleOperationResponseParser uses
     * responseFieldMapper to build the Response.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer so the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Without explicit adapters ScalarTypeAdapters.DEFAULT is used, and no variable in this query
     * has a custom scalar type.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The arguments false and true mean no automatic persisted queries and the full document text
     * is included, so the body carries QUERY_DOCUMENT plus the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both switches. With withQueryDocument = false the document text is
     * left out of the body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the android_notifySettings answer.
     */
    data class Data(
        val notifySettings: NotifySettings?
    ) : Operation.Data {
        // Writes notifySettings through its own marshaller. A null notifySettings is written as a
        // null object.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@Data.notifySettings?.marshaller())
        }

        companion object {
            /**
             * The argument map binds the field's shopId and guid arguments to the query variables
             * of the same names, so renaming a variable means changing this map too. The value
             * true marks the field nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("notifySettings", "notifySettings", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "guid" to mapOf("kind" to "Variable", "variableName" to "guid")), true, null)
            )

            /**
             * readObject hands a nested reader to NotifySettings.invoke. A null object in the
             * answer leaves notifySettings null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    notifySettings = reader.readObject<NotifySettings>(RESPONSE_FIELDS[0]) { NotifySettings.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * A member's notification settings, push and e-mail.
     */
    data class NotifySettings(
        val __typename: String = "NotifySettings",
        val appPushNotification: AppPushNotification?,
        val emailNotification: EmailNotification?
    ) {
        /**
         * Writes by index in RESPONSE_FIELDS order. These indices and the ones in invoke must
         * point at the same entries.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@NotifySettings.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@NotifySettings.appPushNotification?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], this@NotifySettings.emailNotification?.marshaller())
        }

        companion object {
            /**
             * __typename is declared non-nullable (false) while both child objects are nullable.
             * The order follows the selection order in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("appPushNotification", "appPushNotification", null, true, null),
                ResponseField.forObject("emailNotification", "emailNotification", null, true, null)
            )

            /**
             * The !! on __typename throws NullPointerException when the answer lacks it, which
             * fails the whole parse. The constructor default applies only when code builds a
             * NotifySettings directly.
             */
            operator fun invoke(reader: ResponseReader): NotifySettings {
                return NotifySettings(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    appPushNotification = reader.readObject<AppPushNotification>(RESPONSE_FIELDS[1]) { AppPushNotification.invoke(it) },
                    emailNotification = reader.readObject<EmailNotification>(RESPONSE_FIELDS[2]) { EmailNotification.invoke(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<NotifySettings> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Push notification switches.
     */
    data class AppPushNotification(
        val __typename: String = "AppPushNotification",
        val notificationSwitches: List<NotificationSwitch?>?
    ) {
        /**
         * A null list is written as null. Inside the list, each null switch is written as a null
         * object, so the list keeps its length and positions.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@AppPushNotification.__typename)
            writer.writeList(RESPONSE_FIELDS[1], this@AppPushNotification.notificationSwitches) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("notificationSwitches", "notificationSwitches", null, true, null)
            )

            /**
             * readList calls the item lambda once per element, and NotificationSwitch.invoke
             * builds each one. The list itself and each of its items may be null.
             */
            operator fun invoke(reader: ResponseReader): AppPushNotification {
                return AppPushNotification(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    notificationSwitches = reader.readList<NotificationSwitch>(RESPONSE_FIELDS[1]) { item ->
                        item.readObject<NotificationSwitch> { NotificationSwitch.invoke(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<AppPushNotification> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One push notification kind and whether it is on.
     */
    data class NotificationSwitch(
        val __typename: String = "AppPushNotificationSwitch",
        val type: AppPushNotificationEnum?,
        val isEnable: Boolean?
    ) {
        /**
         * The enum is written as its rawValue string, the same form invoke reads back in.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@NotificationSwitch.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@NotificationSwitch.type?.rawValue)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@NotificationSwitch.isEnable)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("type", "type", null, true, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, true, null)
            )

            /**
             * type is read as a raw string and converted by AppPushNotificationEnum.safeValueOf
             * only when present. A null string stays null without calling it.
             */
            operator fun invoke(reader: ResponseReader): NotificationSwitch {
                return NotificationSwitch(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    type = reader.readString(RESPONSE_FIELDS[1])?.let { AppPushNotificationEnum.safeValueOf(it) },
                    isEnable = reader.readBoolean(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<NotificationSwitch> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * E-mail address, language and e-mail notification switches.
     */
    data class EmailNotification(
        val __typename: String = "EmailNotification",
        val email: String?,
        val languageType: String?,
        val notificationSwitches: List<NotificationSwitch1?>?
    ) {
        /**
         * Writes four fields in RESPONSE_FIELDS order. email and languageType pass through as
         * plain strings, and the switch list gets the same null handling as AppPushNotification.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@EmailNotification.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@EmailNotification.email)
            writer.writeString(RESPONSE_FIELDS[2], this@EmailNotification.languageType)
            writer.writeList(RESPONSE_FIELDS[3], this@EmailNotification.notificationSwitches) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("email", "email", null, true, null),
                ResponseField.forString("languageType", "languageType", null, true, null),
                ResponseField.forList("notificationSwitches", "notificationSwitches", null, true, null)
            )

            /**
             * Has the same shape as AppPushNotification.invoke plus two nullable strings. Its list
             * items are built by NotificationSwitch1.invoke, which maps type through
             * EmailNotificationEnum instead.
             */
            operator fun invoke(reader: ResponseReader): EmailNotification {
                return EmailNotification(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    email = reader.readString(RESPONSE_FIELDS[1]),
                    languageType = reader.readString(RESPONSE_FIELDS[2]),
                    notificationSwitches = reader.readList<NotificationSwitch1>(RESPONSE_FIELDS[3]) { item ->
                        item.readObject<NotificationSwitch1> { NotificationSwitch1.invoke(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<EmailNotification> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One e-mail notification kind and whether it is on.
     */
    data class NotificationSwitch1(
        val __typename: String = "EmailNotificationSwitch",
        val type: EmailNotificationEnum?,
        val isEnable: Boolean?
    ) {
        /**
         * Mirrors NotificationSwitch.marshaller. The two classes share field names but differ in
         * enum type and default __typename, so one cannot stand in for the other.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@NotificationSwitch1.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@NotificationSwitch1.type?.rawValue)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@NotificationSwitch1.isEnable)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("type", "type", null, true, null),
                ResponseField.forBoolean("isEnable", "isEnable", null, true, null)
            )

            /**
             * type goes through EmailNotificationEnum.safeValueOf only for a non-null raw string.
             * isEnable stays null when the answer gives null.
             */
            operator fun invoke(reader: ResponseReader): NotificationSwitch1 {
                return NotificationSwitch1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    type = reader.readString(RESPONSE_FIELDS[1])?.let { EmailNotificationEnum.safeValueOf(it) },
                    isEnable = reader.readBoolean(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<NotificationSwitch1> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        const val OPERATION_ID: String = "9e2e27dddc1d6a7f15088aa348591124012120d9e3086c8c47289ec0f7a8bac2"

        /**
         * minify collapses the text's whitespace before it is used. ${"$"} inside the raw string
         * yields a literal $, so $shopId and $guid are not read as Kotlin templates.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query android_notifySettings(${"$"}shopId: Int!, ${"$"}guid: String) {
              notifySettings(shopId: ${"$"}shopId, guid: ${"$"}guid) {
                __typename
                appPushNotification {
                  __typename
                  notificationSwitches {
                    __typename
                    type
                    isEnable
                  }
                }
                emailNotification {
                  __typename
                  email
                  languageType
                  notificationSwitches {
                    __typename
                    type
                    isEnable
                  }
                }
              }
            }
            """.trimIndent()
        )

        /**
         * This name must equal the operation name after the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_notifySettings"
        }
    }
}
