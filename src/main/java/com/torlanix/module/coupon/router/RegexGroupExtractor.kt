package com.torlanix.module.coupon.router

import java.util.regex.Pattern

/**
 * Reads one named group from a URL that the whole pattern must match.
 */
object RegexGroupExtractor {

    /**
     * The text of group groupName when pattern matches all of input, else null (also when the
     * group took no part in the match). label names the matcher in the exception thrown when the
     * pattern has no group of that name.
     */
    @JvmStatic
    fun extract(pattern: Pattern, input: String, label: String, groupName: String): String? {
        val matcher = pattern.matcher(input)
        if (!matcher.matches()) {
            return null
        }
        return try {
            matcher.group(groupName)
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("$label has no group named $groupName", e)
        }
    }
}
