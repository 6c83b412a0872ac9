/*
 * On each call, looks up the navigation_shoppingcart item in the bottom navigation view, or null
 * if absent.
 */
package app.ui.nav

import android.view.View
import app.dispatch.IdRes
import com.torlanix.views.NyBottomNavigationView

class ShoppingCartNavItemFinder(private val view: NyBottomNavigationView) : Function0<View?> {

    override fun invoke(): View? {
        return view.findViewById(IdRes.navigation_shoppingcart)
    }
}
