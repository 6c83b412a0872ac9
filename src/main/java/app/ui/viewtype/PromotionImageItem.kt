package app.ui.viewtype

/**
 * The promotion's banner image row of the promotion detail list; the url comes without a scheme.
 */
class PromotionImageItem(@JvmField val imageUrl: String?) : ViewTypeProvider<PromotionImageItem> {
    override fun getViewType(): Int = 0
}
