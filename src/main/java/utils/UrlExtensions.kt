package utils

import app.util2.UrlUtils

/**
 * True when this URL points at one of the shop's own hosts (see [UrlUtils.isAllowedUrl]).
 */
fun String.isAllowedUrl(): Boolean = UrlUtils.isAllowedUrl(this)
