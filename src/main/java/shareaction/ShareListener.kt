package shareaction

/**
 * Told when the share button of the action bar is tapped.
 */
interface ShareListener {
    fun onShare()
}
