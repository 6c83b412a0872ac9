package startup

import android.content.Context
import app.common.ActivityFinisher
import app.modules.CoreModule
import app.modules.ExitHandler
import app.modules.ModuleProvider
import app.repo.NyRepo

/**
 * The startup module: NyApp attaches it to the application context before any other module is
 * initialised.
 */
class StartupModule : ModuleProvider, CoreModule {

    /** The application context the modules run in; set by [attach]. */
    lateinit var context: Context

    /** Also gives [NyRepo] the application context that its settings readers need. */
    fun attach(context: Context) {
        this.context = context.applicationContext ?: context
        NyRepo.initializedInstance = NyRepo(this.context)
    }

    /** On exit every activity still open is finished, newest first. */
    override fun getExitHandler(): ExitHandler = ExitHandler {
        ActivityFinisher.activities.toList().asReversed().forEach { it.finish() }
    }
}
