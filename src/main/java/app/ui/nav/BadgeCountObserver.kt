/*
 * Forwards each observed count to one badge on the bottom navigation view, chosen by the type
 * fixed at construction.
 */
package app.ui.nav

import androidx.lifecycle.Observer
import badge.BadgeView
import com.torlanix.views.NyBottomNavigationView

class BadgeCountObserver(private val navigationView: NyBottomNavigationView, private val type: Int) :
    Observer<Any?> {

    override fun onChanged(len: Any?) {
        // Type 0 targets the shopping-cart badge and any other type the trace badge; a null count
        // changes nothing, and a non-Int value throws ClassCastException.
        if (type == 0) {
            val shoppingCartCount = len as Int?

            if (shoppingCartCount != null) {
                (navigationView.shoppingCartBadge as BadgeView).setBadgeCount(shoppingCartCount)
            }
        } else {
            val traceCount = len as Int?

            if (traceCount != null) {
                (navigationView.traceBadge as BadgeView).setBadgeCount(traceCount)
            }
        }
    }
}
