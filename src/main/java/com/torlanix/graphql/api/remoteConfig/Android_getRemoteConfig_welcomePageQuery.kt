/*
 * Builds the GraphQL request that asks for a shop's Android remote configuration, and parses the
 * answer with the Apollo Android runtime. The query object gives Apollo its document, name and
 * variables, of which `shopId` is the only one, so Apollo can compose the request body. Parsing
 * goes through `SimpleOperationResponseParser`, which calls `Data.invoke`; that reads
 * `RemoteConfig`, then the `AndroidRemoteConfig` fragment, then `SessionManagement`, then each
 * `CheckItem`. Each model keeps a `RESPONSE_FIELDS` array whose positions must match the indices
 * used by both its reader and its marshaller. The marshallers walk the same tree in the same order
 * to write a parsed result back out.
 */
package com.torlanix.graphql.api.remoteConfig

import java.io.IOException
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class Android_getRemoteConfig_welcomePageQuery(
  val shopId: Int
) : Query<Android_getRemoteConfig_welcomePageQuery.Data,
  Android_getRemoteConfig_welcomePageQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on each call. The key "shopId" must match `$shopId` in QUERY_DOCUMENT and
    // the `variableName` in Data's field arguments; for example, shopId = 5 gives {"shopId": 5}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>(
        "shopId" to this@Android_getRemoteConfig_welcomePageQuery.shopId)

    // Writes the same value as a JSON int under the same name, so `valueMap` and this marshaller
    // must be changed together.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer -> writer.writeInt("shopId", this@Android_getRemoteConfig_welcomePageQuery.shopId)
    }
  }

  /**
   * Returns the same literal as OPERATION_ID, so both strings must be kept identical.
   */
  override fun operationId(): String =
      "13e6568d2628887a274d9673fd27024c582562091a8843da52ff9458ea091c62"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The entry point Apollo uses to turn a `ResponseReader` over the response's data into the root
   * `Data` model.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    reader -> Android_getRemoteConfig_welcomePageQuery.Data.Companion.invoke(reader)
  }

  /**
   * Returns its input unchanged, because the query's data type and its wrapped type are both
   * `Data`.
   */
  override fun wrapData(`data`: Data?): Data? = data

  /**
   * Every parse overload ends here; the parser drives this operation's `responseFieldMapper` over
   * the JSON in the source.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The `ByteString` is written into a fresh okio `Buffer` so that it can be read as a
   * `BufferedSource`.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Overloads without adapters fall back to `ScalarTypeAdapters.DEFAULT`.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The flags passed are autoPersistQueries = false and withQueryDocument = true, so the body
   * carries the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Composes the same kind of body as the overload above, with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose both flags, for example sending only the operation id with
   * autoPersistQueries = true and withQueryDocument = false.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * `AsAndroidRemoteConfig` implements this, so a fragment model can be written through a common
   * marshaller contract.
   */
  interface RemoteConfigRemoteConfig {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Root of the result tree; `remoteConfig` is nullable because its `ResponseField` is declared
   * optional (the `true` argument below).
   */
  data class Data(
    val remoteConfig: RemoteConfig?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer -> writer.writeObject(RESPONSE_FIELDS[0], this@Data.remoteConfig?.marshaller())
    }

    companion object {
      /**
       * The arguments mirror `remoteConfig(shopId: $shopId, device: ANDROID)` in the document:
       * `shopId` is bound to the variable by name, and `device` is the fixed literal "ANDROID".
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("remoteConfig", "remoteConfig", mapOf(
              "shopId" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "shopId"
              ),
              "device" to "ANDROID"
          ), true, emptyList()))

      /**
       * `remoteConfig` stays nullable here, unlike the nested reads further down, which all use
       * `!!`.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          remoteConfig = readObject<RemoteConfig>(RESPONSE_FIELDS[0]) { reader ->
              Android_getRemoteConfig_welcomePageQuery.RemoteConfig.Companion.invoke(reader)
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        reader -> invoke(reader)
      }
    }
  }

  /**
   * The `__typename` default is used only when the class is built by hand; `invoke` always passes
   * the value read from the response.
   */
  data class RemoteConfig(
    val __typename: String = "RemoteConfig",
    val asAndroidRemoteConfig: AsAndroidRemoteConfig?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // When no fragment was read, null is passed, so nothing beyond `__typename` is written.
      writer.writeFragment(asAndroidRemoteConfig?.marshaller())
    }

    companion object {
      /**
       * The fragment field carries a type condition for "AndroidRemoteConfig", matching the `...
       * on AndroidRemoteConfig` spread. For any other `__typename`, `asAndroidRemoteConfig` is
       * null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("AndroidRemoteConfig"))
          )))

      /**
       * A missing or null `__typename` throws at `!!` and aborts the whole parse.
       */
      operator fun invoke(reader: ResponseReader): RemoteConfig = reader.run {
        RemoteConfig(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          asAndroidRemoteConfig = readFragment<AsAndroidRemoteConfig>(RESPONSE_FIELDS[1]) { reader ->
              Android_getRemoteConfig_welcomePageQuery.AsAndroidRemoteConfig.Companion.invoke(reader)
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<RemoteConfig> = ResponseFieldMapper {
        reader -> invoke(reader)
      }
    }
  }

  /**
   * Every field is non-null, so each read in `invoke` uses `!!`.
   */
  data class AsAndroidRemoteConfig(
    val __typename: String = "AndroidRemoteConfig",
    val isBrandIdentityFixed: Boolean,
    val isBoardModuleEnabled: Boolean,
    val isPersistedQueryEnabled: Boolean,
    val sessionManagement: SessionManagement,
    val isReCaptchaEnabled: Boolean,
    val isInAppUpdateEnabled: Boolean
  ) : RemoteConfigRemoteConfig {
    /**
     * Writes fields 0 through 6 in the same order as RESPONSE_FIELDS and the reader.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isBrandIdentityFixed)
      writer.writeBoolean(RESPONSE_FIELDS[2], isBoardModuleEnabled)
      writer.writeBoolean(RESPONSE_FIELDS[3], isPersistedQueryEnabled)
      writer.writeObject(RESPONSE_FIELDS[4], sessionManagement.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[5], isReCaptchaEnabled)
      writer.writeBoolean(RESPONSE_FIELDS[6], isInAppUpdateEnabled)
    }

    companion object {
      /**
       * Index 4 is the `sessionManagement` object, placed between the booleans. Inserting or
       * removing a field means renumbering every index in both `invoke` and `marshaller`.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("isBrandIdentityFixed", "isBrandIdentityFixed", null, false,
              null),
          ResponseField.forBoolean("isBoardModuleEnabled", "isBoardModuleEnabled", null, false,
              null),
          ResponseField.forBoolean("isPersistedQueryEnabled", "isPersistedQueryEnabled", null,
              false, null),
          ResponseField.forObject("sessionManagement", "sessionManagement", null, false, null),
          ResponseField.forBoolean("isReCaptchaEnabled", "isReCaptchaEnabled", null, false,
              null),
          ResponseField.forBoolean("isInAppUpdateEnabled", "isInAppUpdateEnabled", null, false,
              null))

      /**
       * For example, a response with `"isReCaptchaEnabled": null` throws at the `!!` on index 5,
       * and no `AsAndroidRemoteConfig` is produced.
       */
      operator fun invoke(reader: ResponseReader): AsAndroidRemoteConfig = reader.run {
        AsAndroidRemoteConfig(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          isBrandIdentityFixed = readBoolean(RESPONSE_FIELDS[1])!!,
          isBoardModuleEnabled = readBoolean(RESPONSE_FIELDS[2])!!,
          isPersistedQueryEnabled = readBoolean(RESPONSE_FIELDS[3])!!,
          sessionManagement = readObject<SessionManagement>(RESPONSE_FIELDS[4]) { reader ->
              Android_getRemoteConfig_welcomePageQuery.SessionManagement.Companion.invoke(reader)
            }!!,
          isReCaptchaEnabled = readBoolean(RESPONSE_FIELDS[5])!!,
          isInAppUpdateEnabled = readBoolean(RESPONSE_FIELDS[6])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<AsAndroidRemoteConfig> = ResponseFieldMapper {
        reader -> invoke(reader)
      }
    }
  }

  /**
   * `checkItems` is a non-null list of non-null items; an empty JSON array gives an empty list.
   */
  data class SessionManagement(
    val __typename: String = "SessionManagement",
    val isEnable: Boolean,
    val checkItems: List<CheckItem>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isEnable)
      // The lambda's list parameter is nullable in the writer API, hence `?.forEach`. Each
      // `CheckItem` is written through its own marshaller, in list order.
      writer.writeList(RESPONSE_FIELDS[2], checkItems) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("isEnable", "isEnable", null, false, null),
          ResponseField.forList("checkItems", "checkItems", null, false, null))

      /**
       * Each list element is read as an object through `CheckItem.invoke`. The `!!` on the list
       * rejects a null list, and `map { it!! }` rejects null elements; for example, `"checkItems":
       * [null]` throws.
       */
      operator fun invoke(reader: ResponseReader): SessionManagement = reader.run {
        SessionManagement(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          isEnable = readBoolean(RESPONSE_FIELDS[1])!!,
          checkItems = readList<CheckItem>(RESPONSE_FIELDS[2]) { reader ->
              reader.readObject<CheckItem> { reader ->
                Android_getRemoteConfig_welcomePageQuery.CheckItem.Companion.invoke(reader) }
            }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<SessionManagement> = ResponseFieldMapper {
        reader -> invoke(reader)
      }
    }
  }

  /**
   * The default `__typename` is "SessionManagementItem", not the class name; `path` and
   * `logoutReturnCode` are required strings.
   */
  data class CheckItem(
    val __typename: String = "SessionManagementItem",
    val path: String,
    val logoutReturnCode: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], path)
      writer.writeString(RESPONSE_FIELDS[2], logoutReturnCode)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("path", "path", null, false, null),
          ResponseField.forString("logoutReturnCode", "logoutReturnCode", null, false, null))

      /**
       * Reads the three strings in index order; any null or missing value throws at its `!!`.
       */
      operator fun invoke(reader: ResponseReader): CheckItem = reader.run {
        CheckItem(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          path = readString(RESPONSE_FIELDS[1])!!,
          logoutReturnCode = readString(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<CheckItem> = ResponseFieldMapper {
        reader -> invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Must stay equal to the literal returned by `operationId()`.
     */
    const val OPERATION_ID: String =
        "13e6568d2628887a274d9673fd27024c582562091a8843da52ff9458ea091c62"

    /**
     * Built once, by `trimMargin` and then minification. `${'$'}` puts a literal dollar sign in
     * the text so Kotlin does not interpolate `$shopId`. The selections must match the
     * RESPONSE_FIELDS of each model.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query android_getRemoteConfig_welcomePage(${'$'}shopId: Int!) {
        |  remoteConfig(shopId: ${'$'}shopId, device: ANDROID) {
        |    __typename
        |    ... on AndroidRemoteConfig {
        |      isBrandIdentityFixed
        |      isBoardModuleEnabled
        |      isPersistedQueryEnabled
        |      sessionManagement {
        |        __typename
        |        isEnable
        |        checkItems {
        |          __typename
        |          path
        |          logoutReturnCode
        |        }
        |      }
        |      isReCaptchaEnabled
        |      isInAppUpdateEnabled
        |    }
        |  }
        |}
        """.trimMargin())

    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "android_getRemoteConfig_welcomePage"
    }
  }
}
