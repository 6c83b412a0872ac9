package productitem

/**
 * The product's video row; [url] is the YouTube link.
 */
class YoutubeItem(@JvmField val url: String?)
