package app.modules

/** The info module (articles, albums, videos), when the app ships it. */
interface InfoModule {

    /** The tag the sidebar opens the info list by. */
    fun infoListTag(): String

    /** Class name of the info module's home fragment, shown as a home tab. */
    fun getInfoModuleFragmentName(): String
}
