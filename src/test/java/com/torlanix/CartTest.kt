package com.torlanix

import android.view.View
import android.view.ViewGroup
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shoppingcart.R

/** The cart as the member opens it from the home screen's bottom bar. */
@RunWith(RobolectricTestRunner::class)
class CartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    private val server get() = AppRun.server

    /** The shop sells in NT$, which its app is built to show. */
    @Before
    fun shopCurrency() {
        System.setProperty("app.config.currencies", "TWD:NT\$#,##0")
    }

    @After
    fun clearCurrency() {
        System.clearProperty("app.config.currencies")
    }

    /** Logs the member in, puts [cart] (SKU id to quantity) in their cart and taps the bottom bar's Cart. */
    private fun openCart(cart: Map<Long, Int>): ShoppingCartActivity {
        val started = AppRun.started()
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        val main = AppRun.open(started, MainActivity::class.java)
        cart.forEach { (sku, qty) -> server.state().putInCart(sku, qty) }
        main.findViewById<View>(app.dispatch.IdRes2.navigation_shoppingcart)!!.performClick()
        return follow(main, ShoppingCartActivity::class.java)
    }

    /** What [cart] shows; the order total is set apart from its currency by a thin space. */
    private fun shown(cart: ShoppingCartActivity) = texts(cart).map { it.replace('\u2009', ' ') }

    @Test
    fun theCartTabListsTheLinesWithTheirTotalsAndAQuantityChangeUpdatesThem() {
        val cart = openCart(mapOf(1011L to 2, 1021L to 1))
        // The preview lists the online shop's cart; tapping it opens the cart's lines.
        val preview = { cart.findViewById<ViewGroup>(R.id.shopping_cart_preview_list) }
        idleUntil { (preview()?.childCount ?: 0) > 0 }
        preview()!!.getChildAt(0).performClick()
        idleUntil { shown(cart).contains("NT$ 3450") }
        // Lines: 2 x 1,280 and 1 x 890; order total 3,450 (delivery is free from 1,500).
        assertTrue(shown(cart).containsAll(listOf("Cast Iron Skillet 26 cm", "Black", "NT$2560", "Stainless Saucepan 18 cm", "NT$890", "NT$ 3450")))

        // One more saucepan: the stand-in's cart and the totals follow.
        val list = cart.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.shoppingcart_recycler_view)!!
        val saucepan = (0 until list.childCount).map { list.getChildAt(it) }.first { "Stainless Saucepan 18 cm" in texts(it) }
        saucepan.findViewById<View>(R.id.btn_sku_increase).performClick()
        idleUntil { shown(cart).contains("NT$ 4340") }
        assertTrue(shown(cart).containsAll(listOf("NT$1780", "NT$ 4340")))
        assertEquals(2, server.state().cartQty(1021))
    }

    @Test
    fun anEmptyCartSaysSo() {
        val cart = openCart(emptyMap())
        idleUntil { server.received().any { it.path.endsWith("GetShoppingCartPreviewTypeMapping") } && texts(cart).contains("Your shopping cart is empty") }
        assertTrue(texts(cart).contains("Your shopping cart is empty"))
    }
}
