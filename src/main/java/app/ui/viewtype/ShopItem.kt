package app.ui.viewtype

/**
 * The row of a promotion that covers the whole shop, shown instead of a category list.
 */
class ShopItem : ViewTypeProvider<ShopItem> {
    override fun getViewType(): Int = 6
}
