package app.infomodule.model

/**
 * One entry of an info module list (an article, an album or a video): the kind of module it
 * belongs to and its id there, which is what opening it needs.
 */
interface InfoModule {

    /** The module kind as links name it: "article", "album" or "video". */
    val type: String

    /** The entry's id within its module. */
    val id: Int
}
