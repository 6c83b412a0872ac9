package base

/**
 * Helpers for exceptions that are reported together.
 */
object Throwables {

    /** Attaches [exception] to [throwable] as a suppressed exception. */
    @JvmStatic
    fun addSuppressed(throwable: Throwable, exception: Throwable) {
        throwable.addSuppressed(exception)
    }
}
