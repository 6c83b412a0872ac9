package com.torlanix

import android.view.View
import android.view.ViewGroup
import android.widget.Button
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

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    @Test
    fun aStorePickedForPickupShowsAtCheckoutAndGoesWithTheOrder() {
        val started = AppRun.started()
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        val main = AppRun.open(started, MainActivity::class.java)
        System.setProperty("app.config.retailStoreEnabled", "true")
        try {
            AppRun.server.state().putInCart(1011, 2)
            main.findViewById<View>(app.dispatch.IdRes2.navigation_shoppingcart)!!.performClick()
            val cart = follow(main, ShoppingCartActivity::class.java)
            // The retail store cart, with no store picked yet, opens the store picker on its pickup list.
            idleUntil { "Retail store cart" in texts(cart) }
            cart.findViewById<ViewGroup>(R.id.shopping_cart_preview_list)!!.getChildAt(1).performClick()
            val picker = follow(cart, SelectRetailStoreActivity::class.java)
            val store = { picker.findViewById<RecyclerView>(app.dispatch.IdRes2.retail_store_pickup_list_recycler_view)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { "Maple Street Da'an" in texts(it) } } }
            idleUntil { store() != null }
            store()!!.performClick()
            val confirm = { AppRun.find(picker.window.decorView, Button::class.java)?.takeIf { it.text == "Confirm" } }
            idleUntil { confirm() != null }
            confirm()!!.performClick()
            idleUntil { picker.isFinishing }

            // Back in the cart, checkout shows the store; the order placed goes to it.
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(cart)
            idleUntil { "Pick up at Maple Street Da'an" in texts(cart) }
            assertTrue("Pick up at Maple Street Da'an" in texts(cart))
            cart.findViewById<View>(R.id.shoppingcart_next_step_button)!!.performClick()
            val radio = { t: String -> all(cart.window.decorView).filterIsInstance<RadioButton>().firstOrNull { it.text.startsWith(t) } }
            idleUntil { radio("Cash on delivery") != null }
            radio("Cash on delivery")!!.performClick()
            idleUntil { radio("Cash on delivery")!!.isChecked }
            cart.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.shoppingcart_next_step_button)!!.performClick()
            idleUntil { cart.supportFragmentManager.fragments.lastOrNull() is PayReadyFragment }
            assertEquals("Maple Street Da'an", AppRun.server.state().orders().last()["pickupStore"])
        } finally {
            System.clearProperty("app.config.retailStoreEnabled")
        }
    }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
