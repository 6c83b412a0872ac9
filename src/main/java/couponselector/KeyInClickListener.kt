package couponselector

import android.view.View
import android.widget.EditText
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment

/**
 * The coupon selector's key-in clicks; the argument order picks the button. (field, fragment): the
 * apply button, which takes the keyed-in code (blank text does nothing) and closes the keyboard.
 * (fragment, field): the clear icon, which empties the field.
 */
class KeyInClickListener private constructor(
    private val apply: Boolean,
    private val editText: EditText,
    private val fragment: CouponSelectorFragment,
) : View.OnClickListener {

    constructor(editText: EditText, fragment: CouponSelectorFragment) : this(true, editText, fragment)

    constructor(fragment: CouponSelectorFragment, editText: EditText) : this(false, editText, fragment)

    override fun onClick(v: View?) {
        if (!apply) {
            editText.text.clear()
            return
        }
        val code = editText.text.toString().trim()
        if (code.isEmpty()) return
        fragment.hideKeyboard(editText)
        fragment.viewModel.takeCouponByCode(code)
    }
}
