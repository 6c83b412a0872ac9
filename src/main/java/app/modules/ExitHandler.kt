package app.modules

/**
 * Runs when the user leaves the app from the launch screen, before the process ends.
 */
fun interface ExitHandler {

    fun onExit()
}
