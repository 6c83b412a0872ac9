package common

/**
 * Null-safe text checks.
 */
object TextHelper {

    /**
     * True for null and for text of length 0.
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
