package storepickup

import android.view.KeyEvent
import android.view.View
import app.util2.NetworkUtils
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment

/**
 * Enter in the pickup store search field: typing is done, so the keyboard closes and the field
 * lets go of the focus (the search itself follows the typed text).
 */
class RetailStoreKeyListener(
    private val fragment: RetailStorePickupListFragment,
    private val rootView: View
) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            fragment.context?.let { NetworkUtils.hideSoftKeyboard(it, rootView) }
            fragment.retailStoreSearch.clearFocus()
            return true
        }
        return false
    }
}
