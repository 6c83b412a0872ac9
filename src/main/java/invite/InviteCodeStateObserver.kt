package invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse.InvitePromoCodeDetail
import com.torlanix.invitecode.InviteCodeFragment
import datetime.DateFormatter

/**
 * Fills the invite code page from its states; the constructor used picks which: the member's code
 * with its copy button, or the campaign's period with its rule and reward lists.
 */
class InviteCodeStateObserver private constructor(
    private val kind: Int,
    private val first: TextView,
    private val second: TextView,
    private val third: TextView?,
    private val fragment: InviteCodeFragment
) : Observer<Any?> {

    /** Shows the code in [codeView]; [copyButton] copies it to the clipboard. */
    constructor(codeView: TextView, copyButton: TextView, view: View, fragment: InviteCodeFragment) :
            this(0, codeView, copyButton, null, fragment)

    /** Shows the campaign's period in [titleView] and its rules and rewards under their titles. */
    constructor(titleView: TextView, ruleTitleView: TextView, fragment: InviteCodeFragment, rewardTitleView: TextView) :
            this(1, titleView, ruleTitleView, rewardTitleView, fragment)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> showCode(value as String?)
            else -> showDetail(value as InvitePromoCodeDetail?)
        }
    }

    private fun showCode(code: String?) {
        first.text = code.orEmpty()
        second.setOnClickListener {
            if (!code.isNullOrEmpty()) {
                val clipboard = it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(code, code))
                fragment.copyToast.value.show()
            }
        }
    }

    private fun showDetail(detail: InvitePromoCodeDetail?) {
        val start = detail?.startDateTime
        val end = detail?.endDateTime
        first.text = if (start != null && end != null) {
            "${DateFormatter(start)} ~ ${DateFormatter(end)}"
        } else {
            ""
        }
        fillLines(second, fragment.ruleListContainer, detail?.rules)
        third?.let { fillLines(it, fragment.rewardListContainer, detail?.rewards) }
    }

    /** One text row per line under [title]; the title hides when there is no line. */
    private fun fillLines(title: TextView, container: LinearLayout, lines: List<String>?) {
        container.removeAllViews()
        if (lines.isNullOrEmpty()) {
            title.visibility = View.GONE
            return
        }
        title.visibility = View.VISIBLE
        for (line in lines) {
            container.addView(TextView(container.context).apply { text = line })
        }
    }
}
