/*
 * A process-wide slot for a ModuleFactory, null until something assigns it.
 */
package app.modules

object ModuleHolder {

    var instance: ModuleFactory? = null

}
