package skuhelper

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.api3.ApiResultCode
import app.backinstock.BackInStockRepo
import app.dispatch.SharedPrefsStore
import com.torlanix.graphql.api.type.NotificationInput
import app.cms.AppConfig
import app.retrofit.ApiHelper
import com.torlanix.product.sku.SkuAddCartView
import core.R
import kotlinx.coroutines.launch
import notice.SnackbarUtils

/**
 * The SKU view's confirm button: puts the chosen SKU in the cart in the chosen quantity, or, for
 * a sold-out SKU of a back-in-stock product, sets or removes the member's back-in-stock alert.
 */
class ConfirmClickListener(private val skuView: SkuAddCartView) : View.OnClickListener {

    override fun onClick(view: View) {
        skuView.hideKeyboard()
        val context = skuView.context
        val helper = SalePageSKUHelper().apply { bindSalePageData(skuView.salePageData) }
        val skuId = helper.getSkuId(skuView.getSelectedProp())
        if (skuId == 0) {
            SnackbarUtils.showError(context, context.getString(R.string.add_cart_choose_correct_prop_and_qty))
            return
        }
        val salePageId = skuView.salePageData.salePageId.toString()
        when (skuView.sKUProductBackInStackAlertStatus) {
            SkuAddCartView.BackInStockStatus.SoldOut -> setBackInStockAlert(salePageId, skuId.toString(), true)
            SkuAddCartView.BackInStockStatus.Subscribed -> setBackInStockAlert(salePageId, skuId.toString(), false)
            SkuAddCartView.BackInStockStatus.NotSoldOut -> addToCart(skuId)
        }
    }

    /**
     * Sets ([subscribe]) or removes the member's back-in-stock alert for the SKU, keeping the
     * member's notification settings as they are, then redraws the confirm button.
     */
    private fun setBackInStockAlert(salePageId: String, skuId: String, subscribe: Boolean) {
        val activity = skuView.context as? AppCompatActivity ?: return
        val prefs = SharedPrefsStore()
        val repo = BackInStockRepo()
        skuView.progressBar.visibility = View.VISIBLE
        activity.lifecycleScope.launch {
            try {
                val message = if (subscribe) {
                    repo.subscribeBackInStock(prefs.memberCode, salePageId, skuId, prefs.getGuid(), NotificationInput())
                } else {
                    repo.deleteBackInStock(prefs.memberCode, salePageId, skuId)
                }
                if (subscribe) {
                    skuView.backInStockSkuIds.add(skuId)
                } else {
                    skuView.backInStockSkuIds.remove(skuId)
                }
                skuView.updateConfirmButton()
                if (message.isNotEmpty()) {
                    SnackbarUtils.showSuccess(activity, message)
                }
            } catch (e: Exception) {
                SnackbarUtils.showError(activity, activity.getString(R.string.salepage_error_message))
            } finally {
                skuView.progressBar.visibility = View.GONE
            }
        }
    }

    /** Sends the add request; only an activity's view has the lifecycle to wait for the answer. */
    private fun addToCart(skuId: Int) {
        val activity = skuView.context as? AppCompatActivity ?: return
        val qty = skuView.qtyLayout.qty
        skuView.progressBar.visibility = View.VISIBLE
        activity.lifecycleScope.launch {
            try {
                val result = ApiHelper.getApiService()
                    .getAddToShoppingCartCoroutine(
                        AppConfig.getShopId(),
                        skuView.salePageData.salePageId,
                        skuId,
                        qty,
                        "",
                        0
                    )
                    .body()
                if (result != null && ApiResultCode.API5101.name == result.ReturnCode) {
                    skuView.startSkuSuccessAnimation(qty)
                } else {
                    SnackbarUtils.showError(activity, result?.Message ?: activity.getString(R.string.salepage_error_message))
                }
            } catch (e: Exception) {
                SnackbarUtils.showError(activity, activity.getString(R.string.salepage_error_message))
            } finally {
                skuView.progressBar.visibility = View.GONE
            }
        }
    }
}
