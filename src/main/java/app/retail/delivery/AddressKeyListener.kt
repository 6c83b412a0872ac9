/*
 * Turns an Enter key press on the address field into a search: the keyboard is hidden and, for
 * non-empty text, the view model's search event is triggered.
 */
package app.retail.delivery

import android.view.KeyEvent
import android.view.View
import app.util2.NetworkUtils
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import ui.observer.PopupTimerHelper

internal class AddressKeyListener(private val fragment: RetailStoreAddressSelectFragment) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            fragment.context?.let { NetworkUtils.hideSoftKeyboard(it, fragment.rootView) }
            if (fragment.addressEditText.text.toString().isNotEmpty()) {
                PopupTimerHelper.trigger(fragment.addressViewModel.searchEvent)
            }
        }
        // Returning false leaves the key unconsumed, so the view's own Enter handling still runs.
        return false
    }
}
