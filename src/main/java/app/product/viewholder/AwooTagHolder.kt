/*
 * Binds a product tag item into a recycler row's tag view, then tags that view with a log name
 * from a string resource and the item's count.
 */
package app.product.viewholder

import recycler.BaseViewHolder
import android.view.View
import app.dispatch.ResourceIds
import app.dispatch.ResourceStrings
import product.detail.ProductTagItem
import com.torlanix.category.ui.AwooTagView

class AwooTagHolder(itemView: View) : BaseViewHolder<ProductTagItem>(itemView) {

    /**
     * Looked up once per holder, so each rebind of a recycled row reuses the same view.
     */
    val tagView: AwooTagView = itemView.findViewById(ResourceIds.product_awoo_tag)

    override fun bind(element: ProductTagItem, position: Int) {
        tagView.setTags(element.tags, false)

        val fbLogName = itemView.context.getString(ResourceStrings.fa_sale_page)
        // The count is passed as text, e.g. 3 becomes "3".
        val fbLogParameter = element.count.toString()

        tagView.fbLogName = fbLogName
        tagView.fbLogParameter = fbLogParameter
    }
}
