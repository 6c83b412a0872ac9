/*
 * Runs the store-pickup flow in a Robolectric-run app against the shared `AppRun` server, as a
 * logged-in member whose cart holds two of SKU 1011. `inPicker` does the setup: it sets the
 * retail-store system property, opens the cart, taps into the store picker and hands both
 * activities to the test body. `confirm` then finishes the picker, resumes the cart and checks its
 * "Pick up at" label. One test picks a store from the pickup list and checks that the placed order
 * records it; the other reaches a store through the city list. `leaveScreens` runs after each
 * test.
 */
package com.torlanix

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shoppingcart.R

/** Store pickup: the retail store cart, the store picker's pickup list, checkout and the order. */
@RunWith(RobolectricTestRunner::class)
class PickupTest {

    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The property is read only for its side effect, once before any test in the class;
            // the value is discarded.
            AppRun.server
        }
    }

    /** The member's retail store cart opens the store picker; [pick] runs on the cart and the picker. */
    private fun inPicker(pick: (ShoppingCartActivity, SelectRetailStoreActivity) -> Unit) {
        val started = AppRun.started()
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        val main = AppRun.open(started, MainActivity::class.java)
        // Set before the cart opens so that the retail-store cart can appear. The `finally` block
        // clears it even when `pick` or an assertion throws, so later tests in the same JVM do not
        // inherit it.
        System.setProperty("app.config.retailStoreEnabled", "true")
        try {
            // With no retail store stored, the cart starts with no store picked. That is what
            // makes the tap below open the picker rather than show a store. The two units of 1011
            // keep the cart non-empty.
            AppRun.server.state().clearRetailStore()
            AppRun.server.state().putInCart(1011, 2)
            main.findViewById<View>(app.dispatch.IdRes2.navigation_shoppingcart)!!.performClick()
            val cart = follow(main, ShoppingCartActivity::class.java)
            // The retail store cart, with no store picked yet, opens the store picker on its pickup list.
            idleUntil { "Retail store cart" in texts(cart) }
            // The row at index 1 of the preview list is the one tapped; the test depends on that
            // position.
            cart.findViewById<ViewGroup>(R.id.shopping_cart_preview_list)!!.getChildAt(1).performClick()
            pick(cart, follow(cart, SelectRetailStoreActivity::class.java))
        } finally {
            System.clearProperty("app.config.retailStoreEnabled")
        }
    }

    /** Confirms the store picked on [picker]'s map page; back in [cart], the cart shows it. */
    private fun confirm(cart: ShoppingCartActivity, picker: SelectRetailStoreActivity, name: String) {
        // A lambda rather than a value, because the button may not exist yet and must be looked up
        // again on each poll. `takeIf` is applied to whatever Button `find` returns first, so this
        // stays null unless that Button reads exactly "Confirm".
        val confirm = { AppRun.find(picker.window.decorView, Button::class.java)?.takeIf { it.text == "Confirm" } }
        idleUntil { confirm() != null }
        confirm()!!.performClick()
        // The picker must be finishing before the cart is resumed, or the cart could resume before
        // the picked store is handed back.
        idleUntil { picker.isFinishing }
        // The cart's resume is invoked by hand so that its `onResume` runs here, which is where
        // the label is expected to refresh.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cart)
        idleUntil { "Pick up at $name" in texts(cart) }
        // Checked again after the wait so the test fails at this line if the label is missing.
        assertTrue("Pick up at $name" in texts(cart))
    }

    @Test
    fun aStorePickedForPickupShowsAtCheckoutAndGoesWithTheOrder() = inPicker { cart, picker ->
        val store = { picker.findViewById<RecyclerView>(app.dispatch.IdRes2.retail_store_pickup_list_recycler_view)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { "Maple Street Da'an" in texts(it) } } }
        idleUntil { store() != null }
        store()!!.performClick()
        // Back in the cart, checkout shows the store; the order placed goes to it.
        confirm(cart, picker, "Maple Street Da'an")
        cart.findViewById<View>(R.id.shoppingcart_next_step_button)!!.performClick()
        // Searches the cart's whole window tree, on each call, for the first RadioButton whose
        // text starts with `t`.
        val radio = { t: String -> all(cart.window.decorView).filterIsInstance<RadioButton>().firstOrNull { it.text.startsWith(t) } }
        idleUntil { radio("Cash on delivery") != null }
        radio("Cash on delivery")!!.performClick()
        idleUntil { radio("Cash on delivery")!!.isChecked }
        // The last fragment is the checkout step the first tap opened. Its own next-step button,
        // not the cart's, is the one that places the order.
        cart.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.shoppingcart_next_step_button)!!.performClick()
        // Once `PayReadyFragment` is on top, the server's order list is expected to hold the new
        // order as its last entry.
        idleUntil { cart.supportFragmentManager.fragments.lastOrNull() is PayReadyFragment }
        assertEquals("Maple Street Da'an", AppRun.server.state().orders().last()["pickupStore"])
    }

    @Test
    fun aStorePickedByAreaIsConfirmedOnTheMap() = inPicker { cart, picker ->
        picker.findViewById<ViewGroup>(app.dispatch.IdRes2.retail_store_pickup_switch)!!.getChildAt(1).performClick()
        val areas = AppRun.find(picker.window.decorView, ListView::class.java)!!
        // Returns an adapter position rather than a view, so it works whether or not the row is on
        // screen. The same ListView first lists cities and then that city's stores, so one lambda
        // serves both steps.
        val row = { t: String -> (0 until areas.adapter.count).firstOrNull { (areas.adapter.getItem(it) as String).startsWith(t) } }
        idleUntil { row("Taipei") != null }
        // With a null view and id 0, `performItemClick` still calls the list's item-click listener
        // for that position.
        areas.performItemClick(null, row("Taipei")!!, 0)
        // The city's stores are those the shop arranges pickup at there.
        idleUntil { row("Maple Street Xinyi") != null }
        areas.performItemClick(null, row("Maple Street Xinyi")!!, 0)
        confirm(cart, picker, "Maple Street Xinyi")
    }

    /**
     * Flattens the view tree depth-first, each parent before its children, starting with `view`
     * itself.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
