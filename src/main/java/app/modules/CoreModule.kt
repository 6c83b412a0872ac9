package app.modules

/**
 * The module that owns the app's process-wide duties, such as what happens when the user exits.
 */
interface CoreModule {

    fun getExitHandler(): ExitHandler
}
