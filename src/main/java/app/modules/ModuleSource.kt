package app.modules

import app.router.RouterModule

interface ModuleSource {
    /**
     * Each source returns its RouterModule configuration.
     */
    fun getConfig(): RouterModule
}
