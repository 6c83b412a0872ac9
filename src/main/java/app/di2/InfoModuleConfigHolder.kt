package app.di2

/**
 * Holds the info module's dependency component, built when the info module registers, for its
 * screens to build their presenters and adapters from.
 */
object InfoModuleConfigHolder {

    /** The component last built by the info module's registrar; null until it registers. */
    @JvmStatic
    var instance: Any? = null

    /** The component the info module screens build from. */
    val infoModuleComponent: Any?
        get() = instance
}
