/*
 * Matches a coupon kind against the first-download kind, ignoring case.
 */
package app.coupon5

import app.util2.StringUtils

class FirstDownloadMatcher {
    fun matchesFirstDownload(kind: String): Boolean {
        return StringUtils.toLocaleLowerCase(kind) == "appfirstdownload"
    }
}
