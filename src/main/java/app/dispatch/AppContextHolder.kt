package app.dispatch

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.Fragment
import cms.ModuleLoader

/**
 * Holds the Application and its context, for code that has no Context of its own. NyApp creates
 * one in attachBaseContext, which fills the shared fields below.
 */
class AppContextHolder(app: Application) {

    init {
        application = app
        context = app
        appContext = app
    }

    /** The CMS module context NyApp creates at start; null when it could not be created. */
    var moduleLoader: ModuleLoader? = null

    companion object {

        @JvmStatic
        lateinit var application: Application

        @JvmStatic
        lateinit var context: Context

        @JvmStatic
        lateinit var appContext: Context

        /**
         * The last activity that was started; set by ActivityStackCallbacks.
         */
        @JvmStatic
        var currentActivity: Activity? = null

        @JvmStatic
        val resources: Resources
            get() = context.resources

        @JvmStatic
        val appResources: Resources
            get() = context.resources

        @JvmStatic
        fun get(): Context = context

        /** The app-wide hooks a flavour may register to change screens; none are set by default. */
        @JvmStatic
        val hooks = AppHooks()
    }
}

/** App-wide hooks; each is null until something registers it. */
class AppHooks {
    /** Wraps or replaces the home tab's page before the home screen shows it. */
    var homePageTransformer: FragmentTransformer? = null
}

/** Turns one fragment into the one to show instead. */
interface FragmentTransformer {
    fun transform(fragment: Fragment): Fragment
}
