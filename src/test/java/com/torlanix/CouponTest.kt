package com.torlanix

import android.view.View
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.module.coupon.ui.CouponMainActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Coupons as a user reaches them: the drawer's coupon item opens the coupon page. */
@RunWith(RobolectricTestRunner::class)
class CouponTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    private val server get() = AppRun.server

    @Test
    fun theDrawersCouponItemListsTheShopsCoupons() {
        val main = AppRun.home()
        main.drawerLayout.openDrawer(main.drawerView, false)
        idleUntil { main.drawerLayout.isDrawerOpen(main.drawerView) }
        println("OPEN " + main.drawerLayout.isDrawerOpen(main.drawerView))
        val c = main.findViewById<View>(app.res.R.id.sidebar_top_area_coupon)
        println("COUPONVIEW " + c + " " + c?.isShown + " module=" + app.modules.ModuleRegistry.getCouponModule())
        c!!.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        println("OPEN2 " + main.drawerLayout.isDrawerOpen(main.drawerView))
        main.drawerLayout.closeDrawer(main.drawerView, false)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        println("NEXT " + org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity())
        val coupons = follow(main, CouponMainActivity::class.java)
        idleUntil { texts(coupons).contains("NT\$100 off orders over NT\$1,000") }

        println("TEXTS " + texts(coupons))
        val rv = AppRun.find(coupons.window.decorView, androidx.recyclerview.widget.RecyclerView::class.java)
        println("RV " + rv?.adapter?.itemCount + " h=" + rv?.height + " children=" + rv?.childCount)
        println("CALLS " + server.received().map { it.path + " " + it.operationName })
        assertTrue(texts(coupons).contains("NT\$100 off orders over NT\$1,000"))
    }
}
