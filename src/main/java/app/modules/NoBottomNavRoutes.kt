package app.modules

/**
 * The screens of a module that show without the bottom navigation bar, by class name: up to two
 * activities and two fragments. A module lists them by implementing this; a name left empty
 * matches no screen.
 */
interface NoBottomNavRoutes : ModuleProvider {
    fun primaryActivityName(): String
    fun secondaryActivityName(): String
    fun primaryFragmentName(): String
    fun secondaryFragmentName(): String

    /** What ModuleRegistry gives when no module lists such screens: every name empty. */
    object None : NoBottomNavRoutes {
        override fun primaryActivityName(): String = ""
        override fun secondaryActivityName(): String = ""
        override fun primaryFragmentName(): String = ""
        override fun secondaryFragmentName(): String = ""
    }
}
