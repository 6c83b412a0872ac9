package app.toolbox.model

/**
 * One entry of the shop's toolbox (the floating shortcut menu): the tool, its custom name, whether
 * it is pinned, the link it opens and its icon (null: the tool's own icon).
 */
data class ToolboxItemModel(
    val toolboxType: ToolboxType,
    val customName: String?,
    val isPinned: Boolean?,
    val linkUrl: String,
    val iconUrl: String?
)
