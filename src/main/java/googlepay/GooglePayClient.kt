package googlepay

/**
 * Checks whether Google Pay can be used on this device; the answer goes to [callback].
 */
class GooglePayClient {

    /** Told the answer: ready, or unavailable with the reason. */
    interface Callback {
        fun onReady()
        fun onUnavailable(message: String)
    }

    var callback: Callback? = null
}
