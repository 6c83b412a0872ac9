/*
 * Supplies the Retrofit setup shared by services built on it and the base builder for every Apollo
 * client, with a single pair of scalar adapters reused by all of them.
 */
package app.api2

import com.torlanix.graphql.api.type.CustomType
import com.torlanix.retrofit.NyConverterFactory
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import app.converter.GsonConverterFactory
import app.gson.createDefaultGsonBuilder
import app.graphql.JsonTypeAdapter
import app.graphql.TimestampTypeAdapter

object RetrofitFactory {

    @JvmField
    val typeAdapterNone: TimestampTypeAdapter = TimestampTypeAdapter()

    @JvmField
    val sNyBffJsonTypeAdapter: JsonTypeAdapter = JsonTypeAdapter()

    /**
     * Mutates and returns the given builder; the caller sets baseUrl, which Retrofit requires
     * before build(). NyConverterFactory is added first, so it is consulted before Gson.
     */
    @JvmStatic
    fun configureBuilder(builder: Retrofit.Builder, okHttpClient: OkHttpClient): Retrofit.Builder {
        return builder
            .client(okHttpClient)
            .addConverterFactory(NyConverterFactory())
            .addConverterFactory(GsonConverterFactory(createDefaultGsonBuilder().create()))
            .addCallAdapterFactory(
                NyRxJava2CallAdapterFactory.create()
            )
    }

    @JvmStatic
    fun getBaseBffClientBuilder(okHttpClient: OkHttpClient): com.apollographql.apollo.ApolloClient.Builder {
        return com.apollographql.apollo.ApolloClient.builder().apply {
            com.apollographql.apollo.api.internal.Utils.__checkNotNull(okHttpClient, "okHttpClient is null")
            okHttpClient(okHttpClient)
            // Maps the schema's TIMESTAMP and JSON scalars to the shared adapter instances held
            // above.
            addCustomTypeAdapter(CustomType.TIMESTAMP, typeAdapterNone)
            addCustomTypeAdapter(CustomType.JSON, sNyBffJsonTypeAdapter)
        }
    }
}
