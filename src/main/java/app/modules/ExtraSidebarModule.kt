package app.modules

/** A module that adds one more entry to the sidebar. */
interface ExtraSidebarModule {

    /** The tag the sidebar opens the module's list by. */
    fun sidebarTag(): String
}
