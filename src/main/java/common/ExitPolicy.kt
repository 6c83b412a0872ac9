package common

import app.modules.ModuleRegistry

/**
 * Decides whether leaving the app runs the modules' exit handling: only once modules were loaded.
 */
object ExitPolicy {

    fun isModuleExitEnabled(): Boolean =
        try {
            ModuleRegistry.modules.isNotEmpty()
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
}
