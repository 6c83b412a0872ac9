/*
 * Drives the product page as a user reaches it, against the shared `AppRun` server.
 * `server.state()` holds the data the screens are compared with, and `server.received()` records
 * the app's requests. `openProductPage` scrolls the home CMS list until the product's card is
 * attached, taps it, and returns the page with the card's price text. `tapRow` and `openSkuSheet`
 * scroll the page's RecyclerView the same way, because views can only be found once their row is
 * attached. The tests cover page contents, the delivery sheet, reviews, the description and
 * picture pages, add-to-cart and buy-now requests, a sold-out option, the stock limit and a
 * points-pay product.
 */
package com.torlanix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.CartCountRepository
import com.torlanix.AppRun.find
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.product.LargePicturePagerActivity
import app.productreview.ProductWebViewHolder
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.productplus.ProductPlusWebActivity
import com.torlanix.product.ProductRecyclerView
import com.torlanix.product.sku.SkuButton
import com.torlanix.ui.ProductBottomButton
import com.torlanix.ui.QtyLayout
import com.torlanix.ui.SalePageImageListViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import res.R

/** The product page as a user opens it: product 101's card in the home screen's "Best sellers". */
@RunWith(RobolectricTestRunner::class)
class ProductPageTest {

    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    /**
     * Getters, so each read goes through `AppRun` and, for `product`, re-reads product 101 from
     * the current state.
     */
    private val server get() = AppRun.server
    private val product get() = server.state().product(101)

    @Test
    fun tappingAProductCardOpensItsPage() {
        val (page, cardPrice) = openProductPage()
        val shown = texts(page)
        assertTrue(shown.contains(product["title"]))
        // Matched by prefix, since the page's price text may carry more after the card's price.
        assertTrue(shown.any { it.startsWith(cardPrice) })
        // The delivery row, which names the ways to pay as its sheet does, opens the shop's payment and shipping options.
        tapRow(page, R.id.viewholder_product_delivery_text)
        assertTrue(page.findViewById<android.widget.TextView>(R.id.viewholder_product_delivery_text)!!.text.startsWith("Credit card, ATM transfer, Cash on delivery"))
        // Each shipping type must show in the sheet, matched by the part of its name before the
        // first comma. A name such as "A, B" is matched by any text starting with "A".
        val shipping = server.state().shop()["shippingTypes"] as List<Map<String, Any>>
        // Waits until the latest dialog shows more than four texts, so its contents are not read
        // while still partly filled.
        idleUntil { ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().window!!.decorView).size > 4 }
        val delivery = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        shipping.forEach { type -> assertTrue(delivery.any { it.startsWith((type["name"] as String).substringBefore(",")) }) }
        ShadowDialog.getLatestDialog().dismiss()
        // The second screen shows the product's reviews.
        val review = (product["reviews"] as List<Map<String, Any>>)[0]
        val details = page.findViewById<RecyclerView>(R.id.fragment_product_second_screen_recyclerview)!!
        // A review's row only contributes texts while attached, so each position is scrolled to
        // and idled in turn. `any` stops at the first position where the review text appears.
        assertTrue((0 until details.adapter!!.itemCount).any { position ->
            details.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            review["text"] in texts(details)
        })
        // With the day it was written.
        assertTrue(texts(details).contains((review["date"] as String).replace('-', '/')))
        // A tap on the description opens it on its own page.
        details.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        (0 until details.childCount).map { details.getChildViewHolder(details.getChildAt(it)) }.filterIsInstance<ProductWebViewHolder>().single().itemView.performClick()
        follow(page, ProductPlusWebActivity::class.java)
        // Tapping the picture opens the large-picture pager.
        val pictures = find(page.window.decorView, SalePageImageListViewPager::class.java)!!
        pictures.getChildAt(0).performClick()
        // A pager counter of "1/1" means the pager opened on the product's only picture.
        assertTrue(texts(follow(page, LargePicturePagerActivity::class.java)).contains("1/1"))
        // The bottom add-to-cart button opens the SKU sheet; the in-stock option chosen goes into the stand-in's cart.
        server.forgetReceived()
        find(page.window.decorView, ProductBottomButton::class.java)!!.button.performClick()
        // `null` skips the row tap, because the bottom button has already opened the sheet.
        val sheet = openSkuSheet(page, null)
        val options = buttons(sheet)
        assertTrue(texts(sheet).contains("Colour"))
        options.first { it.text == "Black" }.performClick()
        sheet.findViewById<View>(R.id.layout_product_sku_confirm_btn)!!.performClick()
        // Waits for both the insert request and the sheet's removal, because the sheet may close
        // before or after the request is recorded.
        idleUntil { server.received().any { it.path == "/webapi/ShoppingCartV4/InsertItem" } && page.supportFragmentManager.findFragmentByTag("TagSKU") == null }
        assertTrue(server.received().single { it.path == "/webapi/ShoppingCartV4/InsertItem" }.body.contains("saleProductSKUId=1011"))
        assertNull(page.supportFragmentManager.findFragmentByTag("TagSKU"))
        // The stand-in's cart now holds it, and the cart count the app reads rises to 1.
        idleUntil { CartCountRepository.cartCount.value == 1 }
        assertEquals(1, CartCountRepository.cartCount.value)
    }

    @Test
    fun buyNowPutsTheChosenOptionInTheCartAndOpensTheCart() {
        val page = openProductPage().first
        find(page.window.decorView, ProductBottomButton::class.java)!!.buyNowButton.performClick()
        val sheet = openSkuSheet(page, null)
        buttons(sheet).first { it.text == "Black" }.performClick()
        sheet.findViewById<View>(R.id.layout_product_sku_confirm_btn)!!.performClick()
        // The sheet's "Buy now" puts it in the stand-in's cart, then the cart opens.
        val cart = follow(page, ShoppingCartActivity::class.java)
        assertEquals(ShoppingCartActivity::class.java.name, cart.intent.component!!.className)
        // Buy now adds one unit of SKU 1011, the Black option, as the server's state records it.
        assertEquals(1, server.state().cartQty(1011))
    }

    @Test
    fun aSoldOutOptionCannotBeChosen() {
        val sheet = openSkuSheet(openProductPage().first)
        // The sold-out option's button is expected to be disabled rather than hidden.
        assertFalse(buttons(sheet).first { it.text == "Red" }.isEnabled)
    }

    @Test
    fun aQuantityPastTheStockIsRefused() {
        val page = openProductPage().first
        val sheet = openSkuSheet(page)
        buttons(sheet).first { it.text == "Black" }.performClick()
        // Child 2 of the quantity layout is taken as its plus control.
        val plus = sheet.findViewById<QtyLayout>(R.id.layout_product_sku_qtylayout)!!.getChildAt(2)
        val stock = (product["skus"] as List<Map<String, Any>>).first { it["name"] == "Black" }["stock"] as Number
        // Plus is tapped as many times as there is stock. If the quantity starts at 1, the last
        // tap would exceed the stock. The assertions expect the quantity to stop at the stock and
        // the max-quantity message to show.
        repeat(stock.toInt()) { plus.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(stock.toInt(), sheet.findViewById<QtyLayout>(R.id.layout_product_sku_qtylayout)!!.qty)
        assertTrue(texts(page).contains(page.getString(R.string.add_cart_supply_equals_max_quantity, stock.toInt().toString())))
    }

    /** Taps product [id]'s card on the home screen; the page it opens, and the card's price text. */
    private fun openProductPage(id: Long = 101): Pair<ProductPageActivity, String> {
        val product = server.state().product(id)
        val main = AppRun.home()
        // Re-finds the CMS RecyclerView on every call, since it may not exist yet or may be
        // replaced while loading.
        val cms = { find(main.window.decorView, app.cms.data.CmsView::class.java)?.recyclerView }
        idleUntil { (cms()?.adapter?.itemCount ?: 0) > 0 }
        var card: ProductCardComponentView? = null
        // Cards exist only while attached, so each position is scrolled to, idled and searched
        // until the product's card turns up. If none does, `card` stays null and the `!!` below
        // fails.
        for (position in 0 until cms()!!.adapter!!.itemCount) {
            cms()!!.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            card = all(cms()!!, ProductCardComponentView::class.java).firstOrNull { product["title"] in texts(it) }
            if (card != null) break
        }
        // The price is read before the tap, from the card itself, so the page can be checked
        // against what the card showed.
        val price = card!!.findViewById<android.widget.TextView>(R.id.product_card_price)!!.text.toString()
        card.findViewById<View>(R.id.cms_product_card_view)!!.performClick()
        val page = follow(main, ProductPageActivity::class.java)
        idleUntil { product["title"] in texts(page) }
        return page to price
    }

    @Test
    fun aPointsPayProductGoesIntoTheCartWithTheWayToBuyChosen() {
        val page = openProductPage(501).first
        // Product 501's page is expected to show its first way to buy as points plus a cash
        // amount.
        assertTrue(texts(page).contains("300 points + NT$390"))
        find(page.window.decorView, ProductBottomButton::class.java)!!.button.performClick()
        val sheet = openSkuSheet(page, null)
        buttons(sheet).first { it.text == "600 points + NT$90" }.performClick()
        sheet.findViewById<View>(R.id.layout_product_sku_confirm_btn)!!.performClick()
        idleUntil { server.state().cartQty(5011) == 1 }
        // The chosen way to buy is expected at the end of the insert request's form body.
        assertTrue(server.received().last { it.path == "/webapi/ShoppingCartV4/InsertItem" }.body.endsWith("pointsPayKeys=PointsPay&pointsPayId=2"))
    }

    /** Taps the first screen's "choose an option" row (or [row]); the SKU sheet's view, once it lists the options. */
    private fun openSkuSheet(page: ProductPageActivity, row: Int? = R.id.viewholder_product_sku_text): View {
        // Taps the row only when one is given.
        row?.let { tapRow(page, it) }
        idleUntil { page.supportFragmentManager.findFragmentByTag("TagSKU")?.view != null }
        val sheet = page.supportFragmentManager.findFragmentByTag("TagSKU")!!.requireView()
        // The fragment's view can exist before its options load, so the wait continues until at
        // least one option button is present.
        idleUntil { buttons(sheet).isNotEmpty() }
        return sheet
    }

    /** Scrolls the first screen to the row that holds the view [id], and taps the row. */
    private fun tapRow(page: ProductPageActivity, id: Int) {
        val list = find(page.window.decorView, ProductRecyclerView::class.java)!!
        var row: View? = null
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            // `findViewById` searches only the rows currently attached, so `row` stays null until
            // the right position is scrolled in.
            row = list.findViewById(id)
            if (row != null) break
        }
        (row!!.parent as View).performClick()
    }

    /** The sheet's option buttons. */
    private fun buttons(view: View) = all(view, SkuButton::class.java)

    /**
     * Collects, depth-first, every view of `type` under and including `view`. The search does not
     * descend into a view that itself matches.
     */
    private fun <T : View> all(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> emptyList()
    }
}
