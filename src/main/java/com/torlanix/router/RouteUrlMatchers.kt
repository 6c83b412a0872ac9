package com.torlanix.router

import veltero.util.getNamedGroup
import java.net.URL

/**
 * Path checks shared by the URL determiners.
 */
object RouteUrlMatcher {

    /** The URL determiners, in the order they are tried (the list in RouteUrlMatcher.kt). */
    val urlDeterminers: List<determiner.RouteDeterminer<*>>
        get() = com.torlanix.router.urlDeterminers

    /**
     * True when [url] parses as a URL whose path matches [pattern]; scheme, host and query are not
     * looked at.
     */
    fun matchesUrlPath(url: String, pattern: Regex): Boolean = urlPath(url)?.let(pattern::matches) ?: false

    /**
     * The "id" named group of [pattern] matched against the URL's path, or null when the URL does
     * not parse or the path does not match.
     */
    fun urlPathToNumberId(url: String, pattern: Regex): String? {
        val path = urlPath(url) ?: return null
        if (!pattern.matches(path)) {
            return null
        }
        return pattern.toPattern().matcher(path).getNamedGroup("id")
    }

    /**
     * Null for anything that does not parse as a URL (relative links, unknown protocols, "").
     */
    private fun urlPath(url: String): String? = try {
        URL(url).path
    } catch (e: Exception) {
        null
    }
}

/**
 * Same check as [RouteUrlMatcher.matchesUrlPath], for callers in this package.
 */
internal fun matchesUrlPath(url: String, pattern: Regex): Boolean = RouteUrlMatcher.matchesUrlPath(url, pattern)

@JvmName("stringMatchesUrlPath")
internal fun String.matchesUrlPath(pattern: Regex): Boolean = RouteUrlMatcher.matchesUrlPath(this, pattern)
