package app.router.link

import app.api3.ApiUrls
import app.util2.StringUtils

object PathMatchers {

    /**
     * Appends the shop path and [suffix] to [sb] and matches [path] against the result.
     * [getterName] names the ApiUrls getter the built pattern stands for.
     */
    @JvmStatic
    fun matchesPathPattern(
        sb: StringBuilder,
        suffix: String,
        getterName: String,
        path: String,
    ): Boolean {
        // This mutates the caller's builder, so each call needs a fresh one; the prefix already in
        // sb comes before the shop path.
        sb.append(ApiUrls.getRefPath())
        sb.append(suffix)
        val pattern = sb.toString()
        // getterName is never read here; only sb and suffix shape the pattern.
        val result = StringUtils.matchesRegex(path, pattern)
        return result
    }
}
