package utils

/**
 * True when this string starts with [prefix], ignoring case.
 */
fun String.startsWithIgnoreCase(prefix: String): Boolean = startsWith(prefix, ignoreCase = true)
