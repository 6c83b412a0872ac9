package button

import app.dispatch.StringRes2
import com.torlanix.ui.AddShoppingCartButton

/** The grey of a button that cannot be tapped. */
private const val DISABLED_TEXT_COLOR = 0xFF999999.toInt()

/** Shows [button] as sold out because the stock ran out: it reads so, in the disabled grey. */
fun setSoldOutByDisappeared(button: AddShoppingCartButton) {
    button.setText(StringRes2.salepage_sold_out_out_of_stock)
    button.setTextColor(DISABLED_TEXT_COLOR)
}
