/*
 * Handles a press of a CMS product card's add-to-cart key. It marks the SKU dialog as shown,
 * fetches product info, and then acts on the sale page status: it posts an action result, asks for
 * the SKU dialog, or adds the first SKU straight to the cart. showSkuDialog() runs last.
 */
package app.productcard

import app.cms.AppConfig
import app.cms.SoldOutActionType
import app.productcard.SalePageResult.SalePageFailure
import app.productcard.SalePageResult.SalePageSuccess
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import status.SalePageStatus

/**
 * CMS 商品卡按下「加購物車」鍵的 coroutine 入口（[ProductCardViewModel] 的 onAddToShoppingCart）。
 */
internal suspend fun ProductCardViewModel.onAddToShoppingCart() {
    // Safe guard--check sale page entity not null
    val entity = currentEntity ?: return
    try {
        skuEvents.value.postValue(SkuDialogState.SkuDialogShown)
        // Hidden pages are looked up by salePageCode, with null becoming an empty string. Other
        // pages are looked up by the numeric salePageId as text.
        val onlineSalePageId = if (entity.statusDef == SalePageKindDef.Hidden) {
            entity.salePageCode.orEmpty() // 隱藏賣頁用這個
        } else {
            entity.salePageId.toString() // 一般商品用這個
        }
        val productInfo = repo.getProductInfo(onlineSalePageId)

        // Branches that post their own event yield null, so the elvis below returns. Only a Normal
        // page that needs no SKU choice reaches the cart call.
        val nonNullInfo = when (SalePageStatus.valueOf(productInfo.statusDef)) {
            SalePageStatus.NoStart -> {
                postAction(ActionResult.ActionResultCancelled)
                null
            }
            SalePageStatus.SoldOut -> {
                val isSoldOutActionTypeNotifyMe = productInfo.soldOutActionType
                    .equals(SoldOutActionType.BACK_IN_STOCK_ALERT.value, true)
                val shouldShowSoldOutMessage = isSoldOutActionTypeNotifyMe &&
                    (productInfo.hasSKU() || AppConfig.isSingleSkuDialogEnabled())

                if (shouldShowSoldOutMessage) {
                    cartEvents.value.postValue(ShowSkuEvent(productInfo))
                } else {
                    postAction(ActionResult.ActionResultDismissed)
                }
                null
            }
            SalePageStatus.UnListing, SalePageStatus.IsClosed -> {
                postAction(ActionResult.ActionResultIdle)
                null
            }
            SalePageStatus.Normal -> when {
                productInfo.isShareToBuy -> {
                    postAction(ActionResult.ActionResultLoading)
                    null
                }
                // For example, a product with no SKUs that is not points-pay opens the dialog when
                // the single-SKU dialog is on and direct add-to-cart is off; with direct
                // add-to-cart on, it is added at once.
                productInfo.hasSKU() || productInfo.isPointsPayProduct ||
                    (AppConfig.isSingleSkuDialogEnabled() && AppConfig.isDirectAddToCartEnabled().not())
                -> {
                    // Show sku dialog
                    cartEvents.value.postValue(ShowSkuEvent(productInfo))
                    null
                }
                else -> productInfo // 往下繼續走
            }
        } ?: return

        val nonNullOnlineId = nonNullInfo.salePageId
        // Only the first SKU is used, and an empty list makes first() throw into the catch below.
        val nonNullSKUId = nonNullInfo.skuPropertySetList.first().SaleProductSKUId
        val result = repo.addToCart(
            salePageId = nonNullOnlineId,
            skuId = nonNullSKUId.toInt()
        )
        when (result) {
            is SalePageSuccess -> {
                // 成功事件
                postAction(ActionResult.ActionResultSuccess)
                // The ecommerce event is posted only on success, after the success action.
                checkoutEvents.value.postValue(SendEcommerceEvent(nonNullInfo))
            }

            is SalePageFailure -> {
                postAction(ActionResult.Failed(result.message))
            }
        }
    } catch (ex: Exception) {
        // 發生錯誤時不做處理
    } finally {
        // This also runs after the early returns and swallowed errors, but not when currentEntity
        // is null, because that return comes before the try.
        showSkuDialog()
    }
}
