package app.nav

/**
 * This text as a decimal Int (surrounding spaces ignored), or 0 when it is not one.
 */
fun String?.toIntSafely(): Int = this?.trim()?.toIntOrNull() ?: 0
