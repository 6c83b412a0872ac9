package addon

import app.modules.ModuleProvider

/**
 * One of the modules that NyApp requires at start (found through ServiceLoader). It has no state
 * of its own to set up, so [init] does nothing.
 */
class AddonModule : ModuleProvider {

    fun init() {
    }
}
