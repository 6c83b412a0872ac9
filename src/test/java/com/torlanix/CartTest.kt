/*
 * Robolectric tests of the shopping cart, run end to end against the shared shop server that
 * AppRun sets up. Each test goes through the launch flow, logs the member in, seeds the server's
 * cart, opens the cart from the bottom bar and then taps through the screens as a user would.
 * Assertions check what the screen shows and what the server recorded, such as cart quantities,
 * orders and received requests. Waits poll through idleUntil, and leaveScreens runs after every
 * test so no activity from one test keeps running into the next.
 */
package com.torlanix

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import app.common.FavoriteStore
import app.prilavik.PrilaVikSalePageView
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionActivity
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import shoppingcart.R

/** The cart as the member opens it from the home screen's bottom bar. */
@RunWith(RobolectricTestRunner::class)
class CartTest {

    /**
     * Runs after every test, a failing one included, so this test's activities are paused, stopped
     * and destroyed before the next test builds its app.
     */
    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Only the getter's side effect is wanted here; the returned server is discarded.
            AppRun.server
        }
    }

    /**
     * A getter, not a stored field, so each use goes through AppRun.server and sets the host
     * property again.
     */
    private val server get() = AppRun.server

    /** Logs the member in, puts [cart] (SKU id to quantity) in their cart and taps the bottom bar's Cart. */
    private fun openCart(cart: Map<Long, Int>): ShoppingCartActivity {
        // The same list of started intents serves both open calls below: login first, then home.
        val started = AppRun.started()
        // Logging in first makes the cart the member's; logInMember returns only once the login
        // page is finishing.
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        val main = AppRun.open(started, MainActivity::class.java)
        // The server cart is seeded after login but before the tap, so the cart screen's first
        // load already sees these lines.
        cart.forEach { (sku, qty) -> server.state().putInCart(sku, qty) }
        main.findViewById<View>(app.dispatch.IdRes2.navigation_shoppingcart)!!.performClick()
        // follow also asserts that the started intent resolves to ShoppingCartActivity, so a tab
        // that opens another screen fails here.
        return follow(main, ShoppingCartActivity::class.java)
    }

    /** Opens the cart holding [cart] and taps its preview card, which opens the lines once [total] shows. */
    private fun openLines(cart: Map<Long, Int>, total: String): ShoppingCartActivity = openCart(cart).also { page ->
        val preview = { page.findViewById<ViewGroup>(R.id.shopping_cart_preview_list) }
        // The preview list fills after a server call; a missing view counts as zero children, so
        // the wait keeps polling instead of throwing.
        idleUntil { (preview()?.childCount ?: 0) > 0 }
        preview()!!.getChildAt(0).performClick()
        // Waiting for the total as text means the lines and their totals have loaded, not just
        // that the screen opened.
        idleUntil { shown(page).contains(total) }
    }

    /** What [cart] shows; the order total is set apart from its currency by a thin space. */
    private fun shown(cart: ShoppingCartActivity) = texts(cart).map { it.replace('\u2009', ' ') }

    /** The saucepan's line in [cart]'s list. */
    private fun saucepanLine(cart: ShoppingCartActivity): View {
        // The RecyclerView's children are only its attached rows, so the line must be laid out to
        // be found.
        val list = cart.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.shoppingcart_recycler_view)!!
        // first throws when no row shows the saucepan's title, which fails the calling test.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { "Stainless Saucepan 18 cm" in texts(it) }
    }

    @Test
    fun theCartTabListsTheLinesWithTheirTotalsAndAQuantityChangeUpdatesThem() {
        // SKU 1011 twice and SKU 1021 once; the total is matched as shown once thin spaces become
        // plain spaces.
        val cart = openLines(mapOf(1011L to 2, 1021L to 1), "NT$ 3,450")
        // Lines: 2 x 1,280 and 1 x 890; order total 3,450 (delivery is free from 1,500).
        assertTrue(shown(cart).containsAll(listOf("Cast Iron Skillet 26 cm", "Black", "NT$2,560", "Stainless Saucepan 18 cm", "NT$890", "NT$ 3,450")))

        // One more saucepan: the stand-in's cart and the totals follow.
        val saucepan = saucepanLine(cart)
        saucepan.findViewById<View>(R.id.btn_sku_increase).performClick()
        // One more at 890 takes the total from 3,450 to 4,340 and the saucepan line to 2 x 890 =
        // 1,780, both checked next.
        idleUntil { shown(cart).contains("NT$ 4,340") }
        assertTrue(shown(cart).containsAll(listOf("NT$1,780", "NT$ 4,340")))
        // The server must also count two of SKU 1021, so the increase reached the shop's cart and
        // not only the screen.
        assertEquals(2, server.state().cartQty(1021))
    }

    /**
     * Opens the skillets-and-saucepan cart and presses [button] of the saucepan's remove dialog:
     * the line leaves the shop's cart and the list, and the totals follow.
     */
    private fun dropSaucepan(button: Int): ShoppingCartActivity {
        val cart = openLines(mapOf(1011L to 2, 1021L to 1), "NT$ 3,450")
        // The cancel button opens an AlertDialog; its positive button removes the line and its
        // neutral one moves it to the favourites, as the two tests below use them.
        saucepanLine(cart).findViewById<View>(R.id.item_cancel_btn).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(button).performClick()
        // Both parts must hold: the total drops by 890 to 2,560 and the title is gone; either
        // alone could match a half-updated screen.
        val gone = { shown(cart).contains("NT$ 2,560") && "Stainless Saucepan 18 cm" !in shown(cart) }
        idleUntil(gone)
        // idleUntil returns quietly after 20 s, so this assertion is what turns a timeout into a
        // failure.
        assertTrue(gone())
        // The server must report none of SKU 1021, so the removal reached the shop.
        assertEquals(0, server.state().cartQty(1021))
        return cart
    }

    @Test
    fun removingALineTakesItOutOfTheShopsCartAndTheTotalsFollow() {
        dropSaucepan(DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun aLineMovedToTheFavouritesLeavesTheCartForThem() {
        // The neutral button goes through the same removal checks, and then the favourites store
        // must hold the id 102.
        assertTrue("102" in FavoriteStore(dropSaucepan(DialogInterface.BUTTON_NEUTRAL)).favoriteIds)
    }

    @Test
    fun removingTheOnlyLineShowsTheEmptyCartMessage() {
        // A single line, so removing it leaves the cart empty.
        val cart = openLines(mapOf(1011L to 2), "NT$ 2,560")
        val list = cart.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.shoppingcart_recycler_view)!!
        list.getChildAt(0).findViewById<View>(R.id.item_cancel_btn).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val empty = cart.findViewById<View>(R.id.shoppingcart_empty_view)!!
        // The empty view turning visible ends the wait; the list being GONE is checked only
        // afterwards.
        idleUntil { empty.visibility == View.VISIBLE }
        assertTrue("Your shopping cart is empty" in texts(empty) && list.visibility == View.GONE)
    }

    @Test
    fun aHeldCartsMessageOnceConfirmedLeavesNoSpinnerOverTheLines() {
        val cart = openLines(mapOf(1011L to 2), "NT$ 2,560")
        // Top-level fragments and their children are both searched, since the line list fragment
        // may sit inside another fragment.
        val lines = cart.supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment>().first()
        // The cart answers API5020: a spinner, and above it the answer's message to confirm.
        (lines.presenter as app.shoppingcart.checksalepage.CheckSalePagePresenter2)
            .handleReturnCode(app.api3.ApiResultCode.API5020, com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4())
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the tasks that the dialog's button posted, so anything hiding the loading dialog
        // has run before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // ShadowDialog keeps dialogs after they close, so the check is that none of them is still
        // showing, not that none was shown.
        assertTrue(ShadowDialog.getShownDialogs().none { it is app.settings.LoadingDialog && it.isShowing })
    }

    @Test
    fun placingTheOrderSendsItToTheShopAndOpensItsPayPage() {
        val cart = openLines(mapOf(1011L to 2), "NT$ 2,560")
        // The first next-step tap leads from the lines to the delivery and payment choices.
        cart.findViewById<View>(R.id.shoppingcart_next_step_button)!!.performClick()
        // Delivery and payment: home delivery (free over NT$1,500), paid cash on delivery.
        val radio = { text: String -> all(cart.window.decorView).filterIsInstance<RadioButton>().firstOrNull { it.text.startsWith(text) } }
        // The lambda walks the view tree again on each call, because the radio buttons only exist
        // once the options have loaded.
        idleUntil { radio("Cash on delivery") != null }
        radio("Cash on delivery")!!.performClick()
        idleUntil { radio("Cash on delivery")!!.isChecked }
        // The checkout page is the last fragment; searching its own view picks its next-step
        // button rather than the first match in the activity.
        val checkout = cart.supportFragmentManager.fragments.last().requireView()
        checkout.findViewById<View>(R.id.shoppingcart_next_step_button)!!.performClick()
        // PayReadyFragment becoming the last fragment marks the order as placed.
        idleUntil { cart.supportFragmentManager.fragments.lastOrNull() is PayReadyFragment }

        // The shop has the order, unpaid (no payment service runs here), and the cart is empty.
        val order = server.state().orders().last()
        assertEquals(listOf("CashOnDelivery", "Home", "Unpaid"), listOf(order["payType"], order["shippingType"], order["status"]))
        // The total is held as some Number; converting it to Int accepts whichever numeric type
        // the record uses.
        assertEquals(2560, (order["total"] as Number).toInt())
        // Placing the order empties the server cart of SKU 1011.
        assertEquals(0, server.state().cartQty(1011))
        // The pay-ready page opens the order's pay page.
        val web = AppRun.find(cart.supportFragmentManager.fragments.last().requireView(), WebView::class.java)!!
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        // The pay page URL must carry the order's code as its k parameter, with more parameters
        // after it.
        assertTrue(shadowOf(web).lastLoadedUrl.contains("/Pay?k=${order["code"]}&"))
    }

    @Test
    fun anEveningDeliveryChosenInTheOtherOptionsAddsItsFeeToTheOrder() {
        val cart = openLines(mapOf(1011L to 2), "NT$ 2,560")
        cart.findViewById<View>(R.id.shoppingcart_next_step_button)!!.performClick()
        // The link text is matched exactly and shows only after the checkout page loads.
        val other = { all(cart.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text == "Other delivery options" } }
        idleUntil { other() != null }
        other()!!.performClick()
        val options = follow(cart, ShoppingCartDeliveryOtherOptionActivity::class.java)
        idleUntil { all(options.window.decorView).any { it is CheckBox && it.text.startsWith("Evenings") } }
        // The evening option is matched by prefix, since the checkbox text goes on after that
        // word.
        all(options.window.decorView).first { it is CheckBox && it.text.startsWith("Evenings") }.performClick()
        all(options.window.decorView).first { it is Button && it.text == "Confirm" }.performClick()
        assertTrue(options.isFinishing)
        // Back on the checkout page, which recalculates: the evening slot costs NT$50 more.
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, cart, "performPause")
        // Pausing and resuming the cart through Activity's performPause and performResume, by
        // reflection, makes the checkout page run its resume path and recalculate, as on coming
        // back from the options screen.
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, cart, "performResume", from(Boolean::class.javaPrimitiveType, false), from(String::class.java, "back"))
        // 2,560 plus the 50 evening fee gives 2,610; it is matched as a substring of the shown
        // texts.
        idleUntil { shown(cart).any { "2,610" in it } }
        assertTrue(shown(cart).any { "2,610" in it })
        val cash = { all(cart.window.decorView).first { it is RadioButton && it.text.startsWith("Cash on delivery") } as RadioButton }
        // Payment is chosen again after the page recalculates.
        cash().performClick()
        idleUntil { cash().isChecked }
        cart.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.shoppingcart_next_step_button)!!.performClick()
        idleUntil { cart.supportFragmentManager.fragments.lastOrNull() is PayReadyFragment }
        // The placed order carries the fee: 2,610 rather than 2,560.
        assertEquals(2610, (server.state().orders().last()["total"] as Number).toInt())
    }

    /**
     * The 411 x 2000 dp screen lets a page taller than a phone lay out at once, so rows further
     * down exist for the view searches.
     */
    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun aChosenCouponTakesItsDiscountOffTheTotal() {
        // The coupon goes into shared server state, so the finally block takes it out again even
        // when the test fails.
        server.state().collectedCoupons().add(902L) // 10% off, no minimum
        try {
            val cart = openLines(mapOf(1011L to 2), "NT$ 2,560")
            // The label's parent row takes the click, not the label itself.
            all(cart.window.decorView).filterIsInstance<TextView>().first { it.text == "Choose a coupon" }.let { (it.parent as View).performClick() }
            val coupon = { all(cart.window.decorView).filterIsInstance<RadioButton>().firstOrNull { it.text == "5001902" } }
            idleUntil { coupon() != null }
            coupon()!!.performClick()
            cart.findViewById<View>(R.id.confirm_button)!!.performClick()
            // 10% of 2,560 comes off: the cart shows the coupon's 256, checkout the total of 2 items, 2,304.
            idleUntil { "-NT$256" in shown(cart) }
            assertTrue(shown(cart).containsAll(listOf("Coupon", "-NT$256")))
            cart.findViewById<View>(R.id.shoppingcart_next_step_button)!!.performClick()
            // Flattened text joins the item count 2 and the discounted total, 2,560 - 256 = 2,304,
            // into one string.
            idleUntil { "2 2304" in shown(cart) }
            assertTrue(shown(cart).containsAll(listOf("2 2304", "2560", "256")))
        } finally {
            server.state().collectedCoupons().remove(902L)
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun anAddOnOfferedWithTheCartGoesIntoIt() {
        val cart = openLines(mapOf(1011L to 2), "NT$ 2,560")
        // The add-on view is looked up by type each time, since it only appears once the offer has
        // loaded.
        val addOn = { AppRun.find(cart.window.decorView, PrilaVikSalePageView::class.java) }
        idleUntil { addOn() != null && "Ceramic Mug 350 ml" in texts(addOn()!!) }
        assertTrue("Add a little extra" in shown(cart))
        addOn()!!.addToCartButton.performClick()
        // Both must hold: the server cart has one of SKU 1041 and the total rises by 320, from
        // 2,560 to 2,880.
        idleUntil { server.state().cartQty(1041) == 1 && "NT$ 2,880" in shown(cart) }
        assertTrue(shown(cart).containsAll(listOf("Ceramic Mug 350 ml", "NT$320", "NT$ 2,880")))
    }

    /**
     * The view and all of its descendants in depth-first order, the view itself first; unlike
     * AppRun.find, it keeps every match.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    @Test
    fun anEmptyCartSaysSo() {
        val cart = openCart(emptyMap())
        // The wait also requires that the server received the preview-type mapping request, so the
        // empty message is checked only after the cart screen has asked the shop.
        idleUntil { server.received().any { it.path.endsWith("GetShoppingCartPreviewTypeMapping") } && texts(cart).contains("Your shopping cart is empty") }
        assertTrue(texts(cart).contains("Your shopping cart is empty"))
    }
}
