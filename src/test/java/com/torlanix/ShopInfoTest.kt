/*
 * Opens the shop information page from the home screen. The test waits until the brand bar has a
 * click listener, since a tap before then would do nothing, then taps it and follows to the
 * content holder activity. It checks the page's headings, the company line and the phone number
 * from the server's shop record.
 */
package com.torlanix

import android.app.Activity
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.ui.ShopBrandView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shop information page, as a user opens it: a tap on the home screen's brand bar. */
@RunWith(RobolectricTestRunner::class)
class ShopInfoTest {

    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    @Test
    fun theBrandBarOpensTheShopsInformation() {
        val main = AppRun.home()
        idleUntil { AppRun.find(main.window.decorView, ShopBrandView::class.java)?.hasOnClickListeners() == true }
        AppRun.find(main.window.decorView, ShopBrandView::class.java)!!.performClick()
        val page = AppRun.follow(main, ContentFragmentHolderActivity::class.java)
        // The company line is waited on before all texts are read once for the assertions.
        idleUntil { texts(page).any { it.startsWith("Company: ") } }

        val shown = texts(page)
        assertTrue(shown.contains("About the shop"))
        assertTrue(shown.contains("Shopping notice"))
        assertTrue(shown.contains("Company: Maple Street Trading Co."))
        // The phone number is read from server state, so the check follows its data.
        assertTrue(shown.contains("Phone: " + AppRun.server.state().shop()["phone"]))
    }
}
