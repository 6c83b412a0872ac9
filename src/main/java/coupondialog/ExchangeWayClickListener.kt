package coupondialog

import android.content.DialogInterface
import android.widget.RadioButton
import selection.OnlineToggleListener

/**
 * OK on the coupon exchange-way dialog: passes on whether the online (shopping cart) choice is the
 * checked one.
 */
class ExchangeWayClickListener(
    private val listener: OnlineToggleListener,
    private val onlineChoice: RadioButton
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        listener.handleOnlineToggle(onlineChoice.isChecked)
    }
}
