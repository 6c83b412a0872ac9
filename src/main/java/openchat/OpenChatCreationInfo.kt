package openchat

/**
 * What a new open chat room is created with: its [name], [description], the creator's display
 * name, its [category] and whether it can be found by search.
 */
data class OpenChatCreationInfo(
    val name: String,
    val description: String,
    val creatorDisplayName: String,
    val category: OpenChatCategory,
    val allowSearch: Boolean
)

/** An open chat room's category, sent by its [id]. */
data class OpenChatCategory(val id: Int)
