/*
 * Ignores which button and dialog were clicked, and starts a new screen from the helper's context:
 * SalePageNavigator for action 0, the TraceListTabFragment screen otherwise.
 */
package app.backinstock

import android.content.DialogInterface
import android.os.Bundle
import launcher.ActivityLauncher
import app.navigation.SalePageNavigator
import com.torlanix.trace.pager.TraceListTabFragment

class LoginOrTraceClickListener(
    private val helper: BackInStockHelper,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // 0 is used by the login-required dialog, any other value by the over-limit dialog
        when (action) {
            0 -> SalePageNavigator.create(null, "", null).launch(helper.context)
            else -> {
                // These extras set the load-home button flag to false and the trace pager's
                // selected position to 2.
                val bundle = Bundle().apply {
                    putBoolean("com.torlanix.extra.loadHomeBtn", false)
                    putInt("tracePagerSelectedPosition", 2)
                }

                ActivityLauncher.create(TraceListTabFragment::class.java).apply {
                    this.bundle = bundle
                }.launch(helper.context)
            }
        }
    }
}
