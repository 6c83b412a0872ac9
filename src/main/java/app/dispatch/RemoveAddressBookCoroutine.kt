package app.dispatch

/**
 * The clock that coupon periods are checked against: the device's current time.
 */
class RemoveAddressBookCoroutine {

    /** Now, in milliseconds since the epoch. */
    val currentTime: Long
        get() = System.currentTimeMillis()

    companion object {
        private val instance = RemoveAddressBookCoroutine()

        @JvmStatic
        fun getInstance(): RemoveAddressBookCoroutine = instance

        @JvmStatic
        fun create(): RemoveAddressBookCoroutine = instance
    }
}
