package productsku.ui

import android.view.View
import app.backinstock.BackInStockHelper
import cart.AddToCartApi
import app.common.ArrayUtils
import app.dispatch.StringRes2
import app.nav.AppVersion
import app.rx.PageObserver
import app.rx.AnalyticsTracker
import app.util2.DebouncedClickListener
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.event.BasketSkuEvent
import com.torlanix.product.sku.SkuAddCartView as ProductSKUView
import de.greenrobot.event.EventBus

/**
 * 1000L is passed to DebouncedClickListener as its debounce interval.
 */
class AddToCartClickListener(private val skuView: ProductSKUView) : DebouncedClickListener(1000L) {
    /**
     * The back-in-stock helper requires these listeners, but nothing here reacts when they finish.
     */
    class SoldOutDialogListener : BackInStockHelper.CheckListener {
        override fun onFinish() {
        }
    }

    class SubscribedDialogListener : BackInStockHelper.DeleteListener {
        override fun onFinish() {
        }
    }

    public override fun onDebouncedClick(view: View) {
        try {
            // Re-reads the selection first so every lookup below uses the current choice.
            skuView.selectedPropSet = skuView.getSelectedProp()
            val maxQty = skuView.skuHelper.getMaxQty(skuView.skuHelper.getPropIndex(skuView.selectedPropSet))
            val qty = ProductSKUView.getQtyLayout(skuView).getQty()
            val propIndex = skuView.skuHelper.getPropIndex(skuView.selectedPropSet)
            val imageUrl = skuView.skuHelper.getImageUrl(propIndex)
            val skuPropertySet = skuView.skuHelper.getPropertySet(propIndex)
            val skuName = skuView.skuHelper.skuNames[skuView.selectedPropSet]
            // Tracking label, e.g. index 3 with property set "Red" gives "3_Red".
            val trackTitle = skuView.skuHelper.getPropIndex(skuView.selectedPropSet).toString() + "_" + skuView.selectedPropSet

            // A quantity of 0 or one above maxQty goes to the back-in-stock or toast branch
            // instead.
            if (qty in 1..maxQty) {
                // Promotion detail skips the cart API and posts a BasketSkuEvent instead.
                if (ProductSKUView.getSkuType(skuView) == ProductSKUView.SkuType.PromotionDetail) {
                    val selectedPropSet = skuView.selectedPropSet
                    // A null selection sends an empty name.
                    val selectedName: String = if (selectedPropSet != null) {
                        skuView.skuHelper.skuNames[selectedPropSet]
                    } else {
                        ""
                    }
                    val index = skuView.skuHelper.getPropIndex(skuView.selectedPropSet)
                    val skuModel = skuView.skuHelper.getPropertySet(index)
                    EventBus.getDefault().e(BasketSkuEvent(
                            index,
                            qty,
                            selectedName,
                            skuModel.Price,
                            skuView.salePageData.getTitle()
                    ))
                    AnalyticsTracker.getInstance().trackSku(skuView.mode.getPageName(),
                            skuView.mode.getPageType(),
                            skuView.salePageData.getSalePageId().toString()
                    )
                    ProductSKUView.notifyAddToCart(skuView)
                } else {
                    val viewType = ProductSKUView.getViewTypeForFA(skuView)
                    // An empty view type skips the add-to-cart request entirely.
                    if (viewType.isNotEmpty()) {
                        addToCart(view, qty, propIndex, skuPropertySet, skuName, viewType, imageUrl)
                    }
                }

                // BackInStockResultCallback hides this bar again when the response arrives.
                val pb = ProductSKUView.getProgressBar(skuView)
                if (pb.visibility == View.GONE) {
                    pb.visibility = View.VISIBLE
                }
            } else {
                // Back-in-stock actions apply only when the product allows alerts, a property is
                // selected and that SKU's selling quantity is 0; every other case shows the toast.
                if (skuView.backInStockAlertProduct &&
                        (skuView.selectedPropSet != "") && skuPropertySet.SellingQty == 0) {
                    val helper = BackInStockHelper(skuView.context)
                    when (ProductSKUView.getBackInStockStatus(skuView)) {
                        ProductSKUView.BackInStockStatus.SoldOut -> {
                            val promotionTrackingCode = ProductSKUView.getViewTypeForFA(skuView)
                            val skuProp = skuView.salePageData.getTitle() + trackTitle
                            helper.setTrackingData(promotionTrackingCode, null, skuProp)

                            // Subscribing needs a cached account; without one the login prompt is
                            // shown instead.
                            if (ArrayUtils.hasCachedAccount()) {
                                helper.checkEmail(skuView.salePageData.salePageId.toString(),
                                        propIndex.toString(), SoldOutDialogListener())

                                ProductSKUView.notifyAddToCart(skuView)
                            } else {
                                helper.showLoginRequired()
                            }
                        }
                        // A tap while already subscribed removes the subscription.
                        ProductSKUView.BackInStockStatus.Subscribed -> {
                            val promotionTrackingCode = ProductSKUView.getViewTypeForFA(skuView)
                            val skuProp = skuView.salePageData.getTitle() + trackTitle
                            helper.setTrackingData(promotionTrackingCode,
                                    null, skuProp)
                            helper.deleteBackInStock(skuView.salePageData.salePageId.toString(), propIndex.toString(),
                                    SubscribedDialogListener())
                            ProductSKUView.notifyAddToCart(skuView)
                        }
                        else -> AppVersion.showToast(skuView.context, skuView.context.getString(StringRes2.add_cart_choose_correct_prop_and_qty))
                    }
                } else {
                    AppVersion.showToast(skuView.context, skuView.context.getString(StringRes2.add_cart_choose_correct_prop_and_qty))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addToCart(
        v: View,
        qty: Int,
        propIndex: Int,
        sku: SKUPropertySet,
        skuName: String,
        subFunction: String?,
        imgUrl: String,
    ) {
        // Compared by enum name, so a null SkuType is tracked as add to cart.
        if (ProductSKUView.SkuType.BuyNow.name == ProductSKUView.getSkuType(skuView)?.name) {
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

        AnalyticsTracker.getInstance().trackSku(skuView.mode.getPageName(),
                skuView.mode.getPageType(),
                skuView.salePageData.salePageId.toString())

        skuView.selectedPropSet = skuView.getSelectedProp()

        var pointsPayId = 0
        var pointsPayKeys = ""

        // Points pay applies only when the selected property name matches an item with non-zero
        // Points; otherwise id 0 and an empty key send a normal add.
        if (skuView.salePageData.isPointsPayProduct) {
            val itemValue = skuView.selectedPropName
            val item = skuView.pointsPayItems.find {
                it.PointsPayValue == itemValue
            }
            if (item != null && item.Points != 0) {
                pointsPayId = item.PointsPayId
                pointsPayKeys = "PointsPay"
            }
        }

        // The result goes to BackInStockResultCallback, which hides the progress bar and shows
        // either success or the returned message.
        val disposable = AddToCartApi.addToCart(skuView.salePageData.shopId, skuView.salePageData.salePageId,
                skuView.skuHelper.getPropIndex(skuView.selectedPropSet), qty,
                pointsPayKeys, pointsPayId).subscribeWith(PageObserver.create(
                BackInStockResultCallback(skuView, qty)))

        // Tracked so the request is disposed together with the view's other subscriptions.
        skuView.disposables.compositeDisposable.add(disposable)
    }
}
