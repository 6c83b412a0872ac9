package statistics

/**
 * The checkout step that must be ready before a pay request is sent (Google Pay checks that the
 * member can pay with it); the checkout page tells its presenter the outcome through
 * [StatisticsListener].
 */
interface CheckoutStatistics {

    /** Told whether the pay type is ready. */
    interface StatisticsListener {
        /** The pay type is ready; the pay request may be sent. */
        fun onReady()

        /** The pay type is not ready; [msg] says why. */
        fun onReadyFailure(msg: String)
    }

    /** Checks whether the pay type can be used now; the answer goes to [listener]. */
    fun prepare(listener: StatisticsListener)

    /**
     * The answer to a permission request the step made (the cart activity forwards request code
     * 101); a step that asks for no permission has nothing to do with it.
     */
    fun handlePermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }
}
