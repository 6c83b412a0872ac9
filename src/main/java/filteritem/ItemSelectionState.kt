package filteritem

/**
 * One choice of a filter section: its [id] (the server's code), the [name] shown, and whether it is
 * chosen.
 */
data class ItemSelectionState(
    val id: String,
    val name: String,
    val isSelected: Boolean
)
