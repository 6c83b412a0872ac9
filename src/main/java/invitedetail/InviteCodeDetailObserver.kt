package invitedetail

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse.InvitePromoCodeDetail
import datetime.DateFormatter

/**
 * Fills the invite campaign detail page: title, period, description, the rules, and the rewards of
 * the inviter.
 */
class InviteCodeDetailObserver(
    private val titleView: TextView,
    private val timeBetweenView: TextView,
    private val descView: TextView,
    private val ruleView: TextView,
    private val fragment: Fragment,
    private val inviterRuleView: TextView,
) : Observer<InvitePromoCodeDetail?> {

    override fun onChanged(value: InvitePromoCodeDetail?) {
        if (!fragment.isAdded) return
        titleView.text = value?.title.orEmpty()
        val start = value?.startDateTime
        val end = value?.endDateTime
        timeBetweenView.text = if (start != null && end != null) "${DateFormatter(start)} ~ ${DateFormatter(end)}" else ""
        descView.text = value?.description.orEmpty()
        showLines(ruleView, value?.rules)
        showLines(inviterRuleView, value?.rewards)
    }

    /** One line per entry; the view hides when there is none. */
    private fun showLines(view: TextView, lines: List<String>?) {
        view.visibility = if (lines.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.text = lines.orEmpty().joinToString("\n")
    }
}
