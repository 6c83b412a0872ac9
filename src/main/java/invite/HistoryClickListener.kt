package invite

import android.os.Bundle
import android.view.View
import app.router4.openContentFragment
import routing.AppRouter

/**
 * Tap on the invite history button of the invite code page ([kind] 0): opens the list of the
 * friends the member has invited.
 */
class HistoryClickListener(private val view: View, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        AppRouter.openContentFragment(RECORD_FRAGMENT, Bundle()).navigate(view.context)
    }

    private companion object {
        const val RECORD_FRAGMENT = "com.torlanix.invitecode.record.InviteCodeRecordFragment"
    }
}
