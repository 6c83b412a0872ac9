package app.cms.view

import app.dispatch.R
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.cms.views.CmsSmallProductComponentView

/**
 * Looks up the image pager on each call, so the current root is always searched.
 */
class ProductImagePagerFinder(val v: CmsSmallProductComponentView) : Function0<ProductImagePagerView> {
    override fun invoke(): ProductImagePagerView {
        return v.root.findViewById(R.id.product_card_product_img)
    }
}
