package com.torlanix

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shoppingcart.R

/** The cart's lines, as the cart's line view draws each in its style. */
@RunWith(RobolectricTestRunner::class)
class CartViewsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    @Test
    fun aLineThatWentOutOfStockIsFlaggedAndItsQuantityCantChange() {
        val started = AppRun.started()
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        val main = AppRun.open(started, MainActivity::class.java)
        // The skillet in black is in stock, in red it is not.
        AppRun.server.state().putInCart(1011L, 1)
        AppRun.server.state().putInCart(1012L, 1)
        main.findViewById<View>(app.dispatch.IdRes2.navigation_shoppingcart)!!.performClick()
        val cart = follow(main, ShoppingCartActivity::class.java)
        val preview = { cart.findViewById<ViewGroup>(R.id.shopping_cart_preview_list) }
        idleUntil { (preview()?.childCount ?: 0) > 0 }
        preview()!!.getChildAt(0).performClick()
        val line = { option: String ->
            cart.findViewById<RecyclerView>(R.id.shoppingcart_recycler_view)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { option in texts(it) }
            }
        }
        idleUntil { line("Red") != null && line("Black") != null }

        val red = line("Red")!!
        assertEquals(View.VISIBLE, red.findViewById<View>(R.id.item_sold_out_hint).visibility)
        assertEquals("0", red.findViewById<TextView>(R.id.item_qty_number).text.toString())
        assertFalse(red.findViewById<View>(R.id.btn_sku_increase).hasOnClickListeners())
        assertEquals(View.INVISIBLE, line("Black")!!.findViewById<View>(R.id.item_sold_out_hint).visibility)
    }
}
