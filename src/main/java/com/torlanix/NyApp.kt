/*
 * Sets up process-wide singletons when the application starts, and skips all of that setup in
 * processes that must not run it. attachBaseContext creates contextHolder only in an ordinary
 * process. On API 28 and newer it returns early for an isolated process. On older versions it
 * returns early when the running-process query throws SecurityException. onCreate treats a null
 * contextHolder as the signal to do nothing. Otherwise it installs analytics, the event bus,
 * crash-report keys, API services, the image loader and the parsed home template, then loads and
 * initializes the modules in a fixed order. Last, it gathers route items and initializes the
 * VelteRo router once per process, registering each item's navigation graph, interceptors and
 * destinations.
 */
package com.torlanix

import app.debug.LanguageSettings
import price.PriceFormatHelper
import addon.AddonModule
import app.rx.AdvertisingIdProvider
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import app.animation.ValueWrapper
import app.api2.ApiServiceInitializer
import app.router2.UrlRouter
import cms.ModuleLoader
import com.facebook.FacebookSdk
import com.facebook.stetho.Stetho
import com.google.firebase.FirebaseApp
import com.torlanix.base.router.LowMemoryGlobalInterceptor
import com.torlanix.cms.CmsContext
import com.torlanix.data.model.shopapp.home.ShopHomeTemplate
import com.torlanix.nineyirouter.airport.RouterAirport
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.router.DeterminerProvider
import app.common.AdultCensorSettings
import component.ComponentModule
import config.ApiConfigProvider
import app.cms.AppConfig
import app.cms.CmsConditionType
import app.cms.CmsPreferences
import app.dispatch.ActivityStackCallbacks
import app.dispatch.AppContextHolder
import app.dispatch.AppStateBridge
import app.dispatch.ClassTagUtil
import app.dispatch.DrawableIds
import app.dispatch.RawResourceIds
import app.dispatch.SharedPrefsStore
import de.greenrobot.event.EventBus
import de.greenrobot.event.EventBusException
import dispatcher.RouteDispatcher
import eventbus.EventBusSettings
import extension.ExtensionModule
import facebook.FacebookLoginManagerHolder
import feature.FeatureModule
import handlers.DefaultHandler
import interceptor.InterceptorFilter
import interceptor.InterceptorRule
import interceptor.RouterInterceptorStore
import welcomepage.ScreenTracker
import locale.LocaleProviderImpl
import localization.PromotionSalePageWrapper
import login.LoginState
import app.modules.ModuleHolder as ClassifierHolder
import app.modules.ModuleProvider as ModuleApplication
import app.modules.ModuleRegistry
import app.modules.ModuleSource
import navigation.NavInflateOption
import app.api3.ApiUrls
import veltero.VelteRo
import veltero.VelteRoEngine
import veltero.RouteFallback
import veltero.RouteItem
import veltero.RouterService
import plugin.PluginModule
import registry.HandlerRegistry
import app.router.link.RoutingConfig
import startup.StartupModule
import theme.ThemeManager
import app.rx.AnalyticsTracker
import tracking.ReminderState
import tracking.TrackerProvider
import app.util2.CrashlyticsLogger
import app.util2.ImageLoader
import util.ShopHomeTemplateHolder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ServiceLoader

class NyApp : Application() {

    /**
     * Stays null when attachBaseContext returns early, and onCreate then skips all of its setup.
     */
    var contextHolder: AppContextHolder? = null

    override fun attachBaseContext(base: Context) {

        // Skip app initialization in isolated processes or when process info cannot be read
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Isolated processes only attach the base context and keep contextHolder null.
            if (Process.isIsolated()) {
                super.attachBaseContext(base)
                return
            }
        } else {
            // The result of this query is thrown away; only whether it throws SecurityException
            // decides if initialization goes ahead.
            try {
                (base.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            } catch (e: SecurityException) {
                super.attachBaseContext(base)
                return
            }

        }

        // Assigned before super.attachBaseContext, so onCreate later finds it non-null.
        contextHolder = AppContextHolder(this)

        //initialize value
        AppConfig.appContext = base
        // Firebase is started by hand here only when the build fingerprint equals "robolectric".
        if ("robolectric" == Build.FINGERPRINT) {
            FirebaseApp.initializeApp(base)
        }
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()

        // The local copy keeps the smart cast to non-null for the whole block, because the
        // property is a mutable var.
        val contextHolder = contextHolder
        if (contextHolder != null) {
            ValueWrapper.getInstance().stateBridge = AppStateBridge(contextHolder)

            // Only created when no instance exists yet, so an earlier instance is kept.
            if (AdvertisingIdProvider.instance == null) {
                AdvertisingIdProvider.instance = AdvertisingIdProvider(this)
            }

            FacebookLoginManagerHolder.getInstance()
            FacebookSdk.sdkInitialize(AppContextHolder.context)

            AnalyticsTracker.instance = AnalyticsTracker(AnalyticsTracker.AppWrapper(AppContextHolder.application))

            // Initialization of developing database viewing tool
            if (AppConfig.isDebug && "robolectric" != Build.FINGERPRINT) {
                Stetho.initializeWithDefaults(AppContextHolder.application)
            }

            // Install the default EventBus with no-subscriber logging turned off
            try {
                val builder = EventBusSettings()
                builder.logNoSubscriberMessages = false
                // Locking on the EventBus class keeps two threads from installing a default bus at
                // the same moment.
                synchronized(EventBus::class.java) {
                    EventBus.builder().logNoSubscriberMessages(builder.logNoSubscriberMessages).installDefaultEventBus()
                }
            } catch (e: EventBusException) { // Default instance already exists.
            }

            AdvertisingIdProvider.getInstance().trackerProvider = TrackerProvider(0)

            HandlerRegistry.getInstance().handler = DefaultHandler(2)

            val localeConfig = LocaleProviderImpl(AppContextHolder.context)
            PromotionSalePageWrapper.instance = PromotionSalePageWrapper(localeConfig)
            PriceFormatHelper.init(LanguageSettings(AppContextHolder.context))

            val sharedPrefsStore = SharedPrefsStore()

            // A card ID of -1 skips tagging. Any other value makes the stored member code the
            // crash-report user ID, but only while logging is enabled.
            val cardId = sharedPrefsStore.getCardId()
            if (cardId != -1L) {
                val crashlytics = CrashlyticsLogger.getInstance()
                val memberCode: String = sharedPrefsStore.memberCode
                if (crashlytics.loggingEnabled) {
                    crashlytics.crashlytics.setUserId(memberCode)
                }
            }

            // Attach shop and server host info to crash reports
            val crashlogger = CrashlyticsLogger.getInstance()
            if (crashlogger.loggingEnabled) {
                crashlogger.crashlytics.setCustomKey("NyConfig.SHOP_ID", AppConfig.getShopId())
                crashlogger.crashlytics.setCustomKey("NyConfig.API_SERVER_HOST_NAME", AppConfig.apiServerHostName)
                crashlogger.crashlytics.setCustomKey("NyConfig.API2_SERVER_HOST_NAME", AppConfig.api2ServerHostName)
                crashlogger.crashlytics.setCustomKey("NyConfig.CDN_SERVER_HOST_NAME", AppConfig.cdnServerHostName)
                crashlogger.crashlytics.setCustomKey("NyConfig.WEB_SERVER_HOST_NAME", AppConfig.webServerHostName)
            }

            ApiServiceInitializer.initServices(AppConfig, AppContextHolder.context)

            ApiUrls.endpoints = ApiConfigProvider(0)

            val censorLevel = AppConfig.adultCensorLevel
            if (AdultCensorSettings.instance == null) {
                AdultCensorSettings.instance = AdultCensorSettings(censorLevel)
            }

            ImageLoader.instance = ImageLoader(
                AppContextHolder.application,
                DrawableIds.bg_default
            )

            /*
             Parse json data when the application starts , Take advantage of the singleton,
             keep this data in memory .
             */
            ShopHomeTemplateHolder.getInstance().template = ApiUrls.gson.fromJson(
                getStringFromInputStream(
                    if (AppConfig.cmsConditionType == CmsConditionType.A) {
                        // Condition type A parses theme_json and every other type parses
                        // theme_json_old. The stream is read by getStringFromInputStream, which
                        // gives null on IOException.
                        AppContextHolder.application.resources.openRawResource(
                            RawResourceIds.theme_json
                        )
                    } else {
                        AppContextHolder.application.resources.openRawResource(
                            RawResourceIds.theme_json_old
                        )
                    }
                ), ShopHomeTemplate::class.java
            )

            LoginState.init(this)

            ReminderState.getInstance().init(AppContextHolder.application)

            // Activity lifecycle callbacks
            val activityStackCallbacks = ActivityStackCallbacks(contextHolder)
            // Two callbacks are registered: one tracks the activity stack through contextHolder,
            // the other is the ScreenTracker.
            AppContextHolder.application.registerActivityLifecycleCallbacks(activityStackCallbacks)
            val application = AppContextHolder.application
            application.registerActivityLifecycleCallbacks(ScreenTracker(application))

            try {
                // Any exception, including a failed cast, is swallowed and leaves moduleLoader
                // unchanged.
                contextHolder.moduleLoader = CmsContext::class.java.newInstance() as ModuleLoader
            } catch (ex: Exception) {
            }

            CmsPreferences.instance = CmsPreferences(AppContextHolder.application, AppConfig.cmsPreferenceEnabled)

            ThemeManager.instance = ThemeManager(AppContextHolder.application)

            ClassifierHolder.instance = UrlRouter()
            if (this.contextHolder != null) {
                val moduleContext = AppContextHolder.context
                // ServiceLoader builds one instance of each ModuleApplication implementation
                // declared for it. The list is stored so that findModule and the route loop below
                // can go over it again.
                ModuleRegistry.modules =
                    ServiceLoader.load(ModuleApplication::class.java).iterator().asSequence().toList()
                // Each findModule call throws RuntimeException when no module of that type was
                // loaded, so startup stops if any of these modules is missing. StartupModule is
                // attached with the context before the others are initialized in this order.
                findModule<StartupModule>().attach(moduleContext)
                findModule<FeatureModule>().init()
                findModule<PluginModule>().init()
                findModule<AddonModule>().init()
                findModule<ExtensionModule>().init()
                findModule<ComponentModule>().init()
                // The cart and coupon modules build their components last; the coupon one needs the
                // user session that the locale module gives.
                ModuleRegistry.getModuleInitializer().init()
                // Skipped when getCouponStarter returns null.
                ModuleRegistry.getCouponStarter()?.initialize()
                // The info module's registrar builds the component its screens build from.
                ModuleRegistry.getLabelProvider().refresh()
            }

            // CoreRouter settings
            val activities = HashSet<RouteItem>()
            // The determiner for this package name is the only item in the activities set.
            activities.add(DeterminerProvider(packageName))

            // This single interceptor is the global list that RouterAirport.init receives.
            val routerInterceptors = listOf(LowMemoryGlobalInterceptor())

            val routeConfigs = HashSet<RouteItem>()
            routeConfigs.add(RoutingConfig())
            // Only modules that implement ModuleSource add a config. For example, six loaded
            // modules of which two are ModuleSource give three route configs, counting
            // RoutingConfig. Being a HashSet, it drops equal items.
            for (moduleProvider in ModuleRegistry.modules) {
                if (moduleProvider is ModuleSource) {
                    val atlas = moduleProvider.getConfig()
                    routeConfigs.add(atlas)
                }
            }

            // The activity items come before the route configs. The order inside each HashSet is
            // not defined.
            val mergedItems: Iterable<RouteItem?> = activities + routeConfigs

            // VelteRo.isBeenInitialize is set true after setup, so this block runs at most once
            // per process.
            if (!VelteRo.isBeenInitialize) {
                val routerLogger = VelteRoEngine.logger
                VelteRoEngine.logger = routerLogger
                VelteRoEngine.logger.logInfo(message = "VelteRo init start.")

                // VelteRo core init call.
                synchronized(VelteRoEngine.Companion) {
                    VelteRoEngine.context = this
                    VelteRoEngine.routerService = RouterService(RouteDispatcher(), RouterInterceptorStore())
                    val initContext = VelteRoEngine.context ?: throw InitException("_VelteRo context not init!")
                    RouterAirport.init(initContext, routerInterceptors, RouteFallback)
                    VelteRoEngine.logger.logInfo(message = "VelteRo init success!")
                    // The interceptor branch below checks this flag and throws InitException if it
                    // is false.
                    VelteRoEngine.isInitialized = true
                    Handler(Looper.getMainLooper())
                }
                VelteRo.isBeenInitialize = true
                VelteRoEngine.logger.logInfo(message = "VelteRo init over.")

                // Register navigation graphs, interceptors and destinations of every route atlas
                for (inject in mergedItems) {
                    // The graph ID is converted to an Int resource ID and inflated with
                    // NavInflateOption.
                    inject?.navGraphId?.let {
                        RouterAirport.navInflater.inflate(this@NyApp, it.toInt(), NavInflateOption)
                    }

                    inject?.interceptors?.let { interceptors ->
                        if (!VelteRoEngine.isInitialized) {
                            throw InitException("VelteRoCore::Init::Invoke init(context) first!")
                        }
                        synchronized(VelteRoEngine::class.java) {
                            // Creates the engine singleton lazily, under the class lock.
                            if (VelteRoEngine.instance == null) {
                                VelteRoEngine.instance = VelteRoEngine()
                            }
                            VelteRoEngine.instance as VelteRoEngine
                        }
                        val interceptorStore = VelteRoEngine.routerService.interceptorStore
                        // Rules whose target type is String are inserted at index 0 of
                        // typedInterceptors, ahead of rules added earlier. The full list is then
                        // sorted with an InterceptorFilter built from those rules and appended to
                        // the general interceptor list.
                        val stringRules = interceptors.filterIsInstance<InterceptorRule<*>>()
                            .filter { it.targetType == String::class }
                        interceptorStore.typedInterceptors.addAll(0, stringRules)
                        val sortedInterceptors = interceptors.toMutableList()
                        sortedInterceptors.sortWith(InterceptorFilter(stringRules))
                        interceptorStore.interceptors.addAll(sortedInterceptors)
                    }

                    inject?.routes?.forEach {
                        // Destinations are keyed by route key, so a later item with the same key
                        // replaces an earlier one.
                        RouterAirport.destinations[it.key] = it
                    }
                }

            }

        }
    }

    /**
     * Returns the first loaded module of type T. If there is none, it throws RuntimeException with
     * a tag that ClassTagUtil builds from T.
     */
    private inline fun <reified T : ModuleApplication> findModule(): T =
        ModuleRegistry.modules.firstOrNull { it is T } as T?
            ?: throw RuntimeException(ClassTagUtil.buildTag(T::class.java, "ModuleProvider can't find "))

    /**
     * 使用InputStream来获取一个字符串
     */
    private fun getStringFromInputStream(inputStream: InputStream): String? {
        // Makes a buffer sized by available(), fills it with one read call, and decodes it with
        // ByteArrayOutputStream.toString() in the platform default charset. Returns null when an
        // IOException is caught.
        var json: String? = null
        val baos = ByteArrayOutputStream()
        try {
            // Read the data into a wrapping array
            val data = ByteArray(inputStream.available())
            inputStream.read(data)
            // Write the data from the array to ByteArrayOutputStream
            baos.write(data)
            baos.close()
            inputStream.close()
            json = baos.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return json
    }
}
