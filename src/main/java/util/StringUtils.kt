package util

/**
 * Null-tolerant string checks.
 */
object StringUtils {

    /** [value], or the empty string for null. */
    @JvmStatic
    fun nullToEmpty(value: String?): String = value ?: ""

    /** True for null, empty, or whitespace only. */
    @JvmStatic
    fun isNullOrBlank(value: String?): Boolean = value.isNullOrBlank()

    /** True for null or empty. */
    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()
}
