/*
 * Describes one GraphQL query that fetches a CMS theme page limited to its "center" modules,
 * together with the typed tree its response is read into. On the request side, the constructor
 * values feed the variables object, and OperationRequestBodyComposer combines them with the
 * operation id and QUERY_DOCUMENT. On the response side, every parse overload ends in
 * SimpleOperationResponseParser, which starts at Data.invoke through responseFieldMapper. From
 * there, reading descends CmsTheme, then Center, then the Data1 and Paging items with their shared
 * fragments, and separately PageMetaData, then PageContent. Each nested class keeps a private
 * RESPONSE_FIELDS array whose indexes are shared by its invoke reader and its marshaller, so the
 * two must stay in the same order.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.fragment.CmsModule
import com.torlanix.graphql.api.type.DataArguments
import java.io.IOException
import com.apollographql.apollo.api.Input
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

/**
 * shopId, pageName and offset are always sent. The Input values default to absent, and an absent
 * Input is left out of the variables entirely, whereas a defined Input holding null is sent as an
 * explicit null.
 */
data class GetCmsPageOnlyCenterQuery(
  val shopId: Int,
  val pageName: String,
  val pageId: Input<String> = Input.absent(),
  val offset: Int,
  val locationId: Input<Int> = Input.absent(),
  val args: Input<DataArguments> = Input.absent()
) : Query<GetCmsPageOnlyCenterQuery.Data, GetCmsPageOnlyCenterQuery.Data, Operation.Variables> {

  /**
   * Returns the fixed identifier from the companion. OperationRequestBodyComposer uses it when a
   * caller asks for automatic persisted queries.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Defaults to not persisting the query and always including the full document text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
          OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  /**
   * Both BufferedSource overloads fall back to ScalarTypeAdapters.DEFAULT when no adapters are
   * given.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
          ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Copies the bytes into an okio Buffer so the ByteString overloads reuse the BufferedSource
    // path.
    val buffer = Buffer().write(byteString)
    return parse(buffer, scalarTypeAdapters)
  }

  /**
   * The response data needs no wrapping because the query's data type and its wrapped type are
   * both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Points the mapper at Data.invoke, the root of the reading chain.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper(Data.Companion::invoke)

  /**
   * Same body as the single-argument overload, but with the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Root of the response. cmsTheme is null when the server returns null for it, and the marshaller
   * then writes a null object.
   */
  data class Data(
    val cmsTheme: CmsTheme?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], cmsTheme?.marshaller())
    }

    companion object {
      /**
       * The "Variable" entries name variables that are resolved from variables() at run time,
       * while device is the fixed literal "app". These arguments mirror the cmsTheme call in
       * QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("cmsTheme", "cmsTheme", mapOf<String, Any>(
          "shopId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "shopId"
          ),
          "pageName" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "pageName"
          ),
          "device" to "app",
          "pageId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "pageId"
          )
        ), true, null)
      )

      /**
       * readObject yields null for a null field without calling the block, so CmsTheme.invoke only
       * runs on a present object.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          cmsTheme = readObject<CmsTheme>(RESPONSE_FIELDS[0]) { reader ->
            CmsTheme.invoke(reader)
          }
        )
      }
    }
  }

  /**
   * center, imageRoutePath and pageMetaData are all nullable. __typename is required when reading.
   */
  data class CmsTheme(
    val __typename: String = "CmsTheme",
    val center: Center?,
    val imageRoutePath: String?,
    val pageMetaData: PageMetaData?
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS index order, the same order invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], center?.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], imageRoutePath)
      writer.writeObject(RESPONSE_FIELDS[3], pageMetaData?.marshaller())
    }

    companion object {
      /**
       * The center entry aliases the server field "modules" with the literal part "center", so the
       * response key is "center" while the field name is "modules".
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("center", "modules", mapOf<String, Any>(
          "part" to "center",
          "offset" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "offset"
          )
        ), true, null),
        ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, null),
        ResponseField.forObject("pageMetaData", "pageMetaData", null, true, null)
      )

      /**
       * The !! on __typename throws if the server omits it. The other three fields simply become
       * null.
       */
      operator fun invoke(reader: ResponseReader): CmsTheme = reader.run {
        CmsTheme(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          center = readObject<Center>(RESPONSE_FIELDS[1]) { reader ->
            Center.invoke(reader)
          },
          imageRoutePath = readString(RESPONSE_FIELDS[2]),
          pageMetaData = readObject<PageMetaData>(RESPONSE_FIELDS[3]) { reader ->
            PageMetaData.invoke(reader)
          }
        )
      }
    }
  }

  /**
   * data is a nullable list whose elements may also be null, and paging is optional.
   */
  data class Center(
    val __typename: String = "CmsThemeModules",
    val data: List<Data1?>?,
    val paging: Paging?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null list is written as null. Each null element inside a present list is written as a
      // null object.
      writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter ->
        value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], paging?.marshaller())
    }

    companion object {
      /**
       * The list field takes the locationId variable. When locationId is absent, the variable is
       * omitted from the request.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("data", "data", mapOf<String, Any>(
          "locationId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "locationId"
          )
        ), true, null),
        ResponseField.forObject("paging", "paging", null, true, null)
      )

      /**
       * Each list element goes through readObject, so a null element in the response stays null in
       * the list.
       */
      operator fun invoke(reader: ResponseReader): Center = reader.run {
        Center(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          data = readList<Data1>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Data1> { reader ->
              Data1.invoke(reader)
            }
          },
          paging = readObject<Paging>(RESPONSE_FIELDS[2]) { reader ->
            Paging.invoke(reader)
          }
        )
      }
    }
  }

  /**
   * Carries only __typename itself and takes every other module field from the CmsModule fragment.
   */
  data class Data1(
    val __typename: String = "CmsThemeModule",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment marshaller writes into the same writer, so its fields land on this object
      // rather than in a nested one.
      fragments.marshaller().marshal(writer)
    }

    /**
     * Wrapper holding the CmsModule fragment. Its single entry lists no type conditions.
     */
    data class Fragments(
      val cmsModule: CmsModule
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(cmsModule.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! means reading fails with an exception if the fragment block yields null.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            cmsModule = readFragment<CmsModule>(RESPONSE_FIELDS[0]) { reader ->
              CmsModule.invoke(reader)
            }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The same reader is passed on to Fragments.invoke, so the fragment fields are read from
       * this same JSON object after __typename.
       */
      operator fun invoke(reader: ResponseReader): Data1 = reader.run {
        Data1(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Data1.Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * Shares its simple name with the imported fragment type, which is why the fragment is always
   * written with its full package name here.
   */
  data class Paging(
    val __typename: String = "Paging",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Wrapper holding the Paging fragment, read and written the same way as the CmsModule wrapper
     * above.
     */
    data class Fragments(
      val paging: com.torlanix.graphql.api.fragment.Paging
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(paging.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Fails with an exception if the Paging fragment yields null, matching the CmsModule
         * wrapper.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            paging = readFragment<com.torlanix.graphql.api.fragment.Paging>(RESPONSE_FIELDS[0]) { reader ->
              com.torlanix.graphql.api.fragment.Paging.invoke(reader)
            }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then reuses the reader for the fragment fields on the same object.
       */
      operator fun invoke(reader: ResponseReader): Paging = reader.run {
        Paging(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Paging.Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * Holds the optional pageContent object of the page metadata.
   */
  data class PageMetaData(
    val __typename: String = "CmsThemeMetaData",
    val pageContent: PageContent?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], pageContent?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("pageContent", "pageContent", null, true, null)
      )

      /**
       * __typename is required. pageContent is null when missing or null in the response.
       */
      operator fun invoke(reader: ResponseReader): PageMetaData = reader.run {
        PageMetaData(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          pageContent = readObject<PageContent>(RESPONSE_FIELDS[1]) { reader ->
            PageContent.invoke(reader)
          }
        )
      }
    }
  }

  /**
   * pageTitle and pageDesc are both nullable strings taken directly from the response.
   */
  data class PageContent(
    val __typename: String = "PageContent",
    val pageTitle: String?,
    val pageDesc: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], pageTitle)
      writer.writeString(RESPONSE_FIELDS[2], pageDesc)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("pageTitle", "pageTitle", null, true, null),
        ResponseField.forString("pageDesc", "pageDesc", null, true, null)
      )

      /**
       * Only __typename is forced non-null. Both text fields pass through as read.
       */
      operator fun invoke(reader: ResponseReader): PageContent = reader.run {
        PageContent(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          pageTitle = readString(RESPONSE_FIELDS[1]),
          pageDesc = readString(RESPONSE_FIELDS[2])
        )
      }
    }
  }

  companion object {
    /**
     * Opaque identifier sent with persisted-query requests. It is paired with QUERY_DOCUMENT
     * below.
     */
    const val OPERATION_ID: String =
        "5413d90aadc65c652857142d3be5c60423a064a496e815d762523a37d1d1a8c5"

    /**
     * ${'$'} yields a literal dollar sign, so the server sees $shopId and the other variables.
     * Both fragment definitions are appended because the query body spreads them. The text is
     * minified once, when the companion is initialised.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query getCmsPageOnlyCenter(${'$'}shopId: Int!, ${'$'}pageName: String!, ${'$'}pageId: String, ${'$'}" +
            "offset: Int!, ${'$'}locationId: Int, ${'$'}args: DataArguments) {\n  cmsTheme(shopId: ${'$'}s" +
            "hopId, pageName: ${'$'}pageName, device: \"app\", pageId: ${'$'}pageId) {\n    __typename\n   " +
            " center: modules(part: \"center\", offset: ${'$'}offset) {\n      __typename\n      data(loca" +
            "tionId: ${'$'}locationId) {\n        __typename\n        ... CmsModule\n      }\n      paging {\n  " +
            "      __typename\n        ... Paging\n      }\n    }\n    imageRoutePath\n    pageMetaData {\n      __" +
            "typename\n      pageContent {\n        __typename\n        pageTitle\n        " +
            "pageDesc\n      }\n    }\n  }\n}\nfragment CmsModule on CmsThemeModule {\n  __typename\n  attrib" +
            "utes\n  data(args: ${'$'}args)\n  id\n  moduleIndex\n  moduleKey\n}\nfragment Paging on Paging {" +
            "\n  __typename\n  next\n  length\n  totalLength\n}"
    )

    /**
     * Supplies the operation name "getCmsPageOnlyCenter", which matches the name in the query
     * text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getCmsPageOnlyCenter"
    }
  }

  /**
   * Excluded from Java serialization. The object reads the constructor properties whenever it is
   * called, so it holds no state of its own.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Required variables are always put. Optional ones are put only when defined, so a defined
    // Input holding null produces a null entry. For example, Input.absent() for pageId produces no
    // pageId key at all.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("shopId", shopId)
      put("pageName", pageName)
      if (pageId.defined) {
        put("pageId",
                pageId.value
        )
      }
      put("offset", offset)
      if (locationId.defined) {
        put("locationId",
                locationId.value
        )
      }
      if (args.defined) {
        put("args",
                args.value
        )
      }
    }

    // Follows the same defined-or-skip rule as valueMap, but writes typed JSON values in
    // declaration order.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("shopId" ,
              shopId)
      writer.writeString("pageName" ,
              pageName)
      if (pageId.defined) {
        writer.writeString("pageId" ,
                pageId.value)
      }
      writer.writeInt("offset" ,
              offset)
      if (locationId.defined) {
        writer.writeInt("locationId" ,
                locationId.value)
      }
      if (args.defined) {
        // A defined args holding null passes a null marshaller, which writes args as an explicit
        // null.
        writer.writeObject( "args" , args.value?.marshaller())
      }
    }
  }

}
