/*
 * Creates two OkHttp clients from the AppConfig, builds the Retrofit services and Apollo GraphQL
 * clients on top of them, and assigns each one to shared static fields. The default client carries
 * the interceptors derived from the config plus an optional Stetho network interceptor. The login
 * client adds a LoggingInterceptor on top of those, and in this method it backs only the login
 * services. When the track or api2 service is disabled, a local implementation takes its place, so
 * those holders still receive a value. initServices must run before anything reads client, which
 * is lateinit, or any holder it fills.
 */
package app.api2

import android.content.Context
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.facebook.FacebookApiService
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.NyConverterFactory
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.AppCdnService
import com.torlanix.retrofit.apiservice.CmsService
import com.torlanix.retrofit.apiservice.DynamicApiService
import com.torlanix.retrofit.apiservice.CyteRoService
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.TrackService
import com.torlanix.retrofit.apiservice.VersionService
import com.torlanix.retrofit.apiservice.WebApiService
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import app.api.BffClients
import app.api.Api2ServiceHolder
import app.api.WebApiClient
import app.api.DynamicDomainApiClient
import app.api.CdnServiceHolder
import app.api.LoginApiHolder
import app.cms.AppConfig
import app.common.ConfigCallAdapters
import coupon.api.EmptyCouponApi2Service
import app.api2.FacebookServiceHolder
import facebook.FacebookLoginManagerHolder
import app.interceptor.LoggingInterceptor
import app.cache.CacheManagerImpl
import app.okhttp.OkHttpClientFactory
import app.converter.GsonConverterFactory
import app.gson.createDefaultGsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds every Retrofit service from one AppConfig and publishes each into the static holders
 * (TorlaNixApiClient, TorlaNixApiClientV2 and the app.api holders), so callers read them from there
 * rather than constructing their own.
 */
object ApiServiceInitializer {

    /**
     * A shared, replaceable instance. initServices hands it the config's cache settings together
     * with the default client.
     */
    @JvmField
    var cacheManager = CacheManagerImpl(1)

    /**
     * Produces the application interceptors that both OkHttp clients receive. Replacing it before
     * initServices changes what both clients get.
     */
    @JvmField
    var configCallAdapters = ConfigCallAdapters(2)

    /**
     * Every call rebuilds both clients and every service and reassigns all holders. Code that kept
     * a reference from an earlier call keeps using the old instance.
     */
    @JvmStatic
    fun initServices(config: AppConfig, context: Context) {
        // Built once, keyed by config.mapperKey, and passed to both the default and the login
        // client.
        val interceptorList = configCallAdapters.createInterceptors(config.mapperKey, context)
        // 基本功能有 Stetho, Facebook stetho
        val networkInterceptorListUseByDefaultOkHttpClient = arrayListOf<Interceptor>().apply {
            // Stetho goes into the network-interceptor list, so per OkHttp it sees requests as
            // sent on the wire, after the application interceptors have run.
            if (config.isStethoEnabled) {
                add(StethoInterceptor())
            }
        }
        // 基本功能 OkHttpClient for 其他 api service
        client = OkHttpClientFactory.create(config, interceptorList, networkInterceptorListUseByDefaultOkHttpClient)
        // 登入 OkHttpClient for login api service
        val networkInterceptorsListForUseByLoginOkHttpClient =
            networkInterceptorListUseByDefaultOkHttpClient.toMutableList().apply {
                // The list is copied first, so the logging interceptor reaches only the login
                // client and the list already given to the default client is left unchanged.
                add(LoggingInterceptor(context, 2))
            }
        // Shares interceptorList with the default client; only the network interceptors differ.
        loginClient = OkHttpClientFactory.create(config, interceptorList, networkInterceptorsListForUseByLoginOkHttpClient)

        // 初始化 Track Service
        val isTrackServiceEnabled = AppConfig.isTrackServiceEnabled
        // The enabled flag is read statically from AppConfig, while the domain comes from the
        // passed config.
        val trackApiDomain = config.trackApiDomain
        // When tracking is disabled, TrackServiceStub is used instead, so both holders below still
        // get a non-null service.
        val trackService: TrackService = if (isTrackServiceEnabled) {
            // Retrofit consults converter factories in the order they are added, so
            // NyConverterFactory is tried first and Gson handles only the types it declines.
            Retrofit.Builder()
                .baseUrl("https://" + trackApiDomain)
                .client(client)
                .addConverterFactory(NyConverterFactory())
                .addConverterFactory(GsonConverterFactory(createDefaultGsonBuilder().create()))
                .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
                .build()
                .create(TrackService::class.java)
        } else {
            TrackServiceStub()
        }
        // The same instance is published to both the old and the V2 client holder.
        TorlaNixApiClient.instance.trackService = trackService
        TorlaNixApiClientV2.trackService = trackService

        // 初始化 WebApi Service
        val webDomain = config.webApiDomain
        // RetrofitFactory.configureBuilder applies the same client, converters and call adapter
        // that the inline builders in this method set by hand.
        val webApiService: WebApiService = Retrofit.Builder()
            .baseUrl("https://$webDomain")
            .let { builder -> RetrofitFactory.configureBuilder(builder, client) }
            .build()
            .create(WebApiService::class.java)
        // A second Retrofit on the same domain and client, exposing the WebApiServiceKt interface
        // that WebApiClient holds.
        val webApiServiceKt = Retrofit.Builder()
            .baseUrl("https://$webDomain")
            .let { builder -> RetrofitFactory.configureBuilder(builder, client) }
            .build()
            .create(WebApiServiceKt::class.java)

        TorlaNixApiClient.instance.webApiService = webApiService
        TorlaNixApiClientV2.webApiService = webApiService
        WebApiClient.webApiService = webApiServiceKt
        // VersionService also targets webApiDomain, on yet another Retrofit instance.
        TorlaNixApiClient.instance.versionService = Retrofit.Builder()
            .baseUrl("https://$webDomain")
            .let { builder -> RetrofitFactory.configureBuilder(builder, client) }
            .build()
            .create(VersionService::class.java)

        // 初始化 cacheService
        cacheManager.initialize(config.cacheConfig, client)

        // 初始化 dynamicApiService
        val dynamicApiService = Retrofit.Builder()
            .baseUrl("https://" + "mean.nothing.domain") // This could be anything.
            .client(client)
            .addConverterFactory(NyConverterFactory())
            .addConverterFactory(GsonConverterFactory(createDefaultGsonBuilder().create()))
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
            .build()
            .create(DynamicApiService::class.java)

        // The only service here whose base URL does not come from config or from the Facebook
        // component.
        DynamicDomainApiClient.dynamicApiService = dynamicApiService

        // 初始化 api2Service
        val isApi2Enabled = config.isApi2Enabled
        val api2Domain = config.api2Domain
        // When api2 is disabled, EmptyCouponApi2Service takes its place. Either way, the same
        // instance then goes to three holders.
        val api2Service: Api2Service = if (isApi2Enabled) {
            Retrofit.Builder()
                .baseUrl("https://$api2Domain")
                .client(client)
                .addConverterFactory(NyConverterFactory())
                .addConverterFactory(GsonConverterFactory(createDefaultGsonBuilder().create()))
                .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
                .build()
                .create(Api2Service::class.java)
        } else {
            EmptyCouponApi2Service()
        }
        TorlaNixApiClient.instance.coApiService = api2Service
        TorlaNixApiClientV2.couponService = api2Service
        Api2ServiceHolder.api2Service = api2Service

        // 初始化 CyteRoService
        run {
            // Built inline with the default client, both converters and the Rx call adapter, which
            // is the same setup configureBuilder produces.
            val cyteRoService: CyteRoService = Retrofit.Builder()
                .baseUrl("https://" + config.cyteRoDomain)
                .client(client)
                .addConverterFactory(NyConverterFactory())
                .addConverterFactory(GsonConverterFactory(createDefaultGsonBuilder().create()))
                .addCallAdapterFactory(
                    NyRxJava2CallAdapterFactory.create()
                )
                .build()
                .create(CyteRoService::class.java)
            TorlaNixApiClient.instance.CyteRoApiService = cyteRoService
            TorlaNixApiClientV2.cyteRoService = cyteRoService
        }

        // cdn api
        run {
            val appCdnEndPoint = config.appCdnDomain
            // This service goes only to CdnServiceHolder, not to the TorlaNixApiClient holders.
            val appCdnService = Retrofit.Builder()
                .baseUrl("https://$appCdnEndPoint")
                .client(client)
                .addConverterFactory(NyConverterFactory())
                .addConverterFactory(GsonConverterFactory(createDefaultGsonBuilder().create()))
                .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
                .build()
                .create(AppCdnService::class.java)

            CdnServiceHolder.cdnApiService = appCdnService
        }

        // Facebook API domain
        val fbComponent = FacebookLoginManagerHolder.getComponent()
        // The Graph API domain is read from the Facebook login component rather than from
        // AppConfig.
        val graphUrl = fbComponent.graphApiDomain
        val facebookApiService = Retrofit.Builder()
            .baseUrl("https://$graphUrl")
            .client(client)
            .addConverterFactory(NyConverterFactory())
            .addConverterFactory(GsonConverterFactory(createDefaultGsonBuilder().create()))
            .addCallAdapterFactory(
                NyRxJava2CallAdapterFactory.create()
            )
            .build()
            .create(FacebookApiService::class.java)

        // The holder is created on the first call; later calls reuse it and only swap its
        // facebookApiService.
        if (FacebookServiceHolder.defaultInstance == null) {
            FacebookServiceHolder.defaultInstance = FacebookServiceHolder(1)
        }
        FacebookServiceHolder.defaultInstance.facebookApiService = facebookApiService

        // 初始化 CmsService
        val cmsService = Retrofit.Builder()
            .baseUrl("https://" + config.cmsDomain)
            .client(client)
            .addConverterFactory(NyConverterFactory())
            .addConverterFactory(GsonConverterFactory(createDefaultGsonBuilder().create()))
            .addCallAdapterFactory(
                NyRxJava2CallAdapterFactory.create()
            )
            .build()
            .create(CmsService::class.java)

        // The CMS service is published to both client holders, as the track and web services are.
        TorlaNixApiClient.instance.cmsService = cmsService
        TorlaNixApiClientV2.cmsService = cmsService

        // 初始化 LoginApiService
        run {
            // The login endpoints share webApiDomain with the web services but run on loginClient,
            // so their traffic also passes the extra LoggingInterceptor.
            val accountDomain = config.webApiDomain
            val loginApiService = Retrofit.Builder()
                .baseUrl("https://$accountDomain")
                .let { builder -> RetrofitFactory.configureBuilder(builder, loginClient) }
                .build()
                .create(LoginApiService::class.java)
            val loginApiServiceKt = Retrofit.Builder()
                .baseUrl("https://$accountDomain")
                .let { builder -> RetrofitFactory.configureBuilder(builder, loginClient) }
                .build()
                .create(LoginApiService::class.java)
            TorlaNixApiClient.instance.loginApiService = loginApiService
            TorlaNixApiClientV2.loginApiService = loginApiService
            // LoginApiHolder receives the second instance, separate from the one placed in the two
            // client holders.
            LoginApiHolder.loginApiService = loginApiServiceKt
        }

        // 初始化 new bff client
        val domain = config.graphqlHostName
        // All four Apollo clients share the default OkHttp client and the scalar adapters from
        // getBaseBffClientBuilder. They differ only in path (/pythia or /pythia-cdn) and in how
        // queries are sent.
        val bffClient: com.apollographql.apollo.ApolloClient = RetrofitFactory.getBaseBffClientBuilder(client).apply {
            serverUrl("https://$domain/pythia/graphql")
            // Ordinary queries are sent as HTTP GET, and persisted queries are not enabled on this
            // client.
            useHttpGetMethodForQueries(true)
        }.build()
        val bffOrderClient: com.apollographql.apollo.ApolloClient = RetrofitFactory.getBaseBffClientBuilder(client).apply {
            serverUrl("https://$domain/pythia/graphql")
            // With automatic persisted queries, a query is sent as a hash. Here those requests use
            // GET, while ordinary queries fall back to POST.
            enableAutoPersistedQueries(true)
            useHttpGetMethodForPersistedQueries(true)
            useHttpGetMethodForQueries(false)
        }.build()
        val bffClientWithCdn: com.apollographql.apollo.ApolloClient = RetrofitFactory.getBaseBffClientBuilder(client).apply {
            serverUrl("https://$domain/pythia-cdn/graphql")
            useHttpGetMethodForQueries(true)
        }.build()
        // Same transport settings as bffOrderClient, but on the /pythia-cdn path.
        val bffClientWithCdnIgnoreError: com.apollographql.apollo.ApolloClient = RetrofitFactory.getBaseBffClientBuilder(client).apply {
            serverUrl("https://$domain/pythia-cdn/graphql")
            enableAutoPersistedQueries(true)
            useHttpGetMethodForPersistedQueries(true)
            useHttpGetMethodForQueries(false)
        }.build()
        TorlaNixApiClient.instance.torlanixBffClientV2 = bffClient
        TorlaNixApiClient.instance.bffClientV2WithCdn = bffClientWithCdn
        TorlaNixApiClient.instance.bffOrderClientV2 = bffOrderClient
        TorlaNixApiClient.instance.bffClientV2WithCdnIgnoreCacheError = bffClientWithCdnIgnoreError

        // Each client is also published under a different name: bffOrderClient becomes
        // bffPersistedQueryClient, and bffClientWithCdnIgnoreError becomes
        // bffPersistedQueryCdnClient.
        BffClients.bffClient = bffClient
        BffClients.bffCdnClient = bffClientWithCdn
        BffClients.bffPersistedQueryClient = bffOrderClient
        BffClients.bffPersistedQueryCdnClient = bffClientWithCdnIgnoreError
    }

    /**
     * Reading this before initServices throws UninitializedPropertyAccessException. Only this
     * object can reassign it.
     */
    lateinit var client: OkHttpClient
        private set
    /**
     * Private, because in this file only the login services are built on it.
     */
    private lateinit var loginClient: OkHttpClient
}
