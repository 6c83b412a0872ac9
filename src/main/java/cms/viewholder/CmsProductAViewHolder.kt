/*
 * Binds a CmsProductAData into a CmsSmallProductComponentView row. The product, its card edge
 * (CmsProductCardEdge(1.0) when missing) and the listener go to bindProduct, then the spacing data
 * goes to applySpacing.
 */
package cms.viewholder

import android.view.View
import com.torlanix.cms.views.CmsSmallProductComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import app.cms.data.CmsPageAdapter
import app.cms.model.CmsProductAData

class CmsProductAViewHolder(
    itemView: View,
    var mOnCmsProductClickListener: CmsPageAdapter.ProductListener
) : CmsViewHolder(itemView) {

    /**
     * The cast is lazy, so a wrong view type fails on the first bind, not at construction.
     */
    private val componentView by lazy {
        itemView as CmsSmallProductComponentView
    }

    override fun bind(obj: Any) {
        val productA = obj as CmsProductAData
        componentView.bindProduct(
            productA,
            productA.cmsProductCardEdge ?: CmsProductCardEdge(1.0),
            mOnCmsProductClickListener
        )
        componentView.applySpacing(
            productA.spaceInfo,
            productA.itemIndex,
            productA.itemCount,
            productA.title.isTurnOn
        )
    }
}
