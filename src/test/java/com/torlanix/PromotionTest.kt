/*
 * Checks the promotion screens against the shared `AppRun` server, using
 * `PromotionAnswers.promotion` to read a promotion's data from the server state. Promotion 701 is
 * the running one and 702 the ended one. The tests reach screens through the home banner, through
 * URLs routed by `VelteRo`, or through the drawer, and wait with `idleUntil` before asserting. One
 * test builds `PromotionDetailInfoView` directly to check the countdown without any network.
 */
package com.torlanix

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.AppRun.find
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.home
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.ui.list.PromotionListActivity
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailInfoView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import price.PriceFormatHelper
import shopserver.PromotionAnswers
import veltero.VelteRo
import java.math.BigDecimal

/**
 * Promotions: the home banner's promotion link opens the promotion's page with its title, period,
 * rule and products (a product opens its product page); the promotion list lists the running
 * promotions, as the drawer's Promotions item opens it; an ended promotion says so; the last day before
 * a promotion ends counts down; a promotion's products in the cart fill its basket bar, with their titles and total, and its link opens the promotion.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionTest {

    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    private val server get() = AppRun.server
    private fun product(id: Long) = server.state().product(id)

    @Test
    fun theHomeBannerOpensThePromotionWithItsRuleAndProducts() {
        val main = home()
        val banners = ArrayList<View>()
        // Banners are matched by content description, not visible text. The list is appended to on
        // each poll, and only its emptiness matters.
        idleUntil { main.window.decorView.findViewsWithText(banners, "Winter sale", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION); banners.isNotEmpty() }
        banners.first().performClick()
        val page = follow(main, PromoteActivity::class.java)
        idleUntil { texts(page).contains(product(102)["title"]) }

        val promotion = PromotionAnswers.promotion(server.state(), 701)
        val shown = texts(page)
        assertTrue(shown.contains(promotion["title"]))
        assertTrue(shown.contains(promotion["rule"]))
        // The period text must start with the start day and contain the end day.
        assertTrue(shown.any { it.startsWith("December 1, 2026") && it.contains("December 31, 2030") })
        for (id in listOf(101L, 102L)) {
            assertTrue(shown.contains(product(id)["title"]))
            assertTrue(shown.contains(PriceFormatHelper.formatPrice(BigDecimal(product(id)["price"].toString())).toString()))
        }
        // Confirms the products shown came from the sale-page list request rather than any earlier
        // data.
        assertTrue(server.received().any { it.path == "/webapi/PromotionEngine/GetPromotionEngineSalePageList" })

        val list = find(page.window.decorView, RecyclerView::class.java)!!
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { texts(it).contains(product(101)["title"]) }.performClick()
        // The tap is checked by the started intent's class name only; the product page is not
        // opened.
        val started = shadowOf(page).nextStartedActivity
        assertEquals("com.torlanix.product.ProductPageActivity", started.component!!.className)
    }

    @Test
    fun thePromotionListListsTheRunningPromotions() {
        val main = home()
        // The URL points at the server's own host, so `VelteRo` routes it in-app to the promotion
        // list.
        VelteRo.for_("https://${server.host()}/promotion/list").navigate(main)
        val list = follow(main, ContentFragmentHolderActivity::class.java)
        val running = PromotionAnswers.promotion(server.state(), 701)["title"]
        idleUntil { texts(list).contains(running) }

        assertTrue(texts(list).contains(running))
        // The ended promotion 702 must be absent from the list of running ones.
        assertFalse(texts(list).contains(PromotionAnswers.promotion(server.state(), 702)["title"]))
        assertTrue(server.received().any { it.path == "/webapi/Promotion/GetShopPromotionDiscountListV2" })
    }

    @Test
    fun anEndedPromotionSaysItHasEnded() {
        val main = home()
        VelteRo.for_("https://${server.host()}/promotion/detail/702").navigate(main)
        val page = follow(main, PromoteActivity::class.java)
        val ended = page.getString(app.dispatch.StringRes2.strings_promotion_discount_is_end)
        // Looks through all shown dialogs, not only the latest, for one still showing the ended
        // message.
        fun saysEnded() = ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).contains(ended) }
        idleUntil { saysEnded() }

        assertTrue(saysEnded())
        // Once ended, promotion 702's product 201 is not shown on the page.
        assertFalse(texts(page).contains(product(201)["title"]))
    }

    @Test
    fun aPromotionEndingWithinADayCountsDown() {
        // Built directly on the application context, so no activity or server call is involved.
        val info = PromotionDetailInfoView(RuntimeEnvironment.getApplication())
        // Ends 2 h 30 min 30 s from now, in milliseconds. The extra 30 s keeps the minutes at 30
        // despite the time that passes before `showPeriod` reads the clock. Under a day left is
        // what makes the countdown show.
        val end = System.currentTimeMillis() + 2 * 3_600_000 + 30 * 60_000 + 30_000
        info.showPeriod(PromotionEngineDetailData(startDateTime = TorlanixDate("", "0", ""), endDateTime = TorlanixDate("", end.toString(), ""))) {}

        assertEquals(View.VISIBLE, info.findViewById<View>(promotion.IdRes.promote_count_down_root).visibility)
        assertEquals("02", info.findViewById<TextView>(promotion.IdRes.promote_count_down_hour_value).text.toString())
        assertEquals("30", info.findViewById<TextView>(promotion.IdRes.promote_count_down_min_value).text.toString())
    }

    @Test
    fun aPromotionForAnotherTierOffersTheOtherPromotions() {
        val main = home()
        VelteRo.for_("https://${server.host()}/promotion/detail/701").navigate(main)
        val page = follow(main, PromoteActivity::class.java)
        // The Gold members' promotion tells a guest whom it is for, and offers the promotion list.
        fun prompt() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && "Winter kitchen sale is for Gold members." in texts(it.window!!.decorView) }
        idleUntil { prompt() != null }
        val offer = ArrayList<View>()
        prompt()!!.window!!.decorView.findViewsWithText(offer, "See other promotions", View.FIND_VIEWS_WITH_TEXT)
        offer.single().performClick()
        val list = follow(page, PromotionListActivity::class.java)
        idleUntil { texts(list).contains(PromotionAnswers.promotion(server.state(), 701)["title"]) }

        // Opening the list from the prompt finishes the promotion page.
        assertTrue(page.isFinishing)
        assertTrue(texts(list).contains(PromotionAnswers.promotion(server.state(), 701)["title"]))
    }

    @Test
    fun theDrawersPromotionsItemOpensTheList() {
        val main = home()
        // Opened without animation so that the sidebar's views exist without waiting for a slide.
        find(main.window.decorView, DrawerLayout::class.java)!!.openDrawer(Gravity.START, false)
        idleUntil { main.findViewById<View>(res.IdRes.sidebar_top_area_discount) != null }
        main.findViewById<View>(res.IdRes.sidebar_top_area_discount)!!.performClick()
        // The drawer is closed before following the started list.
        main.drawerLayout.closeDrawer(main.drawerView, false)
        val list = follow(main, ContentFragmentHolderActivity::class.java)
        idleUntil { texts(list).contains(PromotionAnswers.promotion(server.state(), 701)["title"]) }

        assertTrue(texts(list).contains(PromotionAnswers.promotion(server.state(), 701)["title"]))
    }

    @Test
    fun aPromotionsProductInTheCartShowsInItsBasket() {
        val main = home()
        // Two of SKU 1011 go in the cart before the promotion opens, so the basket loads them on
        // its first fetch.
        server.state().putInCart(1011, 2)
        VelteRo.for_("https://${server.host()}/promotion/detail/701").navigate(main)
        val page = follow(main, PromoteActivity::class.java)
        val basket = { find(page.window.decorView, PromotionBasketLayout::class.java)!! }
        idleUntil { basket().basketItemList.isNotEmpty() }

        assertEquals(View.VISIBLE, basket().visibility)
        // The total is 2 × 1280 = 2560, formatted as the app formats prices.
        assertTrue(texts(basket()).contains("2 items in the basket: ${PriceFormatHelper.formatPrice(BigDecimal(2 * 1280))}"))
        assertTrue(texts(basket()).contains("${product(101)["title"]} Black"))

        // `single()` fails unless exactly one view in the basket holds the text.
        fun tap(text: String) = ArrayList<View>().also { basket().findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        tap("items in the basket")
        tap("See the promotion")
        val again = follow(page, PromoteActivity::class.java)
        // The default of 0 makes a missing promotion id fail against 701.
        assertEquals(701, again.intent.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0))
    }
}
