package app.fanpage

import com.torlanix.event.FanPageRedirectEvent
import de.greenrobot.event.EventBus
import java.net.HttpURLConnection
import java.net.URL

/**
 * Follows a fan page link's redirects (short links and Facebook's link shim) to the address it
 * finally leads to, and posts that address as a [FanPageRedirectEvent]. Does network work, so it
 * must run off the main thread.
 */
class LinkResolver {

    fun resolve(url: String) {
        EventBus.getDefault().post(FanPageRedirectEvent(followRedirects(url)))
    }

    private fun followRedirects(url: String): String {
        var current = url
        // A link that cannot be reached is opened as it is.
        try {
            repeat(MAX_REDIRECTS) {
                val connection = URL(current).openConnection() as HttpURLConnection
                try {
                    connection.instanceFollowRedirects = false
                    connection.requestMethod = "HEAD"
                    connection.connectTimeout = TIMEOUT_MS
                    connection.readTimeout = TIMEOUT_MS
                    val location = connection.getHeaderField("Location")
                    if (connection.responseCode !in 300..399 || location.isNullOrEmpty()) {
                        return current
                    }
                    current = URL(URL(current), location).toString()
                } finally {
                    connection.disconnect()
                }
            }
        } catch (e: Exception) {
            return current
        }
        return current
    }

    companion object {
        private const val MAX_REDIRECTS = 5
        private const val TIMEOUT_MS = 10_000
    }
}
