/*
 * Drives focus-dependent overlays for either the address-select or the pickup-list fragment. The
 * public constructor that was used fixes a mode number, and onFocusChange casts the stored target
 * back according to that mode.
 */
package app.retail.delivery

import android.view.View
import android.widget.EditText
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment

internal class AddressFocusChangeListener private constructor(
    private val action: Int,
    private val target: Any
) : View.OnFocusChangeListener {

    constructor(fragment: RetailStoreAddressSelectFragment) : this(0, fragment)
    constructor(fragment: RetailStorePickupListFragment) : this(1, fragment)

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (action) {
            // Mode 0 only comes from the address-select constructor, so this cast matches the
            // stored fragment.
            0 -> with(target as RetailStoreAddressSelectFragment) {
                (view as EditText).setText(addressEditText.editableText)
                blurView.visibility = if (hasFocus) View.VISIBLE else View.GONE
                autoFillRecyclerView.visibility = if (hasFocus) View.VISIBLE else View.GONE
                if (!hasFocus) {
                    // Emptying the autofill list on blur means the next focus starts with no
                    // suggestions.
                    autoFillViewModel.autoFillList.value = emptyList()
                }
            }
            else -> with(target as RetailStorePickupListFragment) {
                blurView.visibility = if (hasFocus) View.VISIBLE else View.GONE
                backConsumed = hasFocus
            }
        }
    }
}
