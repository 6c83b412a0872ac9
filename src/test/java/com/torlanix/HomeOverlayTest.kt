package com.torlanix

import android.view.View
import com.torlanix.AppRun.home
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.popupad.PopupAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home screen's overlays: the shop's pop-up ad (from its CMS header) shows as often a day as
 * its rule says and its close button closes it; a member's open order shows the order reminder bar.
 */
@RunWith(RobolectricTestRunner::class)
class HomeOverlayTest {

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
}
