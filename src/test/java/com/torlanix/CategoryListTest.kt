/*
 * Robolectric tests for the product lists that app links open: a category, the newest products,
 * the sales ranking and recently viewed. Each test routes a URL on the shared server's host
 * through the app's router from the home screen and follows the activity it starts. Then it polls
 * with idleUntil until the expected product titles appear. Assertions compare the titles shown,
 * the views' layout and visibility, and the requests the server recorded (decoded from URL form)
 * against the product records in server state. Filter tests share inKitchenFilterSheet, which
 * opens category 10 and its filter sheet before handing over.
 */
package com.torlanix

import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.home
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.ui.SalePagePromoteBanner
import price.PriceFormatHelper
import java.math.BigDecimal

/**
 * Product lists by category: a shop link to a category, opened from the home screen as the app
 * routes it, lists the stand-in's products of that category; sorting, the list mode and an empty category.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryListTest {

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
     * A getter, so every use reads AppRun.server afresh.
     */
    private val server get() = AppRun.server
    /**
     * A product record from server state, read by key such as "title" or "price".
     */
    private fun product(id: Long) = server.state().product(id)

    private fun open(categoryId: Int) = link("/salepagecategory/$categoryId", ContentFragmentHolderActivity::class.java)

    /**
     * Builds a full https URL on the server's host, has the module router resolve and navigate it
     * from the home screen, and returns the activity of type that follow sees start. A path the
     * router cannot resolve fails at the !!.
     */
    private fun <T : android.app.Activity> link(path: String, type: Class<T>): T {
        val main = home()
        app.modules.ModuleHolder.instance!!.resolveUrl("https://${server.host()}$path")!!.navigate(main)
        return follow(main, type)
    }

    /**
     * A null query decodes as an empty string, so the contains checks on it simply fail.
     */
    private fun decode(query: String?) = java.net.URLDecoder.decode(query.orEmpty(), "UTF-8")

    /** The titles of products [ids] that the list shows, in its order, scrolling through it. */
    private fun titles(list: ContentFragmentHolderActivity, ids: List<Long>): List<String> {
        val grid = list.findViewById<RecyclerView>(app.dispatch.IdRes2.recyclerview)
        val seen = LinkedHashSet<String>()
        // With no adapter the count is 0 and the result is empty.
        for (position in 0 until (grid.adapter?.itemCount ?: 0)) {
            grid.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            texts(grid).filterTo(seen) { t -> ids.any { product(it)["title"] == t } }
        }
        return seen.toList()
    }

    @Test
    fun aCategoryLinkListsTheCategorysProductsWithPrices() {
        // Category 11 must list 101 and 102 and, as asserted below, not 103.
        val list = open(11)
        idleUntil { titles(list, listOf(101, 102)).size == 2 }

        val shown = texts(list)
        for (id in listOf(101L, 102L)) {
            assertTrue(shown.contains(product(id)["title"]))
            // The expected price goes through the same formatter as the app, from the record's
            // price via BigDecimal.
            assertTrue(shown.contains(PriceFormatHelper.formatPrice(BigDecimal(product(id)["price"].toString())).toString()))
        }
        assertFalse(shown.contains(product(103)["title"]))
        // Confirms that the list was requested for category 11 and not only served from elsewhere.
        assertTrue(server.received().any { it.operationName == "android_getSalePageInit" && decode(it.query).contains("\"categoryId\":11") })
    }

    @Test
    fun theCategorysPromotionBannerOpensThePromotion() {
        val list = open(10)
        // Null until a promote banner exists and shows the sale's text.
        val banner = { AppRun.find(list.window.decorView, SalePagePromoteBanner::class.java)?.takeIf { "Winter kitchen sale" in texts(it) } }
        idleUntil { banner() != null }
        (0 until banner()!!.childCount).map { banner()!!.getChildAt(it) }.first { "Winter kitchen sale" in texts(it) }.performClick()
        // The promotion page must then load its products, shown by product 102's title.
        val page = follow(list, PromoteActivity::class.java)
        idleUntil { texts(page).contains(product(102)["title"]) }

        assertTrue(texts(page).containsAll(listOf("Winter kitchen sale", product(101)["title"], product(102)["title"])))
    }

    @Test
    fun sortingByPriceListsTheCheapestFirst() {
        val list = open(10)
        val kitchen = listOf(101L, 102L, 103L, 104L)
        idleUntil { titles(list, kitchen).size == 4 }
        // Before sorting, category 10 lists its products in id order.
        assertEquals(kitchen.map { product(it)["title"] }, titles(list, kitchen))

        list.findViewById<View>(app.dispatch.IdRes2.salepage_list_orderby_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The order sheet lives in a child fragment manager. single() fails unless exactly one
        // sheet is open.
        val sheet = list.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<OrderBottomSheetDialogFragment>().single()
        // The options are the RadioGroup's TextViews. The one that reads search_order_l is tapped.
        val orders = AppRun.find(sheet.requireView(), RadioGroup::class.java)!!
        (0 until orders.childCount).map { orders.getChildAt(it) as TextView }
            .single { it.text == list.getString(app.dispatch.StringRes2.search_order_l) }.performClick()

        // Price ascending for these records gives this order.
        val byPrice = listOf(104L, 102L, 103L, 101L).map { product(it)["title"] }
        idleUntil { titles(list, kitchen) == byPrice }
        assertEquals(byPrice, titles(list, kitchen))
        // The new order must be asked of the server, not only applied on the device.
        assertTrue(server.received().any { it.operationName == "android_getSalePageInit" && decode(it.query).contains("\"salePageListOrderBy\":\"PriceLowToHigh\"") })
    }

    @Test
    fun aListRestoredWithItsOrderSheetOpenShowsItsProductsWithoutTheSheet() {
        // The list must have loaded before its order sheet is opened and the activity is restored.
        val list = open(10)
        idleUntil { titles(list, listOf(101L)).size == 1 }
        list.findViewById<View>(app.dispatch.IdRes2.salepage_list_orderby_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet has lost its listener, so the restored list closes it.
        val restored = AppRun.restored(list)
        idleUntil { titles(restored, listOf(101L)).size == 1 }
        assertEquals(listOf(product(101)["title"]), titles(restored, listOf(101L)))
        // Neither the restored activity's fragments nor their children include an order sheet.
        assertTrue(restored.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.none { it is OrderBottomSheetDialogFragment })
    }

    @Test
    fun theListModeButtonLaysTheProductsOutInRows() {
        val list = open(11)
        idleUntil { titles(list, listOf(101, 102)).size == 2 }
        val grid = list.findViewById<RecyclerView>(app.dispatch.IdRes2.recyclerview)
        fun cards(type: Class<out View>) = (0 until grid.childCount).count { type.isInstance(grid.getChildAt(it)) }
        // The default mode draws small product cards, two of them here.
        assertEquals(2, cards(com.torlanix.category.ui.SmallProductCardComponentView::class.java))

        list.findViewById<View>(app.dispatch.IdRes2.listmode_small).performClick()
        idleUntil { cards(com.torlanix.category.ui.ListProductCardComponentView::class.java) > 0 }
        assertEquals(0, cards(com.torlanix.category.ui.SmallProductCardComponentView::class.java))
        // After the switch no small cards remain, and a row wider than half the grid shows one
        // card per row.
        assertTrue(grid.getChildAt(0).width > grid.width / 2)
        // A product on sale shows neither the sold-out cover nor the coming-soon label.
        val row = grid.getChildAt(0)
        assertEquals(View.GONE, row.findViewById<View>(app.dispatch.IdRes2.product_card_soldout_cover).visibility)
        assertEquals(View.GONE, row.findViewById<View>(app.dispatch.IdRes2.product_card_comingsoon_label).visibility)
    }

    /** Opens the kitchen category (four products) and its filter sheet; [use] gets the list and a finder of the sheet's view. */
    private fun inKitchenFilterSheet(use: (ContentFragmentHolderActivity, () -> View?) -> Unit) {
        // The list must show all four products before the filter button is tapped.
        val list = open(10)
        idleUntil { titles(list, kitchen).size == 4 }
        list.findViewById<View>(app.dispatch.IdRes2.salepage_list_filter_button).performClick()
        // Despite its name, grid is the single SalePageListFragment, which hosts the filter sheet
        // as a child fragment.
        val grid = list.supportFragmentManager.fragments.single { it is com.torlanix.category.SalePageListFragment }
        // The finder looks the sheet up on each call, so it gives null until the sheet has been
        // added.
        use(list) { grid.childFragmentManager.findFragmentByTag("SalePageListFilter")?.view }
    }

    /**
     * Category 10's four products, in the order the unsorted list shows them.
     */
    private val kitchen = listOf(101L, 102L, 103L, 104L)

    @Test
    fun theFilterSheetsTagNarrowsTheList() = inKitchenFilterSheet { list, sheet ->
        fun box(v: View? = sheet()): View? = if (v is TextView && v.text == "Best seller") v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { box(g.getChildAt(it)) } }
        // box searches the sheet depth first for the "Best seller" TextView and is null until it
        // has loaded.
        idleUntil { box() != null }
        box()!!.performClick()
        sheet()!!.findViewById<View>(res.R.id.product_filter_confirm_button).performClick()

        // Only product 101 carries the tag.
        idleUntil { titles(list, kitchen) == listOf(product(101)["title"]) }
        assertEquals(listOf(product(101)["title"]), titles(list, kitchen))
        assertTrue(server.received().any { decode(it.query).contains("\"keyId\":\"Best seller\"") })
    }

    @Test
    fun theFilterSheetsPriceRangeNarrowsTheList() = inKitchenFilterSheet { list, sheet ->
        // The price range's two fields: the lowest price, then the highest.
        fun prices() = (sheet()?.let { AppRun.find(it, android.widget.EditText::class.java) }?.parent as? android.view.ViewGroup)
            ?.let { g -> (0 until g.childCount).mapNotNull { g.getChildAt(it) as? android.widget.EditText } }.orEmpty()
        // The two fields are the EditText siblings of the first EditText found in the sheet.
        idleUntil { prices().size == 2 }
        // Only the highest price is set, to 900. The lowest stays empty.
        prices()[1].setText("900")
        sheet()!!.findViewById<View>(res.R.id.product_filter_confirm_button).performClick()

        idleUntil { titles(list, kitchen).size == 2 }
        // Compared as sets, because the filter's order is not under test.
        assertEquals(listOf(102L, 104L).map { product(it)["title"] }.toSet(), titles(list, kitchen).toSet())
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val list = open(40)
        val grid = list.findViewById<RecyclerView>(app.dispatch.IdRes2.recyclerview)
        idleUntil { grid.adapter!!.itemCount > 0 }
        // The first page holds 40 products.
        assertEquals(40, grid.adapter!!.itemCount)

        // Each poll scrolls far down again until the second page has added two more items.
        idleUntil { grid.scrollBy(0, 10_000); grid.adapter!!.itemCount == 42 }
        grid.scrollToPosition(41)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(grid).contains(product(442)["title"]))
        // The second page starts at index 40, right after the first page.
        assertTrue(server.received().any { decode(it.query).contains("\"salePageListStartIndex\":40") })
    }

    @Test
    fun anEmptyCategoryShowsItsEmptyPicture() {
        // Category 22 has no products.
        val list = open(22)
        val empty = list.findViewById<View>(app.dispatch.IdRes2.salepagelist_empty_img)
        idleUntil { empty.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, empty.visibility)
        // With no products the list itself is hidden as well.
        assertEquals(View.GONE, list.findViewById<View>(app.dispatch.IdRes2.recyclerview).visibility)
    }

    /** On a tall screen, as the shop's two promotions' banner stands above the list. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h2000dp")
    fun theNewestLinkListsTheShopsProductsNewestFirst() {
        val list = link("/newestsalepage", ContentFragmentHolderActivity::class.java)
        val newest = listOf(103L, 102L, 101L, 201L)
        idleUntil { titles(list, newest).size == 4 }
        // Product 201 comes last even though it does not belong to category 10's products.
        assertEquals(newest.map { product(it)["title"] }, titles(list, newest))
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h2000dp")
    fun theRankingLinkListsTheBestSellersMostSoldFirst() {
        val list = link("/hotsaleranking", ContentFragmentHolderActivity::class.java)
        val best = listOf(104L, 101L, 102L).map { product(it)["title"] }
        idleUntil { texts(list).containsAll(best) }
        // Filtering the screen's texts keeps their on-screen order, which must equal the expected
        // ranking.
        assertEquals(best, texts(list).filter { it in best })
        assertTrue(server.received().any { it.operationName == "hotSaleRankingList" })
    }

    @Test
    fun recentlyViewedInTheDrawerListsTheOpenedProductsNewestFirst() {
        // Opens the product pages for 101, 201 and 103 in that order, each from home, waiting for
        // each page to start.
        for (id in listOf(101, 201, 103)) home().let { app.nav.AppNavigator.startProductPage(it, id); follow(it, com.torlanix.product.ProductPageActivity::class.java) }
        val main = home()
        // Opened without animation, so its items are present at once.
        main.drawerLayout.openDrawer(main.drawerView, false)
        fun row(v: View): View? = if (v is TextView && v.text == "Recently viewed") v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
        idleUntil { row(main.drawerView) != null }
        // Walks up from the label, the label itself included, to the first view with a click
        // listener, and taps it.
        generateSequence(row(main.drawerView)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Closed without animation before waiting for the history screen to start.
        main.drawerLayout.closeDrawer(main.drawerView, false)
        val history = follow(main, ContentFragmentHolderActivity::class.java)

        // Newest first, the reverse of the order in which they were opened.
        val viewed = listOf(103L, 201L, 101L)
        idleUntil { titles(history, viewed).size == 3 }
        assertEquals(viewed.map { product(it)["title"] }, titles(history, viewed))
    }
}
