package session

/**
 * A process-wide session flag, cleared by the launch screen when the shop resets sessions on each
 * start; [mode] tells which flag it is.
 */
class SessionFlag(@JvmField val mode: Int) {

    var value: Boolean = false

    companion object {
        @Volatile
        @JvmStatic
        var instance: SessionFlag? = null
    }
}
