package uri

import android.net.Uri

/** Builds request URIs. */
object UriUtils {

    /** [base] with each of [segments] appended as a path segment, in order. */
    @JvmStatic
    fun buildUri(base: Uri, vararg segments: String): Uri {
        val builder = base.buildUpon()
        for (segment in segments) {
            builder.appendEncodedPath(segment)
        }
        return builder.build()
    }
}
