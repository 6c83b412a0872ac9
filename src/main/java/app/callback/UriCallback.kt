package app.callback

import android.net.Uri

/**
 * Receives the result of a link lookup: the link found, or null when there is none.
 */
fun interface UriCallback {
    fun onResult(data: Uri?)
}
