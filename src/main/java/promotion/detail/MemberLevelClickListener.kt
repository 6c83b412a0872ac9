package promotion.detail

import app.promotion.R
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/**
 * End of the promotion's countdown on the promote detail page: tells the member the promotion has
 * ended, with the message that closes the page. The countdown reports its end on every later
 * update too, so the message is shown once.
 */
class MemberLevelClickListener(private val fragment: PromoteDetailFragment) : () -> Unit {
    private var shown = false

    override fun invoke() {
        if (shown || fragment.activity == null) {
            return
        }
        shown = true
        fragment.showErrorDialog(fragment.getString(R.string.strings_promotion_discount_is_end))
    }
}
