package app.clicks

/**
 * Checks a coupon at the store ([verify]) and uses it up ([redeem]); with scanAgain the last
 * result is shown again instead of asking the server.
 */
interface CouponVerifier {
    fun verify()

    fun verify(scanAgain: Boolean)

    fun redeem()

    fun redeem(scanAgain: Boolean)
}
