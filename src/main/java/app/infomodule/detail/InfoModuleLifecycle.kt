package app.infomodule.detail

/** A detail row holder that follows the screen's pause and resume (e.g. to stop web content). */
interface InfoModuleLifecycle {
    fun onPause()

    fun onResume()
}
