package app.modules

/**
 * One more fragment of a module, by class name, that shows without the bottom navigation bar. A
 * module names it by implementing this; an empty name matches no screen.
 */
interface ExtraRoutes : ModuleProvider {
    fun fragmentName(): String

    /** What ModuleRegistry gives when no module names such a fragment: an empty name. */
    object None : ExtraRoutes {
        override fun fragmentName(): String = ""
    }
}
