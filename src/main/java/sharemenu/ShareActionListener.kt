package sharemenu

/**
 * Hears a tap on a screen's share menu item.
 */
fun interface ShareActionListener {
    fun onShare()
}
