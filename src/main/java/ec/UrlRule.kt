package ec

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

/**
 * One URL rule of a regex URL determiner: the route for a (lowercased) URL it matches, else null.
 */
fun interface UrlRule {
    fun match(context: Context, url: String): RouteMeta?
}
