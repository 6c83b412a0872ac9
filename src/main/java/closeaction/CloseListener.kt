package closeaction

/**
 * Told when the close button of the action bar is tapped.
 */
interface CloseListener {
    fun onClose()
}
