/*
 * Handles a click on the SKU add-to-cart view. It reads the selected property, the quantity and
 * the maximum quantity through the view's salePageSKUHelper. A quantity from 1 to that maximum
 * either posts a basket event (promotion detail) or, through the private addToCart, tracks
 * analytics and sends the add-to-cart request. Any other quantity falls back to subscribing to or
 * unsubscribing from back-in-stock alerts, or to a toast. The request's result goes to
 * BackInStockResultCallback, which hides the progress bar shown here, and the request's disposable
 * is kept in the view's composite disposable.
 */
package productsku.ui

import android.view.View
import app.backinstock.BackInStockHelper
import cart.AddToCartApi
import app.common.ArrayUtils
import app.cms.AppConfig
import app.dispatch.StringRes2
import app.nav.AppVersion
import app.rx.PageObserver
import app.rx.AnalyticsTracker
import app.util2.DebouncedClickListener
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.event.BasketSkuEvent
import com.torlanix.product.sku.SkuAddCartView as ProductSKUView
import de.greenrobot.event.EventBus

class AddToCartClickListener(private val skuView: ProductSKUView) : DebouncedClickListener(1000L) {
    /**
     * Passed to checkEmail; its empty onFinish means nothing more happens here when that check
     * completes.
     */
    class SoldOutDialogListener : BackInStockHelper.CheckListener {
        override fun onFinish() {
        }
    }

    /**
     * Passed to deleteBackInStock; its empty onFinish means nothing more happens here once the
     * deletion completes.
     */
    class SubscribedDialogListener : BackInStockHelper.DeleteListener {
        override fun onFinish() {
        }
    }

    public override fun onDebouncedClick(view: View) {
        try {
            // Refreshes selectedProp first so that every lookup below uses the current selection
            // instead of a stale one.
            skuView.selectedProp = skuView.getSelectedProp()
            val maxQty = skuView.salePageSKUHelper.getMaxQty(skuView.salePageSKUHelper.getSkuId(skuView.selectedProp))
            val qty = skuView.qtyLayout.qty
            val propIndex = skuView.salePageSKUHelper.getSkuId(skuView.selectedProp)
            val imageUrl = skuView.salePageSKUHelper.getPicUrl(propIndex)
            val skuPropertySet = skuView.salePageSKUHelper.getSkuPropertySet(propIndex)
            val skuName = skuView.salePageSKUHelper.skuNames[skuView.selectedProp].orEmpty()
            // Tracking suffix of the form skuId_prop; for example, sku id 12 with prop "Red" gives
            // "12_Red".
            val trackTitle = skuView.salePageSKUHelper.getSkuId(skuView.selectedProp).toString() + "_" + skuView.selectedProp

            // Only quantities from 1 to maxQty go on to add to cart. For example, qty 3 with
            // maxQty 2, or any qty when maxQty is 0, takes the else branch.
            if (qty in 1..maxQty) {
                // The promotion-detail mode posts a BasketSkuEvent and calls skuView.addToCart()
                // instead of sending the add-to-cart request in the private addToCart.
                if (skuView.skuCurrentType == ProductSKUView.AddToCartType.PromotionDetail) {
                    val selectedPropSet = skuView.selectedProp
                    // selectedProp may be null; the name used in the event is then the empty
                    // string.
                    val selectedName: String = if (selectedPropSet != null) {
                        skuView.salePageSKUHelper.skuNames[selectedPropSet].orEmpty()
                    } else {
                        ""
                    }
                    val index = skuView.salePageSKUHelper.getSkuId(skuView.selectedProp)
                    val skuModel = skuView.salePageSKUHelper.getSkuPropertySet(index)
                    EventBus.getDefault().post(BasketSkuEvent(
                            index,
                            qty,
                            selectedName,
                            skuModel.Price,
                            skuView.salePageData.getTitle()
                    ))
                    AnalyticsTracker.getInstance().trackSku(skuView.viewTypeForFA,
                            skuView.mode.getGaCategory(),
                            skuView.salePageData.getSalePageId().toString()
                    )
                    skuView.addToCart()
                } else {
                    val viewType = skuView.viewTypeForFA
                    // An empty viewTypeForFA skips tracking and the request entirely, although the
                    // progress bar below is still shown.
                    if (viewType.isNotEmpty()) {
                        addToCart(view, qty, propIndex, skuPropertySet, skuName, viewType, imageUrl)
                    }
                }

                // The progress bar is shown in both paths; BackInStockResultCallback sets it back
                // to GONE when the add-to-cart request returns.
                val pb = skuView.progressBar
                if (pb.visibility == View.GONE) {
                    pb.visibility = View.VISIBLE
                }
            } else {
                // The back-in-stock flow runs only when the view enables it, a property is
                // selected, and that SKU's SellingQty is exactly 0; every other out-of-range case
                // just shows the toast.
                if (skuView.backInStockAlertProduct &&
                        (skuView.selectedProp != "") && skuPropertySet.SellingQty == 0) {
                    val helper = BackInStockHelper(skuView.context)
                    // SoldOut subscribes through checkEmail, but only with a cached account,
                    // otherwise the user is asked to log in. Subscribed removes the subscription,
                    // and any other status shows the toast.
                    when (skuView.sKUProductBackInStackAlertStatus) {
                        ProductSKUView.BackInStockStatus.SoldOut -> {
                            val promotionTrackingCode = skuView.viewTypeForFA
                            // The tracking label is the page title followed by trackTitle; for
                            // example, "Shoe" and "12_Red" give "Shoe12_Red".
                            val skuProp = skuView.salePageData.getTitle() + trackTitle
                            helper.setTrackingData(promotionTrackingCode, null, skuProp)

                            if (ArrayUtils.hasCachedAccount()) {
                                helper.checkEmail(skuView.salePageData.salePageId.toString(),
                                        propIndex.toString(), SoldOutDialogListener())

                                skuView.addToCart()
                            } else {
                                helper.showLoginRequired()
                            }
                        }
                        ProductSKUView.BackInStockStatus.Subscribed -> {
                            val promotionTrackingCode = skuView.viewTypeForFA
                            val skuProp = skuView.salePageData.getTitle() + trackTitle
                            helper.setTrackingData(promotionTrackingCode,
                                    null, skuProp)
                            helper.deleteBackInStock(skuView.salePageData.salePageId.toString(), propIndex.toString(),
                                    SubscribedDialogListener())
                            skuView.addToCart()
                        }
                        else -> AppVersion.showToast(skuView.context, skuView.context.getString(StringRes2.add_cart_choose_correct_prop_and_qty))
                    }
                } else {
                    AppVersion.showToast(skuView.context, skuView.context.getString(StringRes2.add_cart_choose_correct_prop_and_qty))
                }
            }
        } catch (e: Exception) {
            // Any exception from the lookups or calls above is only printed, so the click ends
            // without a message to the user.
            e.printStackTrace()
        }
    }

    /**
     * Sends analytics for the chosen SKU, works out any points-pay option, then sends the
     * add-to-cart request and routes its result to BackInStockResultCallback.
     */
    private fun addToCart(
        v: View,
        qty: Int,
        propIndex: Int,
        sku: SKUPropertySet,
        skuName: String,
        subFunction: String?,
        imgUrl: String,
    ) {
        // Compares enum names because skuCurrentType is nullable; a null type never matches
        // BuyNow, so it is tracked as a regular add to cart.
        if (ProductSKUView.AddToCartType.BuyNow.name == skuView.skuCurrentType?.name) {
            AnalyticsTracker.getInstance().trackBuyNow(v.context,
                    sku.Price.toDouble(),
                    skuView.salePageData.shopCategoryId,
                    skuView.salePageData.salePageId,
                    skuView.salePageData.getTitle()
            )
        } else {
            AnalyticsTracker.getInstance().trackAddToCart(v.context,
                    sku.Price.toDouble(),
                    skuView.salePageData.shopCategoryId,
                    skuView.salePageData.salePageId,
                    skuView.salePageData.getTitle(),
                    qty
            )
        }

        AnalyticsTracker.getInstance().trackAddToCartEvent(qty.toLong(),
                skuView.salePageData.salePageId.toString(),
                skuView.salePageData.getTitle(),
                sku.Price.toDouble(),
                propIndex.toString(),
                skuName,
                subFunction,
                null,
                imgUrl)

        AnalyticsTracker.getInstance().trackSku(skuView.viewTypeForFA,
                skuView.mode.getGaCategory(),
                skuView.salePageData.salePageId.toString())

        skuView.selectedProp = skuView.getSelectedProp()

        // These defaults, 0 and an empty key, send the request without points pay.
        var pointsPayId = 0
        var pointsPayKeys = ""

        // Points pay is used only when the first item whose title equals selectedPropName has a
        // non-zero point value; with no match, the defaults stay.
        if (skuView.salePageData.isPointsPayProduct) {
            val itemValue = skuView.selectedPropName
            val item = skuView.pointsPayItems.find {
                it.title == itemValue
            }
            if (item != null && item.point != 0) {
                pointsPayId = item.pointsPayId
                pointsPayKeys = "PointsPay"
            }
        }

        // qty goes to the callback as well, so that the success animation can show the quantity
        // just added.
        val disposable = AddToCartApi.addToCart(AppConfig.getShopId(), skuView.salePageData.salePageId,
                skuView.salePageSKUHelper.getSkuId(skuView.selectedProp), qty,
                pointsPayKeys, pointsPayId).subscribeWith(PageObserver.create(
                BackInStockResultCallback(skuView, qty)))

        // Kept in the view's composite so that the request can be disposed together with the view.
        skuView.disposables.compositeDisposable.add(disposable)
    }
}
