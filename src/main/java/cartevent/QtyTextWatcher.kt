/*
 * TextWatcher that checks the quantity field in onTextChanged. It strips a leading zero, clamps
 * the value to the range 1 to maxQty with a limit notice, and passes values already in range to
 * setQty on the layout.
 */
package cartevent

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import app.dispatch.StringRes2
import com.torlanix.ui.QtyLayout
import toast.ToastUtils

/**
 * Keeps the typed quantity between 1 and the layout's maximum quantity.
 */
class QtyTextWatcher(
    @JvmField val layout: QtyLayout
) : TextWatcher {

    @SuppressLint("StringFormatInvalid")
    override fun onTextChanged(charSequence: CharSequence, start: Int, i2: Int, i3: Int) {
        // Empty text is ignored, so the field can be cleared while editing.
        if (charSequence.length == 0) return
        val layout = this.layout

        // A maxQty of 0 turns off every check.
        if (layout.maxQty != 0) {
            if (charSequence.length > 1) {
                // Only one leading zero is stripped and this text is not range-checked; for
                // example, "05" is set to "5".
                if (charSequence.startsWith("0")) {
                    layout.etQty.setText(charSequence.subSequence(1, charSequence.length).toString())
                    return
                }
            }


            // Parses the field's current text; text that is not digits, or a value beyond the Int
            // range, makes parseInt throw NumberFormatException.
            val parseInt = Integer.parseInt(layout.etQty.text.toString())
            when {
                parseInt < 1 -> {
                    layout.etQty.setText("1")
                    layout.notifyQtyLimit()
                }
                // For example, with maxQty 5 and an entry of 9, the field becomes "5", the limit
                // is notified and a toast shows the maximum.
                parseInt > layout.maxQty -> {
                    layout.etQty.setText(layout.maxQty.toString())
                    layout.notifyQtyLimit()
                    ToastUtils.show(
                        layout.context,
                        layout.context.getString(
                            StringRes2.add_cart_supply_equals_max_quantity,
                            layout.maxQty.toString()
                        )
                    )
                }
                else -> {
                    layout.setQty(parseInt)
                }
            }
        }
    }

    /**
     * Only onTextChanged does any work.
     */
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
    }
}
