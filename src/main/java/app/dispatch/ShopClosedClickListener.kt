package app.dispatch

import android.content.DialogInterface

/** OK on the shop-closed notice: the app closes. */
class ShopClosedClickListener(private val handler: ShopClosedHandler) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        handler.close()
    }
}
