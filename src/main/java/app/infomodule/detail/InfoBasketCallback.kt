/*
 * Lets the basket layout toggle the fragment's basket view and open a product page for a picked
 * item. Hiding uses INVISIBLE, so the basket keeps its layout space.
 */
package app.infomodule.detail

import android.view.View
import infomodule.InfoCommonItem
import app.nav.AppNavigator
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import com.torlanix.module.infomodule.ui.detail.InfoBasketLayout

class InfoBasketCallback(private val fragment: InfoModuleDetailFragmentV2) : InfoBasketLayout.OnBasketActionListener {

    override fun hideBasket() {
        fragment.basketLayout?.visibility = View.INVISIBLE
    }

    override fun showBasket() {
        fragment.basketLayout?.visibility = View.VISIBLE
    }

    override fun onBasketSalePageSelected(item: InfoCommonItem?) {

        val detail = item?.itemList
        if (detail != null) {
            // Nothing opens when the item, its itemList or its salePageId is null.
            detail.salePageId?.toInt()?.let {
                AppNavigator.startProductPage(fragment.context, it)
            }
        }
    }
}
