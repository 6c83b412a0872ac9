package starter

import app.modules.ModuleProvider

/**
 * The hot sale ranking module as the app loads it: [initialize] sets it up, and it names the
 * fragment of its ranking page.
 */
interface ModuleStarter : ModuleProvider {
    fun initialize()

    fun getFragmentName(): String
}
