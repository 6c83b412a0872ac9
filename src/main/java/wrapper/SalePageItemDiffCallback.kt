package wrapper

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares sale page list rows: product rows are the same row when they show the same sale page,
 * promotion rows when they are for the same category, headers when their data is equal.
 */
class SalePageItemDiffCallback : DiffUtil.ItemCallback<SalePageItem>() {

    override fun areItemsTheSame(oldItem: SalePageItem, newItem: SalePageItem): Boolean = when {
        oldItem is SalePageItem.ProductItem && newItem is SalePageItem.ProductItem ->
            oldItem.data.salePageId == newItem.data.salePageId
        oldItem is SalePageItem.PromotionItem && newItem is SalePageItem.PromotionItem ->
            oldItem.data.categoryId == newItem.data.categoryId
        else -> oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SalePageItem, newItem: SalePageItem): Boolean = oldItem == newItem
}
