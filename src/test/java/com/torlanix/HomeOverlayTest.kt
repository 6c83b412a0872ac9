package com.torlanix

import android.os.Looper
import android.view.View
import com.torlanix.AppRun.find
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.home
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.popupad.PopupAd
import com.torlanix.product.ProductPageActivity
import garvinor.GarviNor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The home screen's overlays: the shop's pop-up ad (from its CMS header) shows as often a day as
 * its rule says and its close button closes it, or its countdown does; a member's open order shows the
 * order reminder bar; something in the cart shows its total on the page of a store service's product;
 * the start's check for a coupon dialog ends whichever coupon lists the shop offers.
 */
@RunWith(RobolectricTestRunner::class)
class HomeOverlayTest {

    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    private fun ad(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<PopupAd>().firstOrNull()

    @Test
    fun theShopsAdShowsOnceADayAndCloses() {
        AppRun.server.state().setShopField("popupAdOn", true)
        try {
            val main = home()
            idleUntil { ad(main)?.view != null }
            val ad = ad(main)!!
            assertEquals("Winter sale", ad.viewModel.popupAdWrapper.title)
            // A manually closed ad shows its close button; a tap closes it.
            assertEquals(View.VISIBLE, ad.binding.closeBtn.visibility)
            ad.binding.closeBtn.performClick()
            idleUntil { ad(main) == null }

            // Its rule shows it once a day: the next start today shows none.
            val again = home()
            idleUntil { again.mainViewModel.popupAdChecked }
            assertNull(ad(again))
        } finally {
            AppRun.server.state().setShopField("popupAdOn", false)
        }
    }

    /** Starts with [settings] (key to value) and tells whether the start's checks all end. */
    private fun startEndsItsChecks(settings: Map<String, String>): Boolean {
        settings.forEach { (key, value) -> System.setProperty("app.config.$key", value) }
        try {
            val main = home()
            idleUntil { main.mainViewModel.isChecked }
            return main.mainViewModel.isChecked
        } finally {
            settings.keys.forEach { System.clearProperty("app.config.$it") }
        }
    }

    @Test
    fun withoutCyteRoTheCouponListAloneEndsTheCheck() {
        // A new install has no stored CyteRo list, and the coupon list must not count on one.
        assertTrue(startEndsItsChecks(mapOf("feature.CyteRo" to "false")))
    }

    @Test
    fun withNeitherCouponListTheCheckEndsAtOnce() {
        assertTrue(startEndsItsChecks(mapOf("feature.CyteRo" to "false", "couponEnabled" to "false")))
    }

    @Test
    fun aMembersOpenOrderShowsTheReminderBar() {
        val started = AppRun.started()
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        val orders = AppRun.server.state().orders()
        val order = mutableMapOf<String, Any?>("code" to "TG900001", "member" to AppRun.server.state().loggedIn()!!["id"], "status" to "Unpaid", "total" to 100)
        orders.add(order)
        try {
            val main = AppRun.open(started, MainActivity::class.java)
            idleUntil { texts(main.window.decorView).any { it.contains("TG900001") } }
            val shown = texts(main.window.decorView)
            assertTrue(shown.contains("Order TG900001: Unpaid"))
            assertTrue(shown.contains("Delivery address: 12 Maple Road, Da-an, Taipei"))
        } finally {
            orders.remove(order)
        }
    }

    @Test
    fun anAdClosedByCountdownClosesItself() {
        val header = AppRun.server.state().cmsPage("index")["header"] as List<Map<String, Any?>>
        val material = ((header[0]["pelsaVia"] as Map<String, Any?>)["materialList"] as List<MutableMap<String, Any?>>)[0]
        material["adsCloseType"] = "CountDown"
        AppRun.server.state().setShopField("popupAdOn", true)
        try {
            val main = home()
            idleUntil { ad(main)?.view != null }
            assertEquals(View.GONE, ad(main)!!.binding.closeBtn.visibility)
            assertEquals(View.VISIBLE, ad(main)!!.binding.countdownLayout.visibility)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds((material["countdownSeconds"] as Number).toLong() + 1))
            idleUntil { ad(main) == null }
            assertNull(ad(main))
        } finally {
            material["adsCloseType"] = "Manual"
            AppRun.server.state().setShopField("popupAdOn", false)
        }
    }

    @Test
    fun somethingInTheCartShowsItsTotalOnAStoreServicesProduct() {
        System.setProperty("app.config.retailStoreEnabled", "true")
        try {
            val main = home()
            AppRun.server.state().putInCart(1011, 2)
            val title = AppRun.server.state().product(104)["title"]
            val cms = { find(main.window.decorView, app.cms.data.CmsView::class.java)?.recyclerView }
            idleUntil { (cms()?.adapter?.itemCount ?: 0) > 0 }
            val card = (0 until cms()!!.adapter!!.itemCount).firstNotNullOf { position ->
                cms()!!.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                cards(cms()!!).firstOrNull { title in texts(it) }
            }
            card.findViewById<View>(res.R.id.cms_product_card_view)!!.performClick()
            val page = follow(main, ProductPageActivity::class.java)
            idleUntil { find(page.window.decorView, GarviNor::class.java)?.visibility == View.VISIBLE }
            // Two of the skillet (NT$1,280 each) are in the cart.
            assertEquals(listOf("Store pickup cart total", "NT$2,560"), texts(find(page.window.decorView, GarviNor::class.java)!!))
        } finally {
            System.clearProperty("app.config.retailStoreEnabled")
        }
    }

    private fun cards(view: View): List<ProductCardComponentView> = when (view) {
        is ProductCardComponentView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
        else -> emptyList()
    }
}
