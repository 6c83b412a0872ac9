package invite

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import com.torlanix.invitecode.InviteCodeFragment

/**
 * Sets up the invite button from the code to share: with a code the button is enabled and shares
 * it through the system share sheet; without one (the campaign has ended) it is greyed out.
 * [copyButton] is enabled along with it.
 */
class InviteButtonObserver(
    private val fragment: InviteCodeFragment,
    private val inviteButton: TextView,
    private val copyButton: TextView
) : Observer<String?> {

    override fun onChanged(value: String?) {
        if (value.isNullOrEmpty()) {
            fragment.setDisabledStyle(inviteButton)
            inviteButton.setOnClickListener(null)
            copyButton.isEnabled = false
            return
        }
        fragment.setEnabledStyle(inviteButton)
        copyButton.isEnabled = true
        inviteButton.setOnClickListener {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, value)
            it.context.startActivity(Intent.createChooser(send, null))
        }
    }
}
