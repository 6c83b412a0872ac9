/*
 * The contract for anything that can supply a RouterModule configuration.
 */
package app.modules

import veltero.RouterModule

interface ModuleSource {
    fun getConfig(): RouterModule
}
