/*
 * Gathers the start-up data the welcome page needs from GraphQL queries, CDN JSON files and web
 * API calls, and turns each reply into an app model with defaults for missing fields. GraphQL
 * fetches run on the IO dispatcher inside ResponseHandler.execute, called with a code and the
 * WelcomePage error module. Each reads a nullable result, so a null result or a missing field
 * becomes a default value here. REST fetches go through ResponseHandler.handle with a mapper taken
 * from responseParsers. applyAppProfile writes the AppProfile built by fetchAppSettings into
 * AppConfig, the preference stores and the CDN Retrofit services, and fetchAvailableLanguages
 * reaches the new CDN domain only when called after it.
 */
package app.welcomepage

import android.content.Context
import app.rx.AdvertisingIdProvider
import app.api.AppCdnClient
import app.api.WebApiClient
import app.api.graphQLCdnQuery
import app.api.graphQLQuery
import app.api2.ApiServiceInitializer
import app.api2.RetrofitFactory
import app.cms.AppConfig
import app.contract.ShopContractType
import app.api3.ApiResultCode
import app.api3.ApiUrls
import app.debug.LanguageSettings
import login.LoginState as LoginManager
import app.nav.AppVersion
import app.network.ApiErrorReporter.ErrorModule
import app.network.ResponseHandler
import app.settings.AppSettings
import app.settings.ShareStore
import app.shared2.InfoModuleDialogHolder
import base.error.ErrorMappers
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.censor.CensorInfo
import com.torlanix.data.model.censor.NonGooglePlay
import com.torlanix.data.model.currencyrate.CurrencyExchangeRate
import com.torlanix.data.model.externalbrowser.ExternalBrowser
import com.torlanix.data.model.language.AvailableLanguage
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.openapp.AppNotificationData
import com.torlanix.graphql.api.AppSettingsQuery
import com.torlanix.graphql.api.AppStateQuery
import com.torlanix.graphql.api.LoginStateQuery
import com.torlanix.graphql.api.remoteConfig.Android_getRemoteConfig_welcomePageQuery
import com.torlanix.graphql.api.welcomePage.Android_getRetailStoreSettingsQuery
import com.torlanix.graphql.api.welcomePage.Android_welcomePageApiQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.RetrofitResponses
import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.CdnServiceKt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.apollographql.apollo.api.Response
import retrofit2.Retrofit
import welcomepage.CrmStatus
import welcomepage.CheckItem
import welcomepage.CmsConfig
import welcomepage.PromoteCodeConfig
import welcomepage.RemoteConfig
import welcomepage.RetailStoreChannel
import welcomepage.SessionManagementConfig
import welcomepage.ShopStatus2
import welcomepage.SsoStatus
import welcomepage.WelcomePageData
import welcomepage.AppProfile
import welcomepage.service.ServiceItem
import service.ServiceType

/**
 * Start-up code calls this repository for each piece of remote data. It keeps no fetched data
 * itself, apart from what applyAppProfile pushes into global config. Both default constructor
 * arguments are built from context, and localeUpdate's default is built from localeConfig, so a
 * custom localeConfig also feeds that default.
 */
class WelcomePageRepoV2(
    val context: Context,
    val localeConfig: LanguageSettings = LanguageSettings(context),
    val localeUpdate: InfoModuleDialogHolder = InfoModuleDialogHolder(localeConfig, AppConfig)
) {
    /**
     * Supplies the error mappers handed to ResponseHandler.handle, and each REST call below passes
     * its own mapper from it.
     */
    val responseParsers = ErrorMappers()

    /** Where the start-up keeps the fetched exchange rates: the locale settings. */
    val locale = CurrencyRates(localeConfig)

    /**
     * Runs on the given dispatcher and returns a freshly fetched advertising id, or the id the
     * provider already holds when fetching throws.
     */
    suspend fun fetchAndUpdateAdvertisingId(dispatcher: CoroutineDispatcher): String {
        return withContext(dispatcher) {
            try {
                val wrapper = AdvertisingIdProvider.getInstance().wrapper
                // The block resumes before it returns, so the coroutine does not park. A throwing
                // fetch is resumed with its exception, which is rethrown here and caught by the
                // outer catch.
                suspendCoroutine<String> { continuation ->
                    try {
                        continuation.resume(wrapper.fetchAdvertisingId())
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            } catch (e: Exception) {
                // Fall back to the id the provider already holds
                AdvertisingIdProvider.getInstance().getAdvertisingId()
            }
        }
    }

    /**
     * Turns the shop's mobile app settings from the CDN query into an AppProfile and fills every
     * missing field. Domains fall back to AppConfig's defaults, isEnabledDefaultRetailStorePage
     * and isEnabledCartPreview fall back to true, soldOutType to 0 and every other flag to false.
     */
    suspend fun fetchAppSettings(): AppProfile {
        // ResponseHandler.execute takes a code and an error module and returns a possibly null
        // Response. Only its b value is read here, and a null b sends every field to its default.
        val settingsResultOrError: Response<AppSettingsQuery.Data>? = ResponseHandler.execute(
            "101",
            ErrorModule.WelcomePage
        ) {
            withContext(Dispatchers.IO) {
                val query = AppSettingsQuery(AppConfig.getShopId())
                graphQLCdnQuery(query)
            }
        }

        val settingsData = settingsResultOrError?.data
        val mobileAppSettings = settingsData?.appState?.mobileAppSettings

        val tmpAppDomain = mobileAppSettings?.cdnDomain ?: AppConfig.getDefaultCdnDomain()
        val isOfficialShop = mobileAppSettings?.officialShopAvailable ?: false
        val isOfficialShopDomain = mobileAppSettings?.isForcedOfficialDomain ?: false
        val officialShopDomain = mobileAppSettings?.officialShopDomain ?: AppConfig.getDefaultOfficialShopDomain()
        val mobileDomain = mobileAppSettings?.mobileDomain ?: AppConfig.getDefaultMobileDomain()
        val isFBFanPageWebView = mobileAppSettings?.isFBFanPageWebView ?: false
        val isAntiFraud = mobileAppSettings?.isAntiFraud ?: false
        val soldOutType = mobileAppSettings?.soldOutType ?: 0
        // Each entry becomes a ServiceItem even when the entry is null, giving text "" and
        // ServiceType.fromType(""). A missing list gives an empty list, so serviceTypeList is
        // never null.
        val serviceTypeList = mobileAppSettings?.serviceTypeList
            ?.map {
                ServiceItem(
                    text = it?.text ?: "",
                    type = ServiceType.fromType(it?.type ?: "")
                )
            } ?: listOf()

        val isEnabledDefaultRetailStorePage =
            mobileAppSettings?.isEnabledDefaultRetailStorePage ?: true
        val isEnableAddMultipleQuantities =
            mobileAppSettings?.isEnableAddMultipleQuantities ?: false
        val isEnabledCartPreview = mobileAppSettings?.isEnabledCartPreview ?: true
        val isPassOuterMemberCode = mobileAppSettings?.isPassOuterMemberCode ?: false

        val isEnabledBackInStockAlert = mobileAppSettings?.isEnabledBackInStockAlert ?: false
        return AppProfile(
            cdnDomain = tmpAppDomain,
            isOfficialUrlAvailable = isOfficialShop,
            isForcedOfficialDomain = isOfficialShopDomain,
            officialUrl = officialShopDomain,
            mobileDomain = mobileDomain,
            isFbFanPageWebView = isFBFanPageWebView,
            isAntiFraud = isAntiFraud,
            isEnabledCartPreview = isEnabledCartPreview,
            soldOutType = soldOutType,
            serviceTypeList = serviceTypeList,
            isEnabledDefaultRetailStorePage = isEnabledDefaultRetailStorePage,
            isEnableAddMultipleQuantities = isEnableAddMultipleQuantities,
            isPassOuterMemberCode = isPassOuterMemberCode,
            isEnabledBackInStockAlert = isEnabledBackInStockAlert
        )
    }

    /**
     * The returned object is always new and non-null. Status and OfflineMessage stay null when the
     * result or webAPIStatus is missing, so callers must null-check those fields rather than the
     * object.
     */
    suspend fun fetchAppState(): AppNotificationData {
        val appStateResultOrError: Response<AppStateQuery.Data>? = ResponseHandler.execute(
            "100",
            ErrorModule.WelcomePage
        ) {
            withContext(Dispatchers.IO) { graphQLQuery(AppStateQuery()) }
        }
        val appStateData = AppNotificationData()
        val obj = appStateResultOrError?.data
        val webAPIStatusInfo = obj?.appState?.webAPIStatus
        appStateData.Status = webAPIStatusInfo?.status
        appStateData.OfflineMessage = webAPIStatusInfo?.offlineMessage
        return appStateData
    }

    /**
     * Loads the shop's languages through WebApiClient.webCdnService, the service that
     * applyAppProfile replaces, and treats any return code other than API0001 as an error.
     */
    suspend fun fetchAvailableLanguages(): AvailableLanguage {
        val error004Mapper = responseParsers.cdnErrorMapper004
        return (ResponseHandler.handle(
            WebApiClient.webCdnService.getShopAvailableLanguages(
                AppConfig.getLanguageCode()
            ), error004Mapper
        ) as AvailableLanguage).apply {
            // A reply that parses but carries another code is thrown through the same mapper used
            // for call failures, so callers get the mapper's exception type in both cases.
            if (this.returnCode != ApiResultCode.API0001.name) {
                throw error004Mapper(Exception("ShopAvailLanguages does not return API0001"))
            }
        }
    }

    /**
     * Builds the CDN path of the censor JSON from config. For example, prefix "abc", shop id 42,
     * language "en" and censorVersion 3 give dir "ABC", folder "s000042" and file
     * "censor_en_3.json". Ids longer than six digits are printed in full, not cut.
     */
    suspend fun fetchCensorInfo(): CensorInfo {
        val servicePrefix = AppConfig.getServicePrefix()
        val shopId = AppConfig.getShopId()
        val languageCode = AppConfig.getLanguageCode()
        val censorVersion = AppConfig.censorVersion
        val dir = servicePrefix.uppercase()
        val jsonFolder1 = String.format("s%06d", shopId)
        val filename = String.format("censor_%s_%s.json", languageCode, censorVersion)
        return ResponseHandler.handle(
            AppCdnClient.appCdnService.getCensorInfo(
                dir,
                jsonFolder1,
                filename
            ), responseParsers.appCdnErrorMapper005
        )
    }

    /**
     * Returns the exchange-rate list from the app CDN, and failures go through
     * appCdnErrorMapper004.
     */
    suspend fun fetchCurrencyExchangeRate(): List<CurrencyExchangeRate> {
        return ResponseHandler.handle(
            AppCdnClient.appCdnService.getCurrencyExchangeRate(),
            responseParsers.appCdnErrorMapper004
        )
    }

    /**
     * A file whose urls field is null yields an empty list rather than null.
     */
    suspend fun fetchExternalBrowserWhiteList(): List<String> {
        val externalBrowser = ResponseHandler.handle(
            AppCdnClient.appCdnService.getExternalBrowserList(),
            responseParsers.appCdnErrorMapper002
        ) as ExternalBrowser
        return externalBrowser.urls ?: listOf()
    }

    /**
     * Returns "" without any network call when no user is logged in. A missing status in the reply
     * also gives "", so "" does not tell the two cases apart.
     */
    suspend fun fetchLoginMemberState(): String {
        if (!LoginManager.isLoggedIn) {
            return ""
        }

        val loginMemberResultOrError: Response<LoginStateQuery.Data>? = ResponseHandler.execute(
            "105",
            ErrorModule.WelcomePage
        ) {
            withContext(Dispatchers.IO) { graphQLQuery(LoginStateQuery()) }
        }

        val loginMemberData = loginMemberResultOrError?.data
        return loginMemberData?.welcomePage?.loginMemberStatus?.status ?: ""
    }

    /**
     * Loads VIP info for the current shop. The boolean sent with it comes from whether the
     * LocationMember contract is enabled in AppConfig.
     */
    suspend fun fetchMemberData(): VipMemberDataRoot {
        val shopCode = AppConfig.getShopId()
        val isLocationMember = AppConfig.isShopContractEnabled(ShopContractType.LocationMember)
        return ResponseHandler.handle(
            WebApiClient.webApiService.getVipInfo(shopCode, isLocationMember),
            responseParsers.apiServerErrorMapper001
        )
    }

    /**
     * Fetches one VIP item by vipId for the current shop and sends the app version name along with
     * the fixed arguments 2 and true.
     */
    suspend fun fetchMemberItem(vipId: Long): VipMemberItemData {
        return ResponseHandler.handle(
            WebApiClient.webApiService.getVIPMemberItem(
                AppConfig.getShopId(),
                vipId,
                2,
                AppVersion.getAppVersionName(),
                true
            ),
            responseParsers.apiServerErrorMapper010
        )
    }

    /**
     * Unlike the other REST fetches, the body is parsed with RetrofitResponses.parseBody directly,
     * with no mapper from responseParsers.
     */
    suspend fun fetchNonGooglePlayInfo(): NonGooglePlay {
        return RetrofitResponses.parseBody(
            AppCdnClient.appCdnService.getNonGooglePlayInfo(
                AppConfig.getServicePrefix(),
                AppConfig.getShopId()
            )
        )
    }

    /**
     * The annotation only declares the exception for Java callers, since Kotlin does not check
     * exceptions.
     */
    @Throws(DisplayCodeException::class)
    suspend fun fetchPxRetailStoreChannels(): List<RetailStoreChannel> {
        // When retail stores are off for the app, no query is sent and the result is an empty
        // list.
        if (!AppConfig.isRetailStoreEnabled()) {
            return emptyList()
        }

        val retailStoreResultOrError: Response<Android_getRetailStoreSettingsQuery.Data>? = ResponseHandler.execute(
            "103",
            ErrorModule.WelcomePage
        ) {
            withContext(Dispatchers.IO) {
                graphQLCdnQuery(
                    Android_getRetailStoreSettingsQuery(AppConfig.getShopId())
                )
            }
        }

        val retailStoreData = retailStoreResultOrError?.data
        // A null channel entry still produces a RetailStoreChannel with every string "" and
        // isShowAddress false. A missing channel list gives an empty list.
        return retailStoreData?.welcomePage?.retailStoreSetting?.channels?.map {
            RetailStoreChannel(
                typeDef = it?.typeDef ?: "",
                displayText = it?.displayText ?: "",
                pageCode = it?.pageCode ?: "",
                isShowAddress = it?.isShowAddress ?: false,
                icon = it?.icon ?: "",
                actionType = it?.actionType ?: "",
                selectedColor = it?.selectedColor ?: "",
                notSelectedColor = it?.notSelectedColor ?: ""
            )
        } ?: listOf()
    }

    /**
     * Builds the remote config only when the query returns the Android variant of remoteConfig. A
     * null result, missing data or any other variant gives RemoteConfig() with its own defaults.
     */
    suspend fun fetchRemoteConfig(): RemoteConfig {
        val remoteConfigResultOrError: Response<Android_getRemoteConfig_welcomePageQuery.Data>? = ResponseHandler.execute(
            "104",
            ErrorModule.WelcomePage
        ) {
            withContext(Dispatchers.IO) {
                graphQLCdnQuery(
                    Android_getRemoteConfig_welcomePageQuery(
                        AppConfig.getShopId()
                    )
                )
            }
        }

        // Inside the Android variant, sessionManagement and its checkItems are read with no null
        // checks, unlike the rest of this class. Each check item is copied one to one into a
        // CheckItem.
        return remoteConfigResultOrError?.data
            ?.remoteConfig
            ?.asAndroidRemoteConfig
            ?.let { remoteConfigInfo ->
                RemoteConfig(
                    sessionManagement = SessionManagementConfig(
                        isBoardModuleEnabled = remoteConfigInfo.isBoardModuleEnabled,
                        isInAppUpdateEnabled = remoteConfigInfo.isInAppUpdateEnabled,
                        isBrandIdentityFixed = remoteConfigInfo.isBrandIdentityFixed,
                        isReCaptchaEnabled = remoteConfigInfo.isReCaptchaEnabled,
                        isEnable = remoteConfigInfo.sessionManagement.isEnable,
                        checkItems = remoteConfigInfo.sessionManagement.checkItems.map {
                            CheckItem(
                                path = it.path,
                                logoutReturnCode = it.logoutReturnCode
                            )
                        }
                    ),
                    isPersistedQueryEnabled = remoteConfigInfo.isPersistedQueryEnabled
                )
            }
            ?: RemoteConfig()
    }

    /**
     * Fetches contract, CRM, SSO, CMS and promote-code settings in one CDN query for the shop and
     * language, with the client type fixed to "AndroidApp" and "Mobile".
     */
    @Throws(DisplayCodeException::class)
    suspend fun fetchWelcomePageData(): WelcomePageData {
        val queryResultOrError: Response<Android_welcomePageApiQuery.Data>? = ResponseHandler.execute(
            "102",
            ErrorModule.WelcomePage
        ) {
            withContext(Dispatchers.IO) {
                graphQLCdnQuery(
                    Android_welcomePageApiQuery(
                        AppConfig.getShopId(),
                        AppConfig.getLanguageCode(),
                        "AndroidApp",
                        "Mobile"
                    )
                )
            }
        }

        // Each field below falls back to false or an empty map when data or any step of its path
        // is null, so a failed query yields every flag off. The one exception is
        // isCookieBasedAuthEnabled, which has no default and stays null.
        val data = queryResultOrError?.data

        return WelcomePageData(
            shopStatus = ShopStatus2(
                isLocationMember = data?.welcomePage?.shopContract?.isLocationMember ?: false,
                isMemberModule = data?.welcomePage?.shopContract?.isMemberModule ?: false
            ),
            crmStatus = CrmStatus(
                isCrmAvailable = data?.welcomePage?.shopContractSetting?.isCRMEnabled ?: false
            ),
            ssoStatus = SsoStatus(
                isCookieBasedAuthEnabled = data?.welcomePage?.shopStaticSetting
                    ?.isThirdPartyBasedAuthEnabled,
                isThirdPartyAppSSOEnabled = data?.welcomePage?.shopStaticSetting
                    ?.isThirdPartyAppSSOEnabled ?: false
            ),
            cmsConfig = CmsConfig(
                isCnaEnabled = data?.appState?.cmsState?.result ?: false,
                themeColorInfo = data?.appState?.cmsState?.themeColorInfo
                    ?.convertViaGson<Map<String, Any>>()
                    ?: emptyMap(),
                styles = data?.appState?.cmsState?.globalStyleData
                    ?.convertViaGson<Map<String, Any>>()
                    ?: emptyMap(),
                showTagCategory = data?.appState?.cmsState?.isShowTagCategory ?: false
            ),
            promoteCodeConfig = PromoteCodeConfig(
                data?.welcomePage?.promoteCodeSetting?.isMGOEnabled ?: false
            )
        )
    }
    
    /**
     * Applies an AppProfile globally, first the CDN domain and Retrofit services, then the
     * preference stores. The final commit writes synchronously, so the call blocks until the prefs
     * file is saved.
     */
    fun applyAppProfile(appProfile: AppProfile){
        AppConfig.cdnDomain = appProfile.cdnDomain
        //Fix URL
        ApiServiceInitializer.client.also { client ->
            val cdnApiService = RetrofitFactory
                .configureBuilder(Retrofit.Builder().baseUrl("https://" + appProfile.cdnDomain), client)
                .build()
                .create(
                    CdnService::class.java
                )
            val cdnServiceKt = RetrofitFactory
                .configureBuilder(Retrofit.Builder().baseUrl("https://" + appProfile.cdnDomain), client)
                .build()
                .create(CdnServiceKt::class.java)
            // The same CdnService instance is handed to both API clients. The CdnServiceKt service
            // replaces WebApiClient.webCdnService, which fetchAvailableLanguages reads, while
            // AppCdnClient.appCdnService is left as it was.
            TorlaNixApiClient.instance.cdnService = cdnApiService
            TorlaNixApiClientV2.cdnService = cdnApiService
            WebApiClient.webCdnService = cdnServiceKt
        }
        //Write Preference Setting
        AppConfig.appPreferences.isOfficialShopAvailable = appProfile.isOfficialUrlAvailable
        AppConfig.appPreferences.isOfficialShopDomain = appProfile.isForcedOfficialDomain
        AppConfig.appPreferences.officialShopDomain = appProfile.officialUrl
        AppConfig.appPreferences.mobileDomain = appProfile.mobileDomain
        
        AppConfig.fanPagePreferences.isFBFanPageWebView = appProfile.isFbFanPageWebView
        AppConfig.isAntiFraud = appProfile.isAntiFraud
        AppConfig.soldOutPreferences.soldOutType = appProfile.soldOutType
        AppConfig.quantityPreferences.isEnableAddMultipleQuantities = appProfile.isEnableAddMultipleQuantities
        
        AppConfig.loginPreferences.isPassOuterMemberCode = appProfile.isPassOuterMemberCode
        AppConfig.backInStockPreferences.isEnabledBackInStockAlert = appProfile.isEnabledBackInStockAlert
        
        // Cart preview is stored through ShareStore, and the service list goes into the
        // AppSettings prefs as Gson JSON, so an empty list is saved as "[]". Both stores are
        // reached through the constructor's context.
        ShareStore.getInstance(context).setCartPreviewEnabled(appProfile.isEnabledCartPreview)
        AppSettings
            .getInstance(context)
            .prefs
            .edit()
            .putString(
                "com.torlanix.shareprefs.px.service",
                ApiUrls.gson.toJson(appProfile.serviceTypeList) ?: ""
            )
            .commit()
    }
}
