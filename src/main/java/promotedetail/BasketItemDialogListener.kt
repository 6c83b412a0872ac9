package promotedetail

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/**
 * The buttons of a promotion basket item's dialog: kind 0 deletes the SKU from the basket, kind 1
 * moves it out of the basket to the favourites (the app has no favourites call for a SKU yet, so
 * only the basket part is done).
 */
class BasketItemDialogListener(
    private val fragment: PromoteDetailFragment,
    private val salePageId: Long,
    private val skuId: Long,
    private val position: Int,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        fragment.getBasketLayout().removeBasketItem(salePageId, skuId)
    }
}
