/*
 * Turns the detail info screen's view model updates into UI. A detail value chooses an info
 * fragment and shows it in the activity's content area, and a status value becomes a toast. Each
 * new detail replaces the fragment shown before.
 */
package promotiondetail

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import com.torlanix.module.promotion.ui.v3.detailpage.RewardPointFragment

/**
 * Observes the promotion detail info screen's view model: kind 0 shows a loaded detail in its info
 * fragment (the reward point page for reward point promotions), kind 1 shows a load failure.
 */
class PromotionObserver(private val activity: PromotionDetailInfoActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val detail = value as PromotionEngineDetailData? ?: return
                val fragment: Fragment =
                    if (detail.promotionEngineType?.contains("RewardPoint", ignoreCase = true) == true) {
                        RewardPointFragment()
                    } else {
                        // The discount page is made from its class name through the activity's
                        // fragment factory.
                        activity.supportFragmentManager.fragmentFactory.instantiate(
                            activity.classLoader, DISCOUNT_INFO_FRAGMENT
                        )
                    }
                fragment.arguments = Bundle().apply {
                    putParcelable("com.torlanix.module.promotion.ui.v3.detail.discount", detail)
                }
                // Allowing state loss lets the swap go through even after the activity has saved
                // its state.
                activity.supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commitAllowingStateLoss()
            }
            else -> {
                // The view model posts an empty string when the server sends no message, and that
                // shows no toast.
                val message = value as String?
                if (!message.isNullOrEmpty()) {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private companion object {
        const val DISCOUNT_INFO_FRAGMENT = "com.torlanix.module.promotion.ui.v3.detailpage.DiscountInfoFragment"
    }
}
