/*
 * Finds the card's product image pager by id in its content view, cast to ProductImagePagerView,
 * or null if missing.
 */
package unnamed

import android.view.View

import app.dispatch.IdRes2

import com.torlanix.base.views.productinfo.ProductImagePagerView

class ProductImageLookup(@JvmField val view: GridListProductCardComponentView) : () -> ProductImagePagerView? {
    override fun invoke(): ProductImagePagerView? {
        return this.view.contentView.findViewById<View>(IdRes2.product_card_product_img) as ProductImagePagerView?
    }
}
