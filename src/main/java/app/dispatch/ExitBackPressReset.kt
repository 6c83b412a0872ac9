package app.dispatch

/**
 * Posted after the first back press on the home screen; when it runs, the next back press asks
 * again instead of leaving the app.
 */
class ExitBackPressReset(private val state: LeaveAppState) : Runnable {

    override fun run() {
        state.readyToExit = false
    }
}
