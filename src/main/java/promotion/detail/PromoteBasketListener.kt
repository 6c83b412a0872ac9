/*
 * Connects the promotion detail fragment to its basket layout by turning basket callbacks into
 * fragment actions: toasts and error dialogs, item dialogs, routing to the promotion page,
 * progress display, quantity steps and tab badge refresh. Each callback reads the fragment's
 * presenter, basket layout or view pager adapter only when it fires, so these must exist before
 * the basket raises events. Quantity changes go back to the basket layout as a step of one, and
 * any basket change recomputes the tab badges from the basket's grouped items.
 */
package promotion.detail

import android.annotation.SuppressLint
import android.os.Bundle
import app.common.R_string_common
import dialog.DialogHelper
import app.nav.AppVersion
import routing.AppRouter
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import promotion.res.PromotionStrings
import java.math.BigDecimal

class PromoteBasketListener(val fragment: PromoteDetailFragment) :
    PromotionBasketLayout.OnBasketListener {
    /**
     * The message is formatted with the exceeded quantity passed as a string, and lint's format
     * check is suppressed for this resource.
     */
    @SuppressLint("StringFormatInvalid")
    override fun onSellingQtyExceeded(delta: Int) {
        AppVersion.showToast(
            fragment.context, fragment.getString(
                PromotionStrings.promote_selling_qty_message, delta.toString(),
            )
        )
    }

    override fun onBasketItemClick(pageId: Long, skuId: Long, title: String, position: Int) {
        // Clicking an item opens the same dialog as selecting one.
        PromoteDetailFragment.showBasketItemDialog(fragment, title, pageId, skuId, position)
    }

    override fun onBasketItemSelect(pageId: Long, skuId: Long, position: Int, title: String) {
        // This callback receives position before title, so the arguments are reordered to match
        // the dialog's order.
        PromoteDetailFragment.showBasketItemDialog(fragment, title, pageId, skuId, position)
    }

    override fun onPromotionClick() {
        // The bundle keys are literal strings, so any change must be matched wherever these
        // arguments are read.
        val bundle = Bundle()
        bundle.putInt(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId",
            fragment.mPresenter.promotionId
        )
        bundle.putBoolean(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart",
            fragment.mPresenter.isShoppingCart
        )
        // The destination is the scheme string resource, and navigate is called with a null second
        // argument.
        AppRouter.routeTo(
            fragment.getString(R_string_common.scheme_new_promotion),
            bundle,
        )
            .navigate(
                fragment.context, null
            )
    }

    override fun onBasketChanged() {
        // All badges are cleared first, so a tab whose group has left the basket ends up with no
        // badge.
        fragment.mViewPagerAdapter.tabs?.forEach { tab ->
            tab.badge = ""
        }

        // The badge sums item quantities per tag: items of 3 and 4 show "7", a total of 120 shows
        // "99+", and 0 shows nothing.
        fragment.getBasketLayout().groupedBasketItemList.keys.forEach { tagId ->
            var qty = 0
            fragment.getBasketLayout().groupedBasketItemList[tagId]?.forEach { item ->
                qty += item.qty
            }
            // A group with no tab of the same tag id is skipped.
            fragment.mViewPagerAdapter.tabs?.firstOrNull { tab -> tab.tagId == tagId }
                ?.let { item ->
                    item.badge = when {
                        qty > 99 -> "99+"
                        qty == 0 -> ""
                        else -> qty.toString()
                    }
                }
        }
        // The adapter is notified once, after every badge is set, so the tabs redraw.
        fragment.mViewPagerAdapter.notifyDataSetChanged()
    }

    override fun onQtyDecrease(
        skuId: Int,
        qty: Int,
        skuProperty: String,
        price: BigDecimal,
        imgUrl: String,
        title: String,
        position: Int,
    ) {
        // Only the SKU id and current quantity are used, with a step of -1; the other parameters
        // are ignored.
        fragment.getBasketLayout().updateQty(skuId, qty, -1)
    }

    override fun onQtyIncrease(
        skuId: Int,
        qty: Int,
        skuProperty: String,
        price: BigDecimal,
        imgUrl: String,
        title: String,
        position: Int,
    ) {
        // Same as decrease, with a step of +1.
        fragment.getBasketLayout().updateQty(skuId, qty, 1)
    }

    override fun onLoadingStart() {
        fragment.showProgress()
    }

    override fun onLoadingFinish() {
        fragment.hideProgress()
    }

    override fun onError(errMsg: String) {
        // The error message is shown in a dialog whose listener is built from the fragment.
        DialogHelper.showErrorDialog(
            fragment.context, errMsg, PromoteDialogListener(fragment, 4),
        )
    }

    override fun onBasketItemRemoved(tagId: Long) {
        // The tag id of the removed group is passed to the fragment.
        fragment.onBasketSalePageRemoved(tagId)
    }

    /**
     * Basket events of any type are ignored.
     */
    override fun onEvent(type: String) {}
}
