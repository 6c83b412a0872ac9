package app.dispatch

/**
 * The launch-source action for a plain start of the home screen: it opens nothing and reports
 * false, so the coupon popups may still show.
 */
class NoopFunction private constructor() : () -> Boolean {

    override fun invoke(): Boolean = false

    companion object {
        @JvmField
        val instance = NoopFunction()
    }
}
