/*
 * Reads a video id from a YouTube link and builds thumbnail and watch addresses from it, reparsing
 * the url on every access. Watch links give the v query parameter, embed links the last path part
 * after /embed/, and youtu.be links the path with slashes removed.
 */
package app.common

import android.net.Uri
import java.util.regex.Pattern

class YoutubeUrl(val url: String) {

    val videoId: String?
        get() {
            val uri = Uri.parse(url)

            if (uri.host != null && Pattern.matches(YOUTUBE_URL1, url)) {
                return uri.getQueryParameter("v")
            }

            if (uri.host != null && Pattern.matches(YOUTUBE_URL2, url)) {
                // Starts from an empty id, so an embed path with no match yields an empty string;
                // when several matches occur the last one wins.
                val pattern = Pattern.compile(YOUTUBE_VIDEO_ID2)
                val matcher = pattern.matcher(uri.path ?: "")
                var matchedId: String? = ""
                // The greedy group stops before one optional trailing slash, so /embed/abc/ gives
                // abc.
                while (matcher.find()) {
                    matchedId = matcher.group(1)
                }
                return matchedId
            }

            // Slashes are stripped from the path, e.g. /abc123 gives abc123.
            if (uri.host != null && uri.host!!.contains("youtu.be")) {
                return if (uri.path == null)
                    null
                else
                    uri.path!!.replace("/", "")
            }

            // Other links give an empty string rather than null, so thumbnailUrl still builds an
            // address for them, while getVideoUrl treats empty as no id.
            return ""
        }

    val thumbnailUrl: String?
        get() {
            val videoId = videoId
            return if (videoId == null) null else String.format("http://img.youtube.com/vi/%s/0.jpg", videoId)
        }

    /** The watch address of the linked video, or null when no video id can be read from the link. */
    fun getVideoUrl(): String? {
        val id = videoId
        return if (id.isNullOrEmpty()) null else "https://www.youtube.com/watch?v=$id"
    }

    val isYoutubeUrl: Boolean
        get() {
            val uri = Uri.parse(url)

            if (uri.host == null) {
                return false
            }

            // Only the host is checked, by substring, so any host containing youtube or youtu.be
            // counts.
            return uri.host!!.contains("youtube")
                    || uri.host!!.contains("youtu.be")
        }

    companion object {

        /**
         * The url must match in full: the scheme is http or https, and the id ends in a non-slash
         * character with at most one trailing slash.
         */
        private val YOUTUBE_URL1 = "(https|http)://www.youtube.com/watch\\?v=(.*[^/])/{0,1}"

        private val YOUTUBE_URL2 = "(https|http)://www.youtube.com/embed/(.*[^/])/{0,1}"

        private val YOUTUBE_VIDEO_ID2 = "/embed/(.*[^/])/{0,1}"
    }
}
