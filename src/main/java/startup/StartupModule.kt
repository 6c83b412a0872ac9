package startup

import android.content.Context
import app.modules.ModuleProvider

/**
 * The startup module: NyApp attaches it to the application context before any other module is
 * initialised.
 */
class StartupModule : ModuleProvider {

    /** The application context the modules run in; set by [attach]. */
    lateinit var context: Context

    fun attach(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
