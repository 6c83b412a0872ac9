/*
 * Resolves a URL string to a RouteMeta by trying each UrlRule in list order against the lowercased
 * URL and returning the first non-null match, or null when none matches.
 */
package com.torlanix.nineyirouter.service

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import ec.UrlRule
import kotlin.reflect.KClass
import determiner.RouteDeterminer

class RegexUrlDeterminer : RouteDeterminer<String>() {

    val rules: List<UrlRule> = ArrayList()
    override fun targetClass(): KClass<*> = String::class

    override fun canHandle(target: String): Boolean {
        return true
    }

    override fun determine(target: String, context: Context): RouteMeta? {
        val url = target.toLowerCase()
        rules.forEach { rule ->
            rule.match(context, url)?.let { return it }
        }
        return null
    }
}
