/*
 * Exercises a reach-quantity promotion as it is reached from the shopping cart. Each cart test
 * logs a member in, puts SKUs into the server's cart, opens the cart from the bottom bar, expands
 * its preview and follows the promotion row to its add-on page. From there the tests check the
 * rule page, adding a postcard (which reopens the cart one short of the offer), opening a
 * postcard's description in the cart's web page, and the offer's set price in the subtotal. The
 * last test builds the add-on page straight from an intent with an unknown promotion and expects a
 * toast and an empty list.
 */
package com.torlanix

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.module.login.LoginMainActivity
import app.productreview.ProductWebViewHolder
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity
import com.torlanix.product.ProductPageActivity
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.ShoppingCartReachQtyActivity
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.ShoppingCartReachQtyFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.ShoppingCartReachQtyPromoteRuleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import shoppingcart.R

/** A cart promotion that asks for a number of its items, and its add-on page, as the member opens them from the cart. */
@RunWith(RobolectricTestRunner::class)
class ReachQtyTest {

    /**
     * Closes the screens each test opened, so the next test starts from a clean activity stack.
     */
    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }

        /** The cart additions here are not other test classes' to count. */
        @JvmStatic
        @AfterClass
        fun forgetRequests() {
            // Runs once, after every test of this class has finished.
            AppRun.server.forgetReceived()
        }
    }

    /**
     * A getter, so each use reads AppRun.server again.
     */
    private val server get() = AppRun.server

    /** Taps [cart]'s preview card and waits until its lines show [text]. */
    private fun lines(cart: ShoppingCartActivity, text: String): ShoppingCartActivity = cart.also {
        // A lambda rather than a value: the preview list may not exist yet, so it is looked up
        // again on each poll.
        val preview = { cart.findViewById<android.view.ViewGroup>(R.id.shopping_cart_preview_list) }
        // A missing list counts as 0 children, so the wait goes on until at least one card is
        // shown.
        idleUntil { (preview()?.childCount ?: 0) > 0 }
        // A click on the first card expands the cart lines, which are then waited on for the text.
        preview()!!.getChildAt(0).performClick()
        idleUntil { text in texts(cart) }
    }

    /** A member with one of each of [skus] in the cart opens it from the bottom bar; its lines show [text]. */
    private fun openCart(skus: List<Long>, text: String): ShoppingCartActivity {
        val started = AppRun.started()
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        val main = AppRun.open(started, MainActivity::class.java)
        // The items go into the server's cart after login and before the cart opens, so the cart
        // screen loads them; each SKU gets quantity 1.
        skus.forEach { server.state().putInCart(it, 1) }
        main.findViewById<View>(app.dispatch.IdRes2.navigation_shoppingcart)!!.performClick()
        return lines(AppRun.follow(main, ShoppingCartActivity::class.java), text)
    }

    /**
     * Only the laid-out children are searched, and first throws when none matches; the tall
     * w411dp-h2000dp qualifier on the tests lets more rows be laid out at once.
     */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun theCartsPromotionRowOpensItsAddOnsAndOneAddedGoesIntoTheCart() {
        // With one of the three postcards in the cart, the offer needs 3 - 1 = 2 more.
        val cart = openCart(listOf(4011L), "Buy 2 more: Any 3 postcards for NT\$120") // one postcard of the offer
        row(cart.findViewById(R.id.shoppingcart_recycler_view)!!, "Buy 2 more: Any 3 postcards for NT\$120").performClick()

        // The add-on page: the promotion's title, rules and period, then its postcards.
        val page = AppRun.follow(cart, ShoppingCartReachQtyActivity::class.java)
        // Waits for the last postcard so that the whole list has loaded before checking.
        idleUntil { "Postcard No. 3" in texts(page) }
        assertTrue(texts(page).containsAll(listOf("Any 3 postcards for NT\$120", "Postcard No. 1", "Postcard No. 2", "Postcard No. 3")))
        // Only the start is matched, because the rule text goes on after the first bullet.
        assertTrue(texts(page).any { it.startsWith("• Pick any 3 of the postcards listed for NT\$120\n• ") })
        // Its rule icon opens the rule page.
        page.findViewById<View>(R.id.shoppingcart_pomote_notice)!!.performClick()
        val rules = AppRun.follow(page, ShoppingCartReachQtyPromoteRuleActivity::class.java)
        // The title, the rule and the period are separated by blank lines; only the start of the
        // text is compared.
        assertTrue(texts(rules).any { it.startsWith("Any 3 postcards for NT\$120\n\nPick any 3 of the postcards listed for NT\$120\n\n2026/12/01") })
        val list = page.findViewById<RecyclerView>(R.id.shoppingcart_reachqty_list)!!
        // Taps the add button inside Postcard No. 2's row rather than the row itself, which opens
        // the product page in another test.
        row(list, "Postcard No. 2").findViewById<View>(R.id.shoppingcart_reachqty_add_shoppingcart).performClick()

        // It goes into the shop's cart, and the cart opens again, one postcard short of the offer.
        idleUntil { server.state().cartQty(4021) == 1 }
        // The addition goes through the server, taking SKU 4021 from 0 to 1 in the cart.
        assertEquals(1, server.state().cartQty(4021))
        // The add-on page hands back to the cart; with 4011 and 4021 in it, the offer now needs 3
        // - 2 = 1 more.
        val again = lines(AppRun.follow(page, ShoppingCartActivity::class.java), "Buy 1 more: Any 3 postcards for NT\$120")
        assertTrue(texts(again).containsAll(listOf("Postcard No. 1", "Postcard No. 2", "Buy 1 more: Any 3 postcards for NT\$120")))
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun anAddOnsPageFromTheCartOpensItsDescriptionInTheCartsWebPage() {
        val cart = openCart(listOf(4011L), "Buy 2 more: Any 3 postcards for NT\$120")
        row(cart.findViewById(R.id.shoppingcart_recycler_view)!!, "Buy 2 more: Any 3 postcards for NT\$120").performClick()
        val page = AppRun.follow(cart, ShoppingCartReachQtyActivity::class.java)
        idleUntil { "Postcard No. 2" in texts(page) }
        row(page.findViewById(R.id.shoppingcart_reachqty_list)!!, "Postcard No. 2").performClick()
        // The postcard's page, opened from the cart: a tap on its description opens it in the cart's web page.
        val product = AppRun.follow(page, ProductPageActivity::class.java)
        // Looked up on each poll, because the second-screen list and its web description holder
        // are bound later.
        val description = {
            product.findViewById<RecyclerView>(res.R.id.fragment_product_second_screen_recyclerview)?.let { list ->
                (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ProductWebViewHolder>().firstOrNull()
            }
        }
        idleUntil { description() != null }
        description()!!.itemView.performClick()

        AppRun.follow(product, ShoppingCartProductPlusWebActivity::class.java)
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun aFullSetOfTheOffersItemsCostsItsPriceInTheCartsSubtotal() {
        // One of each of the three postcards fills the offer, so its line carries no "Buy n more"
        // prefix and only the offer's title is waited on.
        val cart = openCart(listOf(4011L, 4021L, 4031L), "Any 3 postcards for NT\$120")
        // 50 + 60 + 70 for the set costs 120.
        idleUntil { "NT\$ 120" in texts(cart).map { it.replace('\u2009', ' ') } }
        assertTrue("NT\$ 120" in texts(cart).map { it.replace('\u2009', ' ') })
    }

    @Test
    fun aPromotionTheShopDoesNotHaveSaysItCouldNotBeLoaded() {
        // Only starts the app; this page needs no member, cart or main screen.
        AppRun.started()
        // The add-on page is built directly from an intent with the reach-quantity scheme and
        // promotion id 999, which the shop does not have.
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("torlanix-shoppingcart-reachqty://"))
            .putExtra(ShoppingCartReachQtyFragment.PROMOTION_ID, 999)
        val page = Robolectric.buildActivity(ShoppingCartReachQtyActivity::class.java, intent).setup().get()
        idleUntil { ShadowToast.getTextOfLatestToast() == "This offer could not be loaded" }
        assertEquals("This offer could not be loaded", ShadowToast.getTextOfLatestToast())
        // A failed load leaves the list with no rows.
        assertEquals(0, page.findViewById<RecyclerView>(R.id.shoppingcart_reachqty_list)!!.childCount)
    }
}
