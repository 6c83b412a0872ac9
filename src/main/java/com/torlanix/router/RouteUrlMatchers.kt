package com.torlanix.router

import determiner.RouteDeterminer
import veltero.util.getNamedGroup
import java.net.URL

/**
 * Path checks shared by the URL determiners, and the list of those determiners.
 */
object RouteUrlMatcher {

    val urlDeterminers: List<RouteDeterminer<*>>
        get() = com.torlanix.router.urlDeterminers

    /**
     * True when [url] parses as a URL whose path matches [pattern]; scheme, host and query are not
     * looked at.
     */
    fun matchesUrlPath(url: String, pattern: Regex): Boolean = url.matcheUrlPath(pattern)

    /**
     * The "id" named group of [pattern] matched against the URL's path, or null when the URL does
     * not parse or the path does not match.
     */
    fun urlPathToNumberId(url: String, pattern: Regex): String? {
        val path = try {
            URL(url).path
        } catch (e: Exception) {
            return null
        }
        if (!pattern.matches(path)) {
            return null
        }
        return pattern.toPattern().matcher(path).getNamedGroup("id")
    }
}

/**
 * Same check as [RouteUrlMatcher.matchesUrlPath], for callers in this package.
 */
internal fun matchesUrlPath(url: String, pattern: Regex): Boolean = url.matcheUrlPath(pattern)

internal fun String.matchesUrlPath(pattern: Regex): Boolean = matcheUrlPath(pattern)
