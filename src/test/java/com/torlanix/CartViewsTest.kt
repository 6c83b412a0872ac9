/*
 * Robolectric tests that drive the shopping cart end to end against the shared server that AppRun
 * holds. openLines logs a member in, writes the given SKUs straight into the server's cart state,
 * opens the cart from the bottom bar and taps the first preview to reach the cart lines. Each test
 * then polls with idleUntil until the asynchronously loaded views exist, and asserts on what they
 * draw. The server is touched once per class, and every test ends with AppRun.leaveScreens, so
 * each test begins from no open screens.
 */
package com.torlanix

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shipping.radio.ShippingRadioView
import shoppingcart.R

/** The cart's lines, as the cart's line view draws each in its style. */
@RunWith(RobolectricTestRunner::class)
class CartViewsTest {

    /**
     * Closes the screens this test opened, so the next test's openLines starts from a fresh login
     * and home.
     */
    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Reading the property is the whole step, so the shared server exists before any test
            // seeds its state.
            AppRun.server
        }
    }

    /** Logs the member in, puts [skus] (SKU id to quantity) in their cart, and opens its lines from the bottom bar's Cart. */
    private fun openLines(skus: Map<Long, Int>): ShoppingCartActivity {
        // The login must come before MainActivity opens, and the cart must be seeded before the
        // Cart tab is tapped, so the cart loads these lines.
        val started = AppRun.started()
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        val main = AppRun.open(started, MainActivity::class.java)
        skus.forEach { (sku, qty) -> AppRun.server.state().putInCart(sku, qty) }
        main.findViewById<View>(app.dispatch.IdRes2.navigation_shoppingcart)!!.performClick()
        val cart = follow(main, ShoppingCartActivity::class.java)
        // A lambda, so each poll looks the list up again, because it is absent or empty until the
        // cart has loaded.
        val preview = { cart.findViewById<ViewGroup>(R.id.shopping_cart_preview_list) }
        idleUntil { (preview()?.childCount ?: 0) > 0 }
        preview()!!.getChildAt(0).performClick()
        return cart
    }

    @Test
    fun aLineThatWentOutOfStockIsFlaggedAndItsQuantityCantChange() {
        // The skillet in black is in stock, in red it is not.
        val cart = openLines(mapOf(1011L to 1, 1012L to 1))
        // Finds the bound cart row whose texts contain the option name, or null while the
        // RecyclerView has not bound it yet.
        val line = { option: String ->
            cart.findViewById<RecyclerView>(R.id.shoppingcart_recycler_view)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { option in texts(it) }
            }
        }
        idleUntil { line("Red") != null && line("Black") != null }

        val red = line("Red")!!
        // The sold-out red line shows its hint, a quantity of 0 and an increase button without a
        // click listener.
        assertEquals(View.VISIBLE, red.findViewById<View>(R.id.item_sold_out_hint).visibility)
        assertEquals("0", red.findViewById<TextView>(R.id.item_qty_number).text.toString())
        assertFalse(red.findViewById<View>(R.id.btn_sku_increase).hasOnClickListeners())
        // In stock, the hint is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, line("Black")!!.findViewById<View>(R.id.item_sold_out_hint).visibility)
    }

    @Test
    fun theDeliveryChoiceShowsEachTypeWithItsFeeAndATapPicksIt() {
        val cart = openLines(mapOf(1011L to 2))
        // Waiting for the Black line as well as the button ensures the cart has loaded before the
        // tap moves on to delivery.
        idleUntil { cart.findViewById<View>(R.id.shoppingcart_next_step_button) != null && "Black" in texts(cart) }
        cart.findViewById<View>(R.id.shoppingcart_next_step_button)!!.performClick()
        // Matches by prefix, because a row's text starts with the delivery type's name.
        val row = { name: String -> rows(cart.window.decorView).firstOrNull { r -> texts(r).any { it.startsWith(name) } } }
        idleUntil { row("7-ELEVEN") != null }

        // Home delivery is free from NT$1,500 (the cart holds NT$2,560); the store pickup costs NT$60.
        assertEquals(true, row("Home delivery")!!.findViewById<RadioButton>(R.id.shipping_radio_btn).isChecked)
        assertEquals("Free", row("Home delivery")!!.findViewById<TextView>(R.id.shipping_radio_totalfee).text.toString())
        assertEquals("NT$60", row("7-ELEVEN")!!.findViewById<TextView>(R.id.shipping_radio_totalfee).text.toString())
        // Tapping the whole row, not its radio button, must select it.
        row("7-ELEVEN")!!.performClick()
        idleUntil { row("7-ELEVEN")!!.findViewById<RadioButton>(R.id.shipping_radio_btn).isChecked }
        // The choice is exclusive, so picking 7-ELEVEN unchecks home delivery.
        assertFalse(row("Home delivery")!!.findViewById<RadioButton>(R.id.shipping_radio_btn).isChecked)
    }

    /**
     * Collects every ShippingRadioView under view, depth first in tree order, and does not search
     * inside a match.
     */
    private fun rows(view: View): List<ShippingRadioView> = when (view) {
        is ShippingRadioView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }
}
