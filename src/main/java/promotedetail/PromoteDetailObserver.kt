package promotedetail

import android.view.View
import androidx.lifecycle.Observer
import app.promotion.dialog.PromotionType
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/**
 * Observes the promote detail presenter for its fragment: kind 0 takes the promotion's type (a
 * reward point promotion has no basket), kind 1 whether the page is loading.
 */
class PromoteDetailObserver(private val fragment: PromoteDetailFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val type = value as PromotionType? ?: return
                fragment.getBasketLayout().visibility =
                    if (type == PromotionType.RewardPoint) View.GONE else View.VISIBLE
            }
            else -> {
                if (value == true) {
                    fragment.showProgress()
                } else {
                    fragment.hideProgress()
                }
            }
        }
    }
}
