package invite

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.router4.openContentFragment
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse.InvitePromoCodeDetail
import routing.AppRouter

/**
 * Sets up a button of the invite code page from the campaign. [kind] 0: the rules button, which
 * opens the campaign's detail page; any other kind: a button that shows only while there is a
 * campaign.
 */
class ButtonStateObserver(
    private val button: TextView,
    private val view: View,
    private val kind: Int
) : Observer<InvitePromoCodeDetail?> {

    override fun onChanged(value: InvitePromoCodeDetail?) {
        val promotionEngineId = value?.promotionEngineId
        when (kind) {
            0 -> {
                button.isEnabled = promotionEngineId != null
                button.setOnClickListener {
                    if (promotionEngineId != null) {
                        val bundle = Bundle().apply { putLong(DETAIL_ID_KEY, promotionEngineId) }
                        AppRouter.openContentFragment(DETAIL_FRAGMENT, bundle).navigate(view.context)
                    }
                }
            }
            else -> button.visibility = if (promotionEngineId != null) View.VISIBLE else View.GONE
        }
    }

    private companion object {
        const val DETAIL_FRAGMENT = "com.torlanix.invitecode.detail.InviteCodeDetailFragment"
        const val DETAIL_ID_KEY = "com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId"
    }
}
