package sharetype

/** The kinds of info module content that can be shared. */
enum class SharableType {
    ARTICLE,
    ALBUM,
    VIDEO,
}
