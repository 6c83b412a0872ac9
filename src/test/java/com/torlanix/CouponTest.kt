package com.torlanix

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.coupon.exchangeentry.ValleLorEntryView
import com.google.android.material.tabs.TabLayout
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.module.coupon.ui.CouponMainActivity
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailActivity
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.login.LoginMainActivity
import couponview.BaseCouponItemView
import couponview.CouponCardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.TimeZone

/** Coupons as a user reaches them: the drawer's coupon item opens the coupon page on its list. */
@RunWith(RobolectricTestRunner::class)
class CouponTest {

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
    private val zone = TimeZone.getDefault()

    /** A phone in the shop's time zone, where its coupons' days begin and end. */
    @Before
    fun inTaipei() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Taipei"))

    @After
    fun back() = TimeZone.setDefault(zone)

    /** Opens the drawer on [main] and taps its coupon item. */
    private fun coupons(main: MainActivity): CouponMainActivity = couponPage(main).get()

    /** The coupon page that the drawer's coupon item opens, with its life cycle. */
    private fun couponPage(main: MainActivity): ActivityController<CouponMainActivity> {
        main.drawerLayout.openDrawer(main.drawerView, false)
        idleUntil { main.drawerLayout.isDrawerOpen(main.drawerView) }
        main.findViewById<View>(app.res.R.id.sidebar_top_area_coupon)!!.performClick()
        // The item's page opens once the drawer has closed (its slide does not run here).
        main.drawerLayout.closeDrawer(main.drawerView, false)
        var next: Intent? = null
        idleUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        return Robolectric.buildActivity(CouponMainActivity::class.java, next!!).setup()
    }

    /** The texts of every row of the lists on [activity], each scrolled into view. */
    private fun rows(activity: android.app.Activity): List<String> {
        val list = AppRun.find(activity.window.decorView, RecyclerView::class.java) ?: return emptyList()
        return (0 until (list.adapter?.itemCount ?: 0)).flatMap {
            list.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            texts(list)
        }
    }

    @Test
    fun theDrawersCouponItemListsTheShopsCoupons() {
        val main = AppRun.home()
        // At start the home screen offers the shop's new coupon in its pop-up.
        val popup = { main.supportFragmentManager.findFragmentByTag("ShopHomeDialog") as DialogFragment? }
        idleUntil { popup()?.dialog != null }
        assertTrue(texts(popup()!!.dialog!!.window!!.decorView).contains("A new coupon for you"))

        val page = coupons(main)
        idleUntil { rows(page).contains("NT\$100 off orders over NT\$1,000") }

        val shown = rows(page)
        assertTrue(shown.contains("NT\$100 off orders over NT\$1,000"))
        assertTrue(shown.contains("10% off kitchenware"))
        assertTrue(shown.contains("2026/12/01 ~ 2031/01/31"))
    }

    @Test
    fun aHomeRestoredWithItsCouponPopUpOpenShowsWithoutThePopUp() {
        val main = AppRun.home()
        idleUntil { (main.supportFragmentManager.findFragmentByTag("ShopHomeDialog") as DialogFragment?)?.dialog != null }

        // The pop-up has lost its coupon and texts, so the restored home closes it.
        val restored = AppRun.restored(main)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, restored.supportFragmentManager.findFragmentByTag("ShopHomeDialog"))
        assertTrue(restored.findViewById<View>(app.dispatch.IdRes2.navigation_trace)!!.isShown)
    }

    @Test
    fun aMemberCollectsACouponAndFindsItInMyCoupons() {
        val started = AppRun.started()
        val main = AppRun.open(started, MainActivity::class.java)
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))

        val page = coupons(main)
        val card = { AppRun.find(page.window.decorView, CouponCardView::class.java) }
        idleUntil { card()?.coupon != null }
        val title = card()!!.coupon.displayText
        card()!!.actionButton.performClick()
        idleUntil { server.received().any { it.path.endsWith("SetMemberCyteRo") } }
        AppRun.find(page.window.decorView, TabLayout::class.java)!!.getTabAt(1)!!.select()
        idleUntil { rows(page).containsAll(listOf(title, "See all your coupons")) }

        // My coupons lists the collected coupon, above its button to see them all.
        assertTrue(rows(page).containsAll(listOf(title, "See all your coupons")))
    }

    @Test
    fun aGuestsCollectOfACouponTheMemberHoldsIsRefusedAfterLogin() {
        // The member collected the first coupon on another phone.
        val held = server.state().collectedCoupons().add(901L)
        try {
            val started = AppRun.started()
            val page = couponPage(AppRun.open(started, MainActivity::class.java))
            val card = { cards(page.get().window.decorView).filterIsInstance<CouponCardView>().firstOrNull { it.coupon?.quantity == 901L } }
            idleUntil { card() != null }
            // A guest's collect waits for the login; the page comes back once the member has logged in.
            card()!!.actionButton.performClick()
            page.pause().stop()
            AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
            val popup = ShadowDialog.getLatestDialog()
            page.restart().resume()
            idleUntil { ShadowDialog.getLatestDialog() != popup }

            assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView)
                .containsAll(listOf("The coupon could not be collected", "You have already collected this coupon.")))
        } finally {
            if (held) server.state().collectedCoupons().remove(901L)
        }
    }

    /** Logs the data set's member in and opens the coupon page from the drawer, with its life cycle. */
    private fun memberCouponPage(): ActivityController<CouponMainActivity> {
        val started = AppRun.started()
        val main = AppRun.open(started, MainActivity::class.java)
        AppRun.logInMember(AppRun.open(started, LoginMainActivity::class.java))
        return couponPage(main)
    }

    /** The coupon page of [memberCouponPage]. */
    private fun memberCoupons(): CouponMainActivity = memberCouponPage().get()

    @Test
    fun aCouponLinkReachingTheOpenCouponPageMovesItToTheLinkedTab() {
        val page = memberCouponPage()
        val tabs = { AppRun.find(page.get().window.decorView, TabLayout::class.java)!! }
        idleUntil { tabs().selectedTabPosition == 0 }
        // The link to My coupons comes back to the page already open, as a new intent.
        routing.AppRouter.routeOf("myecoupon", null).navigate(page.get())
        page.newIntent(shadowOf(page.get()).nextStartedActivity)
        idleUntil { tabs().selectedTabPosition == 1 }

        assertEquals("My coupons", tabs().getTabAt(tabs().selectedTabPosition)!!.text)
    }

    @Test
    fun aCouponsDetailShowsItsRulesAmountAndPeriod() {
        val page = coupons(AppRun.home())
        val title = "NT\$100 off orders over NT\$1,000"
        val card = { cards(page.window.decorView).firstOrNull { it.coupon?.displayText == title } }
        idleUntil { card() != null }
        card()!!.performClick()
        val detail = AppRun.follow(page, CouponDetailActivity::class.java)
        idleUntil { texts(detail).contains("NT\$100") }

        assertTrue(texts(detail).containsAll(listOf(title, "NT\$100", "One per member, on orders of NT\$1,000 or more.",
            "Use period", "2026/12/01 - 2030/12/31\nCan be used now")))
    }

    @Test
    fun historyShowsTheMembersUsedAndExpiredCoupons() {
        val page = memberCoupons()
        AppRun.find(page.window.decorView, TabLayout::class.java)!!.getTabAt(2)!!.select()
        idleUntil { rows(page).contains("Used") }

        assertTrue(rows(page).containsAll(listOf("Free gift wrap in store", "This coupon has expired", "2026/11/30",
            "NT\$50 off your birthday order", "Used", "2026/11/12")))
    }

    /** The member's points exchange list, opened from the coupon page's points entry. */
    private fun pointsList(): CouponPointExchangeListActivity {
        val page = memberCoupons()
        val entry = { AppRun.find(page.window.decorView, ValleLorEntryView::class.java)!! }
        idleUntil { entry().findViewById<View>(app.res.R.id.coupon_exchange_entry_layout).visibility == View.VISIBLE }
        entry().findViewById<View>(app.res.R.id.coupon_exchange_entry_goto_redeem).performClick()
        val list = AppRun.follow(page, CouponPointExchangeListActivity::class.java)
        idleUntil { rows(list).contains("NT\$50 off for 500 points") }
        return list
    }

    @Test
    fun thePointsExchangeListShowsWhatTheMembersPointsCanBuy() {
        val list = pointsList()

        // 1,250 points buy the 500-point coupon, not the 2,000-point one nor the sold-out one, which has no buy button.
        val shown = rows(list).distinct()
        assertTrue(texts(list).contains("1,250"))
        assertEquals(listOf("Your points can buy", "NT\$50 off for 500 points", "You can't buy these now", "NT\$300 off for 2,000 points",
            "NT\$80 off for 800 points"), shown.filter { it.startsWith("NT") || it.startsWith("Your points") || it.startsWith("You can") })
        assertEquals(View.GONE, cards(list.window.decorView).first { "NT\$80 off for 800 points" in texts(it) }.actionButton.visibility)
    }

    /** Taps [title]'s buy button on [list], confirms, and gives the message that the answer shows. */
    private fun buy(list: CouponPointExchangeListActivity, title: String): List<String> {
        AppRun.find(list.window.decorView, RecyclerView::class.java)!!.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        val card = { cards(list.window.decorView).first { title in texts(it) } }
        idleUntil { card().actionButton.isEnabled }
        card().actionButton.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowDialog.getLatestDialog() != confirm }
        return texts(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    @Test
    fun aMemberBuysACouponWithPointsOnce() {
        val list = pointsList()
        val member = server.state().loggedIn()!!
        val points = member["points"]
        try {
            assertTrue("NT\$50 off for 500 points is now in My coupons." in buy(list, "NT\$50 off for 500 points"))
            // The stand-in took the points: the list loads again with the balance left.
            idleUntil { "750" in texts(list) }
            assertTrue(951L in server.state().collectedCoupons())
            assertTrue("You have already bought this coupon with points." in buy(list, "NT\$50 off for 500 points"))
            assertTrue("750" in texts(list))
        } finally {
            member["points"] = points
            server.state().collectedCoupons().remove(951L)
        }
    }

    @Test
    fun buyingWithPointsSpentSinceTheListLoadedIsRefused() {
        val list = pointsList()
        val member = server.state().loggedIn()!!
        val points = member["points"]
        // The member spends points in a store while the list still shows 1,250.
        member["points"] = 300
        try {
            assertTrue("You don't have enough points for this coupon." in buy(list, "NT\$50 off for 500 points"))
            assertFalse(951L in server.state().collectedCoupons())
        } finally {
            member["points"] = points
        }
    }

    @Test
    fun anInStoreCouponTakenAndUsedShowsItsBarcode() {
        val page = memberCoupons()
        // The coupon list's own tabs: coupons, free shipping, gifts, in store.
        val tabs = { all(page.window.decorView).filterIsInstance<TabLayout>().getOrNull(1) }
        idleUntil { tabs() != null }
        tabs()!!.getTabAt(3)!!.select()
        val title = "Free drip coffee at the counter"
        idleUntil { title in texts(page) }
        assertTrue(texts(page).containsAll(listOf("Maple Street Da'an", "Take by 2030/12/31")))
        all(page.window.decorView).first { it.id == app.res.R.id.store_coupon_ticket_title && (it as TextView).text == title }
            .let { (it.parent.parent as View).performClick() }
        val detail = AppRun.follow(page, ShopCouponDetailActivity::class.java)
        val button = { detail.findViewById<TextView>(app.res.R.id.coupon_detail_status_btn) }
        idleUntil { button()?.text == "Take this coupon" }
        button().performClick()
        idleUntil { button().text == "Use in store" }
        button().performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val barcode = { detail.findViewById<ImageView>(app.res.R.id.coupon_using_coupon_barcode_barcode1) }
        idleUntil { barcode()?.drawable != null }

        // The code of the member's copy, drawn as a barcode (zxing) above its digits.
        assertEquals(View.VISIBLE, barcode().visibility)
        assertTrue(texts(detail).containsAll(listOf("Show this screen at the counter", "C5001801")))

        // The history lists it as used, at its store.
        detail.finish()
        AppRun.find(page.window.decorView, TabLayout::class.java)!!.getTabAt(2)!!.select()
        idleUntil { rows(page).contains(title) }
        assertTrue(rows(page).containsAll(listOf(title, "Used", "Maple Street Da'an")))
    }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun cards(view: View): List<BaseCouponItemView> = all(view).filterIsInstance<BaseCouponItemView>()
}
