package promotion

// The constructor argument is not kept; placeholder is always null.
class PromotionPlaceholderItem(@Suppress("UNUSED_PARAMETER") placeholder: Any?) : PromotionItem<Any> {
    val placeholder: Any? = null

    /**
     * View type 4 marks placeholders. It must stay distinct from the other items' types.
     */
    override fun getViewType(): Int = 4
}
