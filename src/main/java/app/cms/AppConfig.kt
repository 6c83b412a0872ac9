package app.cms

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import app.cache.CacheConfig
import app.contract.ShopContractType
import config.ShopType
import currency.CurrencyFormat
import feature.MemberFeature
import java.util.logging.Logger
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.json.JSONObject
import payment.PaymentServiceType

/**
 * The shop's app configuration: shop id, server hosts, feature flags, app version, languages and
 * currencies. Every value comes from one settings source ([setting]): a system property
 * `app.config.<key>`, else the shared preferences file [SETTINGS_FILE], else the shop's default.
 * Every server host goes through [serverHost], so the system property `app.server.host` (or the
 * setting `server.host`) points all of them at one server, for example a local stand-in.
 */
object AppConfig {

    /** The shared preferences file that holds settings written at run time. */
    const val SETTINGS_FILE = "com.torlanix.appconfig"

    @JvmField
    val instance: AppConfig = this

    @JvmField
    val applicationHolder: AppConfig = this

    @JvmField
    val holder: AppConfig = this

    @JvmField
    val ApplicationHolder: AppConfig = this

    /** Set by NyApp.attachBaseContext before anything reads a setting. */
    @JvmStatic
    lateinit var appContext: Context

    // ---- settings source ------------------------------------------------------------------

    /**
     * Reads one setting: the system property `app.config.<key>`, else the stored preference, else
     * [shopDefault].
     */
    @JvmStatic
    fun setting(key: String, shopDefault: String): String {
        System.getProperty("app.config.$key")?.let { return it }
        if (::appContext.isInitialized) {
            appContext.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE)
                .getString(key, null)?.let { return it }
        }
        return shopDefault
    }

    private fun flag(key: String, shopDefault: Boolean): Boolean =
        setting(key, shopDefault.toString()).toBoolean()

    /**
     * The host name (with port, if any) of one of the shop's servers. `app.server.host` /
     * `server.host` replaces every server host at once; `server.<name>` replaces one.
     */
    private fun serverHost(name: String, shopDefault: String): String {
        System.getProperty("app.server.host")?.takeIf { it.isNotEmpty() }?.let { return it }
        val all = setting("server.host", "")
        if (all.isNotEmpty()) {
            return all
        }
        return setting("server.$name", shopDefault)
    }

    // ---- shop identity --------------------------------------------------------------------

    @JvmStatic
    fun getShopId(): Int = setting("shopId", "1").toInt()

    /** The id that the shop's `/ref/{id}/` links carry. */
    @JvmStatic
    val companyId: Int
        get() = setting("companyId", getShopId().toString()).toInt()

    @JvmStatic
    fun defaultShopId(): Int = getShopId()

    fun getDefaultShopId(): Int = getShopId()

    @JvmStatic
    fun currentShopId(): Int = getShopId()

    @JvmStatic
    fun getAppId(): String = setting("appId", getShopId().toString())

    @JvmStatic
    val APP_ID: String
        get() = getAppId()

    @JvmStatic
    fun getAppSecret(): String = setting("appSecret", "")

    @JvmStatic
    fun getShopCode(): String = setting("shopCode", "")

    /** The scheme of the app's own links, e.g. `shop1://`. */
    @JvmStatic
    fun getAppScheme(): String = setting("appScheme", "shop${getShopId()}")

    @JvmStatic
    val scheme: Lazy<String> = lazy { getAppScheme() }

    /** The name of the app in APK download paths. */
    @JvmStatic
    fun getAppGenName(): String = setting("appGenName", "shop${getShopId()}")

    /** The shop's region code: a [Region] value. */
    @JvmStatic
    fun getRegionCode(): String = setting("region", Region.Tw.value)

    @JvmStatic
    fun currentRegion(): String = getRegionCode()

    @JvmStatic
    fun countryCode(): String = getRegionCode()

    @JvmStatic
    fun getAndroidPackageName(): String = getDefaultPackageName()

    @JvmStatic
    val iosBundleId: String
        get() = setting("iosBundleId", "")

    @JvmStatic
    val appStoreId: String
        get() = setting("appStoreId", "")

    /** How share links fall back: "WEB", "APP" or empty. */
    @JvmStatic
    val dynamicLinkPlatform: String
        get() = setting("dynamicLinkPlatform", "WEB")

    /** False when the shop has switched the app off. */
    @JvmStatic
    fun isEnabled(): Boolean = flag("appEnabled", true)

    /** The shop's platform: [ShopPlatformType] value. */
    @JvmStatic
    val shopPlatformType: String
        get() = setting("shopPlatformType", "")

    /** The shop's type: a [ShopType] value. */
    @JvmStatic
    val shopType: String
        get() = setting("shopType", ShopType.NONE)

    /** The app's flavour name, read by ShopFlavor.from. */
    @JvmStatic
    val flavorName: String
        get() = setting("flavor", "Official")

    @JvmStatic
    fun isPxMode(): Boolean = shopType == ShopType.PX

    @JvmStatic
    fun isPxStore(): Boolean = shopType == ShopType.PX

    @JvmStatic
    val isMall: Boolean
        get() = flag("isMall", false)

    // ---- server hosts ---------------------------------------------------------------------

    /** The REST web API host. */
    @JvmStatic
    val apiServerHostName: String
        get() = serverHost("api", "webapi.shop.example")

    @JvmStatic
    val api2ServerHostName: String
        get() = serverHost("api2", "api2.shop.example")

    /** The CDN host; AppSettingsQuery may replace it at run time through [cdnDomain]. */
    @JvmStatic
    val cdnServerHostName: String
        get() = cdnDomain ?: serverHost("cdn", "cdn.shop.example")

    /** The shop's web site host. */
    @JvmStatic
    val webServerHostName: String
        get() = serverHost("web", "shop.example")

    @JvmStatic
    var cdnDomain: String? = null

    val webApiDomain: String
        get() = apiServerHostName

    val api2Domain: String
        get() = api2ServerHostName

    val appCdnDomain: String
        get() = cdnServerHostName

    val cyteRoDomain: String
        get() = serverHost("cytero", "cytero.shop.example")

    val cmsDomain: String
        get() = serverHost("cms", "cms.shop.example")

    val trackApiDomain: String
        get() = serverHost("track", "track.shop.example")

    val graphqlHostName: String
        get() = serverHost("graphql", "bff.shop.example")

    /** The Facebook Graph API host when the settings name one, as for the shop's servers; else empty (Facebook's own). */
    val graphApiHostName: String
        get() = serverHost("graph", "")

    val isApi2Enabled: Boolean
        get() = flag("api2Enabled", true)

    @JvmStatic
    val isTrackServiceEnabled: Boolean
        get() = flag("trackServiceEnabled", true)

    /** The shop's web host, as used in page links. */
    @JvmStatic
    val host: String
        get() = webServerHostName

    @JvmStatic
    fun getDomain(): String = webServerHostName

    @JvmStatic
    fun getDefaultHost(): String = webServerHostName

    @JvmStatic
    fun getShopHost(): String = webServerHostName

    /** A second host name that the shop's links may use; empty when the shop has none. */
    @JvmStatic
    fun getShopAlternateHost(): String = setting("alternateHost", "")

    /** The shop's own domain, used instead of the web host once it is enabled and verified. */
    @JvmStatic
    fun getCustomDomain(): String = setting("customDomain", "")

    @JvmStatic
    fun isCustomDomainEnabled(): Boolean = flag("customDomainEnabled", false)

    @JvmStatic
    fun getApiDomain(): String = apiServerHostName

    @JvmStatic
    fun isCustomDomain(): Boolean = isCustomDomainEnabled()

    /** Whether the shop's custom domain has been verified. */
    @JvmStatic
    fun isCustomDomainVerified(): Boolean = flag("customDomainVerified", false)

    @JvmStatic
    fun isCustomDomainValid(): Boolean = isCustomDomainVerified()

    @JvmStatic
    fun getCustomHost(): String = getCustomDomain()

    @JvmStatic
    fun getDefaultDomain(): String = webServerHostName

    @JvmStatic
    fun mainHost(): String = webServerHostName

    @JvmStatic
    fun alternateHost(): String = getShopAlternateHost()

    /** The custom domain, when the shop has one; else empty. */
    @JvmStatic
    fun primaryDomain(): String = getCustomDomain()

    /** The official shop's host. */
    @JvmStatic
    fun secondaryDomain(): String = getDefaultOfficialShopDomain()

    /** The domain that the app's web-view cookies are set for. */
    @JvmStatic
    fun cookieDomain(): String = webServerHostName

    @JvmStatic
    fun getCookieValue(): String = cookieDomain()

    @JvmStatic
    fun getHomeCookieValue(): String = cookieDomain()

    @JvmStatic
    fun getCmsUrl(): String = cmsDomain

    @JvmStatic
    fun getFullUrl(): String = webServerHostName

    @JvmStatic
    fun getDefaultCdnDomain(): String = serverHost("cdn", "cdn.shop.example")

    @JvmStatic
    fun getDefaultMobileDomain(): String = webServerHostName

    @JvmStatic
    fun getDefaultOfficialShopDomain(): String = serverHost("officialShop", "official.shop.example")

    /** The host the APK of a non-Play build is downloaded from. */
    @JvmStatic
    val appgenHost: String
        get() = serverHost("appgen", "appgen.shop.example")

    @JvmStatic
    fun getApiServer(): String = apiServerHostName

    @JvmStatic
    fun getWebServer(): String = webServerHostName

    @JvmStatic
    fun getAppServer(): String = api2ServerHostName

    @JvmStatic
    fun getCdnServer(): String = cdnServerHostName

    @JvmStatic
    fun getGraphqlServer(): String = graphqlHostName

    /** The CMS server host (CMS pages and their pictures). */
    @JvmStatic
    val cmsServer: String
        get() = serverHost("cms", "cms.shop.example")

    @JvmStatic
    fun getOfficialShopHost(): String = getDefaultOfficialShopDomain()

    /** The Firebase Dynamic Links host of the shop's share links. */
    @JvmStatic
    fun getDynamicLinkHost(): String = setting("dynamicLinkHost", "shop.page.link")

    @JvmStatic
    fun getDynamicLinkDomain(): String = "https://" + getDynamicLinkHost()

    @JvmStatic
    fun getFdlDomain(): String = getDynamicLinkDomain()

    // ---- features -------------------------------------------------------------------------

    /** The shop's default display name of each feature. */
    private val featureTitles = mapOf(
        MemberFeature.Article to "Articles",
        MemberFeature.Album to "Albums",
        MemberFeature.Video to "Videos",
        MemberFeature.FacebookPage to "Fan page",
        MemberFeature.CyteRo to "Coupons",
        MemberFeature.LocationMember to "Store member",
        MemberFeature.LocationWizard to "Store rewards",
        MemberFeature.MemberModule to "Member",
        MemberFeature.OfficialShopUrl to "Official shop",
        MemberFeature.Referee to "Referee",
        MemberFeature.SmartWifi to "Smart Wi-Fi"
    )

    /** One feature's settings: whether it is on, its id and its display name. */
    class FeatureSetting(private val id: String, private val displayName: String, val isEnabled: Boolean) {
        fun getId(): String = id
        fun getDisplayName(): String = displayName
        override fun toString(): String = "$displayName ($isEnabled)"
    }

    @JvmStatic
    fun getFeature(feature: MemberFeature): FeatureSetting =
        FeatureSetting(
            setting("feature.${feature.name}.id", ""),
            setting("feature.${feature.name}.title", featureTitles[feature] ?: feature.name),
            flag("feature.${feature.name}", true)
        )

    @JvmStatic
    fun getFeatureSetting(feature: MemberFeature): FeatureSetting? = getFeature(feature)

    @JvmStatic
    fun getFeatureTitle(feature: MemberFeature): String = getFeature(feature).getDisplayName()

    @JvmStatic
    fun isFeatureEnabled(feature: MemberFeature): Boolean = getFeature(feature).isEnabled

    @JvmStatic
    fun isModuleEnabled(feature: MemberFeature): Boolean = isFeatureEnabled(feature)

    @JvmStatic
    fun isCouponEnabled(): Boolean = flag("couponEnabled", true)

    @JvmStatic
    fun isRetailStoreEnabled(): Boolean = flag("retailStoreEnabled", false)

    @JvmStatic
    val retailStoreEnabled: Boolean
        get() = isRetailStoreEnabled()

    /** The retail store activity type, matched against ActivityType values. */
    @JvmStatic
    val retailStoreType: String
        get() = setting("retailStoreType", "")

    @JvmStatic
    fun isRetailStoreLogo(): Boolean = flag("retailStoreLogo", false)

    @JvmStatic
    val isPxRetailStoreEnabled: Boolean
        get() = isPxMode() && isRetailStoreEnabled()

    @JvmStatic
    fun isStoreCouponEnabled(): Boolean = flag("storeCouponEnabled", true)

    @JvmStatic
    fun isCouponListEnabled(): Boolean = flag("couponListEnabled", true)

    @JvmStatic
    fun isStoreInfoEnabled(): Boolean = flag("storeInfoEnabled", true)

    @JvmStatic
    fun isNearbyStoreEnabled(): Boolean = flag("nearbyStoreEnabled", true)

    @JvmStatic
    fun isLbsEnabled(): Boolean = flag("lbsEnabled", false)

    @JvmStatic
    fun isSingleSkuDialogEnabled(): Boolean = flag("singleSkuDialog", false)

    @JvmStatic
    fun alwaysShowSkuDialog(): Boolean = isSingleSkuDialogEnabled()

    @JvmStatic
    fun isDirectAddToCartEnabled(): Boolean = flag("directAddToCart", false)

    @JvmStatic
    fun isNoSkuLayoutEnabled(): Boolean = flag("noSkuLayout", false)

    @JvmStatic
    val isGlobalPayEnabled: Boolean
        get() = flag("globalPayEnabled", false)

    @JvmStatic
    val useGlobalPayReady: Boolean
        get() = isGlobalPayEnabled

    @JvmStatic
    val exactSearchEnabled: Boolean
        get() = flag("exactSearch", false)

    @JvmStatic
    val isPreciseSearchEnabled: Boolean
        get() = exactSearchEnabled

    @JvmStatic
    val isFacebookEnabled: Boolean
        get() = isFeatureEnabled(MemberFeature.FacebookPage)

    /** Whether the fan page opens as a web page instead of the app's own list. */
    @JvmStatic
    fun useFanPageWeb(): Boolean = flag("fanPageWeb", false)

    @JvmStatic
    fun isLogoToggleEnabled(): Boolean = flag("logoToggle", false)

    @JvmStatic
    val isBarcodeAlwaysVisible: Boolean
        get() = flag("barcodeAlwaysVisible", false)

    @JvmStatic
    val thirdPartyLoginEnabled: Boolean
        get() = flag("thirdPartyLogin", false)

    /** Set from the app profile at start. */
    @JvmStatic
    var isAntiFraud: Boolean = false

    @JvmStatic
    val isAntiFraudEnabled: Boolean
        get() = isAntiFraud

    /** Set from the remote config at start. */
    @JvmStatic
    var isSessionManagerEnabled: Boolean = false

    /** Off unless a setting turns it on: web pages with bad certificates are refused. */
    @JvmField
    val DO_ALLOW_UNTRUSTED_SSL: Lazy<Boolean> = lazy { flag("allowUntrustedSsl", false) }

    @JvmStatic
    fun isTelriNexReminderEnabled(): Boolean = flag("telriNexReminderEnabled", true)

    @JvmStatic
    val isSalePageRouteEnabled: Boolean
        get() = flag("salePageRouteEnabled", true)

    @JvmStatic
    fun usePersistedQuery(): Boolean = flag("persistedQuery", false)

    @JvmStatic
    val isBffPersistedQueryEnabled: Boolean
        get() = usePersistedQuery()

    @JvmStatic
    fun isPersistedQuery(): Boolean = usePersistedQuery()

    @JvmStatic
    val isSessionResetEnabled: Boolean
        get() = flag("sessionResetEnabled", false)

    @JvmStatic
    val enableUserLogin: Boolean
        get() = flag("userLoginEnabled", true)

    @JvmStatic
    val isLocationIdEnabled: Boolean
        get() = flag("locationIdEnabled", false)

    /**
     * The home tabs in display order. The setting `shopModules` is a comma-separated list of
     * tab names, each optionally `Name=CmsCustomPageId`.
     */
    @JvmStatic
    val shopModules: Map<String, Map<String, String>?>
        get() {
            val modules = LinkedHashMap<String, Map<String, String>?>()
            for (entry in setting("shopModules", "Home").split(',')) {
                val parts = entry.trim().split('=', limit = 2)
                if (parts[0].isEmpty()) continue
                modules[parts[0]] = if (parts.size == 2) mapOf("CmsCustomPageId" to parts[1]) else null
            }
            return modules
        }

    /**
     * Shop settings that the welcome page's remote config may change while the app runs; each
     * starts from the settings source.
     */
    class SettingsStore {
        var isReCaptchaEnabled: Boolean = flag("reCaptchaEnabled", false)
        var isAppBarScrollEnabled: Boolean = flag("appBarScrollEnabled", false)
        var shopHasIxroRix: Boolean = flag("shopHasIxroRix", false)
        var isSessionEnabled: Boolean = flag("sessionEnabled", false)
        var isSsoEnabled: Boolean = flag("ssoEnabled", false)
        var isCrmEnabled: Boolean = flag("crmEnabled", false)
        var isShopStatusEnabled: Boolean = flag("shopStatusEnabled", true)
        var isSsoStatusEnabled: Boolean = flag("ssoStatusEnabled", false)

        /** The paths the session check covers, from the remote config; none until it has loaded. */
        var checkItems: List<welcomepage.CheckItem> = emptyList()
    }

    @JvmStatic
    val settingsStore: SettingsStore by lazy { SettingsStore() }

    /** The reCAPTCHA site key of the shop, if it uses reCAPTCHA. */
    class RecaptchaSetting(val enabled: Boolean?, val apiKey: String?)

    @JvmStatic
    val recaptchaSetting: RecaptchaSetting
        get() = RecaptchaSetting(
            flag("recaptchaEnabled", false),
            setting("recaptchaApiKey", "").ifEmpty { null }
        )

    // ---- look -----------------------------------------------------------------------------

    @JvmStatic
    val defaultThemeColor: String
        get() = setting("themeColor", "#E2231A")

    @JvmStatic
    val cmsConditionType: CmsConditionType
        get() = CmsConditionType.from(setting("cmsConditionType", "a"))

    @JvmStatic
    val cmsPreferenceEnabled: Boolean
        get() = flag("cmsEnabled", true)

    /** The AdultCensorSettings mode: 0 = none. */
    @JvmStatic
    val adultCensorLevel: Int
        get() = setting("adultCensorLevel", "0").toInt()

    /** The version of the adult censor rules; a member's stored choice holds only for this version. */
    @JvmField
    val adultCensorVersionCode: Lazy<Int> = lazy { setting("adultCensorVersionCode", "1").toInt() }

    /** The shop's adult-censor type (setting `censorType`; 0 when the shop censors nothing). */
    @JvmField
    val censorTypeValue: Lazy<Int> = lazy { setting("censorType", "0").toInt() }

    // ---- languages and currencies ---------------------------------------------------------

    @JvmStatic
    fun getLanguageCode(): String = setting("language", "en-US")

    /** Language code to display name, from the setting `languages` ("code:name,…"). */
    @JvmStatic
    val languages: Map<String, String>
        get() = pairs(setting("languages", "en-US:English"))

    /** Currency code to display format, from the setting `currencies` ("code:format;…", as formats hold commas). */
    @JvmStatic
    fun currencyFormats(): Map<String, CurrencyFormat> =
        pairs(setting("currencies", "TWD:NT$#,##0;USD:$#,##0.##;HKD:HK$#,##0.##"), ';').mapValues { (code, pattern) -> CurrencyFormat(code, pattern) }

    @JvmStatic
    fun getCurrencies(): Map<String, CurrencyFormat> = currencyFormats()

    @JvmStatic
    fun getCurrencyMap(): Map<String, CurrencyFormat> = currencyFormats()

    @JvmStatic
    val supportedLanguageMap: Lazy<Map<String, String>> = lazy { languages }

    @JvmStatic
    val defaultLanguageConfig: Lazy<String> = lazy { setting("defaultLanguage", getLanguageCode()) }

    @JvmStatic
    val defaultCurrencyConfig: Lazy<String> = lazy { setting("defaultCurrency", currencyFormats().keys.firstOrNull() ?: "") }

    @JvmStatic
    fun isLanguageLocked(): Boolean = flag("languageLocked", false)

    private fun pairs(text: String, separator: Char = ','): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for (entry in text.split(separator)) {
            val parts = entry.trim().split(':', limit = 2)
            if (parts[0].isNotEmpty()) {
                map[parts[0]] = if (parts.size == 2) parts[1] else parts[0]
            }
        }
        return map
    }

    // ---- app ------------------------------------------------------------------------------

    @JvmStatic
    val isDebug: Boolean
        get() = ::appContext.isInitialized &&
            (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @JvmStatic
    fun getPackageName(): String = appContext.packageName

    /** The package a store listing or update points at, when the server names none. */
    @JvmStatic
    fun getDefaultPackageName(): String = setting("packageName", appContext.packageName)

    /** Whether the app is distributed outside Google Play, when the server does not say. */
    @JvmStatic
    fun isDefaultNonGooglePlay(): Boolean = flag("nonGooglePlay", false)

    /** The key the version check is made with. */
    @JvmStatic
    fun versionCheckKey(): String = getAppId()

    @JvmStatic
    fun getVersionName(): String =
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName ?: ""

    @JvmStatic
    fun getAppVersionName(): String = getVersionName()

    @JvmStatic
    val appVersion: String
        get() = getVersionName()

    /** Writes a debug log line in debug builds. */
    @JvmStatic
    fun log(message: String) {
        if (isDebug) {
            Log.d("AppConfig", message)
        }
    }

    /** Fails in debug builds, logs otherwise. */
    @JvmStatic
    fun assertInDebugMode(message: String) {
        if (isDebug) {
            throw AssertionError(message)
        }
        Log.w("AppConfig", message)
    }

    // ---- outside apps (payment and messaging) -----------------------------------------------

    /** The shop's default package, link pattern and scheme of the apps everyone knows. */
    private val paymentAppDefaults = mapOf(
        PaymentServiceType.Line to arrayOf("jp.naver.line.android", "https://line.me/", "line://"),
        PaymentServiceType.FBMessenger to arrayOf("com.facebook.orca", "https://m.me/", "fb-messenger://"),
        PaymentServiceType.GooglePay to arrayOf("com.google.android.apps.walletnfcrel", "", ""),
        PaymentServiceType.WeChatPayHK to arrayOf("com.tencent.mm", "weixin://", "weixin://")
    )

    /**
     * The outside app of [type] from the settings `payment.<type>.package`, `.url`, `.scheme` and
     * `.minVersion`; null when the shop names no package for it.
     */
    @JvmStatic
    fun getPaymentApp(type: PaymentServiceType): PaymentApp? {
        val defaults = paymentAppDefaults[type] ?: arrayOf("", "", "")
        val appPackage = setting("payment.${type.name}.package", defaults[0])
        if (appPackage.isEmpty()) {
            return null
        }
        return PaymentApp(
            appPackage,
            setting("payment.${type.name}.url", defaults[1]),
            setting("payment.${type.name}.scheme", defaults[2]),
            setting("payment.${type.name}.minVersion", "0").toInt()
        )
    }

    @JvmStatic
    fun getPaymentAppByService(type: PaymentServiceType): PaymentApp? = getPaymentApp(type)

    @JvmStatic
    fun findPaymentApp(type: PaymentServiceType): PaymentApp? = getPaymentApp(type)

    @JvmStatic
    fun serviceInfo(type: PaymentServiceType): PaymentApp? = getPaymentApp(type)

    @JvmStatic
    fun getPaymentService(type: PaymentServiceType): PaymentApp? = getPaymentApp(type)

    @JvmStatic
    fun getJumpAppInfo(type: PaymentServiceType): PaymentApp? = getPaymentApp(type)

    @JvmStatic
    fun getPaymentServiceConfig(type: PaymentServiceType): PaymentApp? = getPaymentApp(type)

    /** The PX Pay sign-in server host of third-party login; null when the shop has none. */
    @JvmStatic
    val hostConfig: String?
        get() = setting("pxpay.authHost", "").ifEmpty { null }

    /** The `src` the PX Pay sign-in is asked with; null when the shop has none. */
    @JvmStatic
    val srcConfig: String?
        get() = setting("pxpay.src", "").ifEmpty { null }

    /** The `auth_src` the PX Pay sign-in is asked with; null when the shop has none. */
    @JvmStatic
    val authSrcConfig: String?
        get() = setting("pxpay.authSrc", "").ifEmpty { null }

    /** The PX Pay member card web page; null when the shop has none. */
    @JvmStatic
    val memberCardWebUrl: String?
        get() = setting("pxpay.memberCardUrl", "").ifEmpty { null }

    /** The PX Pay credit card web page; null when the shop has none. */
    @JvmStatic
    val creditCardWebUrl: String?
        get() = setting("pxpay.creditCardUrl", "").ifEmpty { null }

    // ---- member state -------------------------------------------------------------------------

    /** The preferences file the signed-in member's data is kept in (SharedPrefsStore's file). */
    private const val MEMBER_FILE = "com.torlanix.shared.preference"

    private fun memberPrefs() = appContext.getSharedPreferences(MEMBER_FILE, Context.MODE_PRIVATE)

    private fun memberString(key: String): String = memberPrefs().getString(key, null) ?: ""

    /** The signed-in member's code; empty when nobody is signed in. */
    @JvmStatic
    fun getMemberCode(): String = memberString("com.login.member.member.code")

    /** The signed-in member's id; -1 when nobody is signed in. */
    @JvmStatic
    fun getMemberId(): Long = memberPrefs().getLong("com.login.member.member.id", -1L)

    /** Whether a member is signed in: a member code is stored. */
    @JvmStatic
    fun isLoggedIn(): Boolean = getMemberCode().isNotEmpty()

    @get:JvmName("isLoggedInValue")
    val isLoggedIn: Boolean
        get() = isLoggedIn()

    val isLogin: Boolean
        get() = isLoggedIn()

    /** The signed-in member's access token; empty when there is none. */
    @JvmStatic
    fun getAccessToken(): String = memberString("com.login.member.access.token")

    /** The token of the shopper's session. */
    @JvmStatic
    fun getSessionToken(): String = memberString("com.login.member.session.token")

    /** The token the web API is called with. */
    @JvmStatic
    fun getApiToken(): String = memberString("com.login.member.api.token")

    /** The member's open id with the third-party sign-in. */
    @JvmStatic
    fun getOpenId(): String = memberString("com.login.member.open.id")

    /** Stores the member's id in the shop's own member system. */
    @JvmStatic
    fun setOuterId(outerId: String) {
        memberPrefs().edit().putString("com.login.member.outer.id", outerId).apply()
    }

    /** The member's id in the shop's own member system, as stored by [setOuterId]. */
    @JvmStatic
    fun memberUid(): String = memberString("com.login.member.outer.id")

    // ---- settings written at run time -------------------------------------------------------

    /** Writes one setting to [SETTINGS_FILE], where [setting] reads it. */
    private fun store(key: String, value: String) {
        appContext.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    /** A setting that the app writes at run time (from the welcome page's app profile). */
    private class Stored<T>(
        private val key: String,
        private val shopDefault: T,
        private val parse: (String) -> T
    ) : ReadWriteProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T = parse(setting(key, shopDefault.toString()))

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = store(key, value.toString())
    }

    private fun storedFlag(key: String, shopDefault: Boolean) = Stored(key, shopDefault) { it.toBoolean() }

    /** The official shop's settings from the app profile. */
    class AppPreferences {
        var isOfficialShopAvailable: Boolean by storedFlag("officialShopAvailable", false)
        var isOfficialShopDomain: Boolean by storedFlag("officialShopDomainEnabled", false)
        var officialShopDomain: String by Stored("officialShopDomainName", "") { it }
        var mobileDomain: String by Stored("mobileDomain", "") { it }
    }

    /** Whether the fan page opens as a web page. */
    class FanPagePreferences {
        var isFBFanPageWebView: Boolean by storedFlag("fanPageWeb", false)
    }

    /** How sold-out products show: the app profile's sold-out type. */
    class SoldOutPreferences {
        var soldOutType: Int by Stored("soldOutType", 0) { it.toInt() }
    }

    /** Whether more than one of a product can be added at once. */
    class QuantityPreferences {
        var isEnableAddMultipleQuantities: Boolean by storedFlag("addMultipleQuantities", false)
    }

    /** Whether the member code from the shop's own member system is passed on at login. */
    class LoginPreferences {
        var isPassOuterMemberCode: Boolean by storedFlag("passOuterMemberCode", false)
    }

    /** Whether shoppers can ask to be told when a product is back in stock. */
    class BackInStockPreferences {
        var isEnabledBackInStockAlert: Boolean by storedFlag("backInStockAlert", false)
    }

    /** The list of hosts that open in an outside browser, as JSON. */
    class ExternalBrowserPreferences {
        var externalBrowserListPref: String by Stored("externalBrowserList", "[]") { it }
    }

    @JvmStatic
    val appPreferences = AppPreferences()

    @JvmStatic
    val fanPagePreferences = FanPagePreferences()

    @JvmStatic
    val soldOutPreferences = SoldOutPreferences()

    @JvmStatic
    val quantityPreferences = QuantityPreferences()

    @JvmStatic
    val loginPreferences = LoginPreferences()

    @JvmStatic
    val backInStockPreferences = BackInStockPreferences()

    private val externalBrowserPreferences = ExternalBrowserPreferences()

    @JvmStatic
    fun getExternalBrowserPrefs(): ExternalBrowserPreferences = externalBrowserPreferences

    /** The hosts that open in an outside browser, as last fetched. */
    private var externalBrowserWhiteList: List<String> = emptyList()

    @JvmStatic
    fun setExternalBrowserWhiteList(list: List<String>) {
        externalBrowserWhiteList = list
    }

    // ---- requests ---------------------------------------------------------------------------

    /** The order (promotion) version the CMS page query asks for. */
    @JvmStatic
    val OrderVersion: Int
        get() = setting("cmsOrderVersion", "1").toIntOrNull() ?: 1

    /** The version of the sale page info the CDN is asked for. */
    @JvmStatic
    val salePageInfoVersion: String
        get() = setting("salePageInfoVersion", "2")

    @JvmStatic
    val salePageInfoParam: String
        get() = salePageInfoVersion

    /** The order the shop's promotion list is sorted in. */
    @JvmStatic
    val sortOption: String
        get() = setting("promotionSort", "Newest")

    /** The id of the shop's owner, whose promotions are listed: the shop, unless set. */
    @JvmStatic
    val shopOwnerId: String
        get() = setting("shopOwnerId", getShopId().toString())

    /** The seller whose articles, albums and videos are listed: the shop. */
    @JvmStatic
    fun getSellerId(): Int = setting("sellerId", getShopId().toString()).toInt()

    /** The address of the sale page API. */
    @JvmStatic
    fun getSalePageApiUrl(): String = "https://$apiServerHostName/webapi/SalePage/GetSalePageV2Info"

    /** The CDN folder of the shop's app files. */
    @JvmStatic
    fun getServicePrefix(): String = setting("servicePrefix", "shop")

    /** The version of the adult-content censor file. */
    @JvmStatic
    val censorVersion: Int
        get() = setting("censorVersion", "1").toInt()

    /** The key the API mappers are built with. */
    val mapperKey: String
        get() = setting("mapperKey", getAppId())

    /**
     * Whether the shop's contract includes [type], as the welcome page last stored it in
     * [ShopContractSettings] (location members are kept as its first flag).
     */
    @JvmStatic
    fun isShopContractEnabled(type: ShopContractType): Boolean = when (type) {
        ShopContractType.LocationMember -> ShopContractSettings.getInstance(appContext).isShopEnabled
    }

    /** The app's HTTP response cache: its folder and size (setting `httpCacheSize`, in bytes). */
    val cacheConfig: CacheConfig
        get() = CacheConfig("http", setting("httpCacheSize", (10L * 1024 * 1024).toString()).toLong())

    /** Whether network calls can be inspected with Stetho: debug builds only. */
    val isStethoEnabled: Boolean
        get() = isDebug && flag("stethoEnabled", true)

    @JvmStatic
    fun getPhpServer(): String = serverHost("php", "php.shop.example")

    @JvmStatic
    fun getAppKey(): String = setting("appKey", getAppId())

    /** The shop id the coupon component's requests are made for, as an Int config value. */
    fun getConfigInt(): Int = getShopId()

    @JvmStatic
    fun getBrandCode(): String = setting("brandCode", "")

    /** Whether the shop shows its brand's links in the header. */
    @JvmStatic
    fun isBrandIdentity(): Boolean = flag("brandIdentity", false)

    @JvmStatic
    fun getLeftLink(): String = setting("brandIdentity.leftLink", "")

    @JvmStatic
    fun getRightLink(): String = setting("brandIdentity.rightLink", "")

    @JvmStatic
    val memberCardBarcodeEnabled: Boolean
        get() = flag("memberCardBarcode", true)

    /** The CMS settings of the shop. */
    class CmsSettings {
        /**
         * The id the member display settings are asked for (the web API takes it as the shop id);
         * the shop's own id unless set.
         */
        val appAreaCode: Int
            get() = setting("appAreaCode", getShopId().toString()).toInt()
    }

    @JvmStatic
    val cms = CmsSettings()

    /** The sidebar's sections in display order (SidebarItemType names). */
    @JvmStatic
    val sidebarSectionOrder: List<String>
        get() = setting("sidebarSections", "Category,InfoModule").split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * The shop's e-mail languages: each language code with its names keyed by that code, from the
     * setting `emailLanguages` ("code:name,…"; the app languages unless set).
     */
    @JvmField
    val emailLanguageMap: Lazy<Map<String, Map<String, String>>> = lazy {
        pairs(setting("emailLanguages", setting("languages", "en-US:English")))
            .mapValues { (code, name) -> mapOf(code to name) }
    }

    /** Whether the settings page shows the service announcement row (setting `showServiceAnnouncement`). */
    @JvmField
    val showServiceAnnouncement: Lazy<Boolean> = lazy { flag("showServiceAnnouncement", false) }

    /** For each language code, its display name keyed by that code. */
    @JvmStatic
    val localeDisplayNames: Map<String, Map<String, String>>
        get() = languages.mapValues { (code, name) -> mapOf(code to name) }

    /** Each outside SDK's settings, from the JSON setting `sdkConfigs` ({"Name": {"key": value}}). */
    @JvmStatic
    val sdkConfigs: Lazy<Map<String, Map<String, Any?>>> = lazy {
        val json = JSONObject(setting("sdkConfigs", "{}"))
        json.keys().asSequence().associateWith { name ->
            val config = json.optJSONObject(name) ?: JSONObject()
            config.keys().asSequence().associateWith { config.opt(it) }
        }
    }

    /** Which outside SDKs are on, from the JSON setting `sdkEnabled` ({"Name": true}). */
    @JvmStatic
    val sdkEnabledFlags: Lazy<Map<String, Any?>> = lazy {
        val json = JSONObject(setting("sdkEnabled", "{}"))
        json.keys().asSequence().associateWith { json.opt(it) }
    }

    @JvmField
    val logger: Logger = Logger.getLogger("AppConfig")

    /** The cipher key, HMAC key and salt the push registration is signed with. */
    @JvmStatic
    fun getCipherKeyConfig(): Lazy<String> = lazyOf(setting("cipherKey", ""))

    @JvmStatic
    fun getHmacKeyConfig(): Lazy<String> = lazyOf(setting("hmacKey", ""))

    @JvmStatic
    fun getSaltConfig(): Lazy<String> = lazyOf(setting("salt", ""))
}
